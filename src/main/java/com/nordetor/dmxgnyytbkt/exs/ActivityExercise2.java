/*
 * Shows the recorded answers of an exercise the user has already finished, one pager page per
 * question, with a numbered grid for jumping between them. initData asks AsyncHttpPost for the
 * record, and the reply reaches handler as message 139 carrying a JSONArray with one row per
 * question. The handler turns each row into a QuestionData, publishes the list in
 * AppGlobals.historyList, may overlay answers saved in AppGlobals.currentConfig, fills the summary
 * texts and grid, then calls reloadData. reloadData and initPages rebuild the parallel fragments
 * and pageTitles lists, which QuestionPagerAdapter reads by the same position, so both must be
 * rebuilt together before the pager asks for a page.
 */
package com.nordetor.dmxgnyytbkt.exs;

import app.ui.binding.GridPagerBinding2;
import app.exercise.fillblank.AudioGridFragment;
import app.exercise.fillblank.AudioChoiceFragment;
import app.exercise.fillblank.FillBlankFragment;
import app.exercise.fillblank.FillBlankFragment2;
import app.exercise.fillblank.FillBlankFragment3;
import app.exercise.fillblank.FillBlankFragment4;
import app.exercise.fillblank.FillBlankFragment5;
import app.exercise.fillblank.FillBlankFragment6;
import app.exercise.fillblank.LessonFragment;
import app.exercise.fillblank.QuestionData;
import app.exercise.fillblank.QuizCard;
import app.exercise.fillblank.QuizFragment;
import app.exercise.fillblank.SortFragment;
import app.exercise.fillblank.WordChoiceFragment;
import app.res2.LayoutRes;
import app.res2.MenuRes;
import res.ResourceIds;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;

import com.nordetor.app.util.AppGlobals;
import com.nordetor.app.util.AsyncHttpPost;
import com.nordetor.app.util.AudioPlayer;
import com.nordetor.app.util.ToastUtils;
import com.nordetor.dmxgnyytbkt.view.BaseActivity;
import com.nordetor.dmxgnyytbkt.view.BaseListAdapter;
import com.nordetor.dmxgnyytbkt.view.CustomViewPager;
import com.nordetor.dmxgnyytbkt.view.MyGridView;

import json.JsonUtil;
import statusbar.StatusBarUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.json.JSONArray;

/**
 * The view fields are assigned in injectView and then read by initData, setListener, the handler
 * and the two inner adapters; the static getters below return those same fields for code inside
 * anonymous classes.
 */
public class ActivityExercise2 extends BaseActivity {
    public GridPagerBinding2 binding;
    public RelativeLayout contentLayout;//试题面板
    public Button actionButton;//评分按钮
    public LinearLayout bottomBar;
    public Button resultButton;//显示结果按钮
    public LinearLayout hintLayout;//结果面板
    public MyGridView gridView;
    public TextView scoreText, hintText, pageText;
    public LinearLayout backButton, historyLayout;
    public TextView timeUsedText;
    /**
     * Fragments in page order; reloadData replaces it with a new list and initPages fills it, so
     * it is null until the first record has been loaded.
     */
    public ArrayList fragments;

    // 每页的题型标记，如 "0_type1"
    public final List pageTitles = new ArrayList<>();
    /**
     * After reloadData this is the same list object as AppGlobals.historyList; the grid click
     * listener reads question data from it by position.
     */
    public ArrayList questions;
    /**
     * Taken from AppGlobals.listener's id in initData; the handler stores it into each
     * QuestionData through setHiddenChoices.
     */
    public String examId;
    public CustomViewPager viewPager;

    /**
     * Inflates the layout, makes its root the content view and keeps its views in fields; every
     * other method here reads these fields, so they stay null until this has run.
     */
    @Override
    public void injectView() {
        super.injectView();
        binding = GridPagerBinding2.inflate(getLayoutInflater());
        setContentView(binding.getRootView());
        contentLayout = binding.contentLayout;//试题面板
        actionButton = binding.leftButton;//批改按钮
        bottomBar = binding.bottomBar;
        resultButton = binding.rightButton;//显示结果按钮
        hintLayout = binding.panelLayout;//显示批阅结果的面板
        gridView = binding.gridView;//题号切换器布局
        scoreText = binding.subtitleText;

        historyLayout = binding.toolbarBinding.actionLayout;
        backButton = binding.toolbarBinding.containerLayout;//返回按钮
        timeUsedText = binding.footerText;//答题用时
        hintText = binding.titleText;  //完成时间
        pageText = binding.toolbarBinding.subtitleText;//题序提示
        viewPager = binding.viewPager;

    }


    /**
     * The grading button and bottom bar stay hidden because this screen only reviews a finished
     * record. The request is sent only when the current config's note equals the listener's id,
     * with the config's id as the second argument; otherwise nothing reaches the handler and the
     * pager stays empty.
     */
    @Override
    public void initData() {
        actionButton.setVisibility(View.GONE);
        bottomBar.setVisibility(View.GONE);
        if (AppGlobals.currentConfig != null && AppGlobals.listener.getId().equals(AppGlobals.currentConfig.getNote())) {
            examId = AppGlobals.listener.getId();
            AsyncHttpPost.getInstance(handler).getoldexer(examId, AppGlobals.currentConfig.getId());
        }
    }


    /**
     * Treats the input as seconds and returns minutes:seconds below one hour and
     * hours:minutes:seconds from one hour on, each part passed through AudioPlayer.padTwoDigits.
     * For 125, minute is 2 and second 5; for 3725, minute is 62, so hour is 1, minute becomes 62 %
     * 60 = 2 and second 3725 - 3600 - 120 = 5. Zero or a negative value returns 00:00.
     */
    public static String formatDuration(int duration) {
        if (duration <= 0L) {
            return "00:00";
        }
        int minute = duration / 60;
        if (minute < 60) {
            int second = duration % 60;
            return AudioPlayer.padTwoDigits(minute) + ":" + AudioPlayer.padTwoDigits(second);
        }
        int hour = minute / 60;
        // From 100 hours on, that is 360000 seconds or more, the result is capped at 99:59:59 so
        // the hour part keeps two digits.
        if (hour > 99) {
            return "99:59:59";
        }
        minute = minute % 60;
        // What remains after whole hours and minutes, which equals duration % 60.
        int second = duration - hour * 3600 - minute * 60;
        return AudioPlayer.padTwoDigits(hour) + ":" + AudioPlayer.padTwoDigits(minute) + ":" + AudioPlayer.padTwoDigits(second);
    }

    /**
     * Static accessors over the activity's fields, called from the handler and the adapters'
     * listeners with ActivityExercise2.this.
     */
    public static MyGridView getGridView(ActivityExercise2 activity) {
        return activity.gridView;
    }

    public static String getExamId(ActivityExercise2 activity) {
        return activity.examId;
    }

    public static CustomViewPager getViewPager(ActivityExercise2 activity) {
        return activity.viewPager;
    }

    public static TextView getScoreText(ActivityExercise2 activity) {
        return activity.scoreText;
    }

    /**
     * Delegates to reloadData, which rebuilds the pages from AppGlobals.historyList.
     */
    public static void refreshData(ActivityExercise2 activity) {
        activity.reloadData();
    }

    public static TextView getHintText(ActivityExercise2 activity) {
        return activity.hintText;
    }

    public static TextView getPageText(ActivityExercise2 activity) {
        return activity.pageText;
    }

    public static RelativeLayout getContentLayout(ActivityExercise2 activity) {
        return activity.contentLayout;
    }

    public static ArrayList getQuestions(ActivityExercise2 activity) {
        return activity.questions;
    }

    public static List getPageTitles(ActivityExercise2 activity) {
        return activity.pageTitles;
    }

    public static LinearLayout getHintLayout(ActivityExercise2 activity) {
        return activity.hintLayout;
    }

    public static TextView getTimeUsedText(ActivityExercise2 activity) {
        return activity.timeUsedText;
    }

    /**
     * Bound to the main looper, so handleMessage runs on the UI thread and may change views
     * directly. Any message other than 139 only shows a toast.
     */
    public Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg != null) {
                switch (msg.what) {
                    // 139：已完成练习的答题记录
                    case 139: {
                        // Each element of the array is itself a row array read by column index; a
                        // missing column falls back to 0 or an empty string through optInt and
                        // optString.
                        JSONArray array = (JSONArray) msg.obj;
                        if (array != null) {
                            ArrayList<QuestionData> tempList = new ArrayList<QuestionData>();
                            for (int i = 0; i < array.length(); i++) {
                                JSONArray js = array.optJSONArray(i);
                                // Columns read: 0 id, 1 type, 2 content, 3 to 10 the answer, audio
                                // and explanation fields, 13, and 15 as the right or wrong flag;
                                // columns 11, 12 and 14 are not read.
                                int id = (int) js.optInt(0, 0);
                                int type = (int) js.optInt(1, 0);//题型
                                String content = js.optString(2, "");
                                String standardAnswers = js.optString(3, "");
                                String correctAnswers = js.optString(4, "");
                                String candidateAnswers = js.optString(5, "");
                                String referenceAnswers = js.optString(6, "");
                                String explanation = js.optString(7, "");
                                String audio = js.optString(8, "");
                                String answers = js.optString(9, "");
                                String myAnswers = js.optString(10, "");
                                String standardAudios = js.optString(13, "");
                                int isRight = js.optInt(15, 0);//是否正确


                                // Type 16 is handled as type 8 from here on, so it gets the 完型填空
                                // label, 8 in extraTip, and a type-8 page.
                                if (type == 16) {
                                    type = 8;
                                }
                                // Only the text a given type needs is rewritten: type 4 appends
                                // column 9 after a ^ separator, type 5 turns ## into line breaks
                                // in column 3, types 9, 11 and 13 widen the ___ blank marker to
                                // four or eight underscores, and type 10 replaces ^ with spaces.
                                if (type == 4) {
                                    content = content + "^" + answers;
                                } else if (type == 5) {
                                    standardAnswers = standardAnswers.replace("##", "\r\n");
                                } else if (type == 9) {
                                    content = content.replace("___", "____");
                                } else if (type == 10) {
                                    content = content.replace("^", " ");
                                } else if (type == 11 || type == 13) {
                                    content = content.replace("___", "________");
                                }

                                // Values go by position, not by setter name: the question id is
                                // stored through setAnswer, the current book through setAudioLink,
                                // the exam id through setHiddenChoices and column 6 through
                                // setSource and setStandardAnswers. The id check against
                                // AnswerTest.getId further down reads it back with getAnswer.
                                QuestionData questionData = new QuestionData();
                                questionData.setAnswer(String.valueOf(id));
                                questionData.setAudioLink(String.valueOf(myuser.curBook));
                                questionData.setHiddenChoices(getExamId(ActivityExercise2.this));
                                questionData.setSource(referenceAnswers);
                                // The numeric type, after the 16-to-8 remap, is kept as text in
                                // extraTip, while setType below receives a Chinese label.
                                questionData.setExtraTip(String.valueOf(type));
                                // Types with no case, including 0 from a missing column, get the
                                // 其他题 label.
                                switch (type) {
                                    case 1:
                                        questionData.setType("选择题");
                                        break;
                                    case 2:
                                        questionData.setType("图片选择题");
                                        break;
                                    case 3:
                                        questionData.setType("排序题");
                                        break;
                                    case 4:
                                        questionData.setType("听力选择题");
                                        break;
                                    case 5:
                                        questionData.setType("匹配题");
                                        break;
                                    case 6:
                                        questionData.setType("图片匹配题");
                                        break;
                                    case 7:
                                        questionData.setType("单空格填空");
                                        break;
                                    case 8:
                                        questionData.setType("完型填空");
                                        break;
                                    case 9:
                                        questionData.setType("填空题");
                                        break;
                                    case 10:
                                        questionData.setType("翻译题");
                                        break;
                                    case 11:
                                        questionData.setType("提示填空题");
                                        break;
                                    case 12:
                                        questionData.setType("改写句子题");
                                        break;
                                    case 13:
                                        questionData.setType("完成句子题");
                                        break;
                                    default:
                                        questionData.setType("其他题");
                                        break;
                                }


                                // Column 10 goes into content and the rewritten column 2 into
                                // remark; column 13 is stored as the user answers until the saved
                                // answers below may replace it. Every record is marked submitted,
                                // and only a positive column 15 counts as correct.
                                questionData.setAudio(audio);
                                questionData.setContent(myAnswers);
                                questionData.setRemark(content);
                                questionData.setChoices(standardAnswers);
                                questionData.tip = correctAnswers;
                                questionData.setBlanks(candidateAnswers);
                                questionData.setStandardAnswers(referenceAnswers);
                                questionData.hint = explanation;
                                questionData.setAnswers(answers);
                                questionData.setSubmitted(true);
                                questionData.setUserAnswers(standardAudios);
                                questionData.setCorrect(isRight > 0 ? true : false);
                                tempList.add(questionData);
                            }
                            // An empty result leaves the switch before any view is touched, and
                            // historyList is not replaced.
                            if (tempList.size() > 0) {
                                // Published through AppGlobals.historyList, which both the grid
                                // adapter and reloadData read.
                                AppGlobals.historyList = tempList;
                                if (AppGlobals.currentConfig.getAnswer() != null) {
                                    // "&quot;" is turned into a single quote before the saved
                                    // answers are parsed as JSON.
                                    AppGlobals.currentConfig.setAnswer(AppGlobals.currentConfig.getAnswer().replaceAll("&quot;", "'"));
                                    // Saved answers are applied only when their count equals the
                                    // record count, paired index by index; with any other count
                                    // the server rows keep their own values.
                                    ArrayList<AnswerTest> answertestlist = (ArrayList<AnswerTest>) JsonUtil.parseList(AppGlobals.currentConfig.getAnswer(), AnswerTest.class);
                                    if (answertestlist.size() == AppGlobals.historyList.size()) {
                                        for (int i = 0; i < AppGlobals.historyList.size(); i++) {
                                            // A pair whose ids differ shows an error toast,
                                            // finishes the activity and stops the loop; entries
                                            // before it have already been overwritten, and the
                                            // code after the loop still runs.
                                            if (!((QuestionData) AppGlobals.historyList.get(i)).getAnswer().equals(answertestlist.get(i).getId())) {
                                                ToastUtils.showLong("记录错误！");
                                                finish();
                                                break;
                                            }
                                            ((QuestionData) AppGlobals.historyList.get(i)).setSubmitted(true);
                                            ((QuestionData) AppGlobals.historyList.get(i)).setUserAnswers(answertestlist.get(i).getAnswer());
                                            ((QuestionData) AppGlobals.historyList.get(i)).setCorrect(answertestlist.get(i).isIf_right() > 0 ? true : false);
                                        }
                                    }
                                }
                            } else {
                                break;
                            }
                            // The result panel is hidden and the question area shown; the summary
                            // comes from AppGlobals.currentConfig, with getQuestion as the score
                            // line and getUserAnswer parsed as seconds for the time used.
                            getHintLayout(ActivityExercise2.this).setVisibility(View.GONE);
                            getContentLayout(ActivityExercise2.this).setVisibility(View.VISIBLE);
                            QuizCard quizCard = AppGlobals.currentConfig;
                            getScoreText(ActivityExercise2.this).setText(quizCard.getQuestion());
                            // Integer.parseInt throws NumberFormatException when getUserAnswer is
                            // not a whole number, so that field has to hold a plain integer count
                            // of seconds.
                            getTimeUsedText(ActivityExercise2.this).setText(String.format(Locale.getDefault(), "答题用时：%s", formatDuration(Integer.parseInt(quizCard.getUserAnswer()))));
                            // Keeps the first 16 characters of the title. A shorter title is
                            // shown whole.
                            getHintText(ActivityExercise2.this).setText(String.format(Locale.getDefault(), "完成时间：%s", quizCard.getTitle().substring(0, Math.min(16, quizCard.getTitle().length()))));
                            // The grid gets the same list object that reloadData assigns to
                            // questions, so grid numbers and pager positions refer to the same
                            // entries. refreshData has to come after historyList is set because it
                            // reads it.
                            QuestionGridAdapter questionGridAdapter = new QuestionGridAdapter(ActivityExercise2.this, AppGlobals.historyList);
                            getGridView(ActivityExercise2.this).setAdapter(questionGridAdapter);
                            refreshData(ActivityExercise2.this);
                        }
                        break;
                    }
                    default:
                        ToastUtils.showShort("数据整理中！");
                        break;
                }
            }
        };
    };


    /**
     * Holds a grid cell's RadioButton so a recycled cell skips findViewById; it is stored as the
     * cell view's tag.
     */
    public static class OptionViewHolder {
        public RadioButton optionButton;

        public OptionViewHolder(RadioButton optionButton) {
            this.optionButton = optionButton;
        }
    }

    /**
     * 题号网格的适配器
     */
    public class QuestionGridAdapter extends BaseListAdapter {
        /**
         * datas is AppGlobals.historyList; every element has to be a QuestionData because getView
         * casts it.
         */
        public QuestionGridAdapter(Context context, ArrayList datas) {
            super(context, datas);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // A cell is inflated only when convertView is null; otherwise its holder is taken back
            // from the view's tag.
            OptionViewHolder optionViewHolder;
            if (convertView == null) {
                convertView = layoutInflater.inflate(
                        LayoutRes.choiceItem, parent, false);
                RadioButton optionButton = convertView.findViewById(ResourceIds.itemButton);
                optionViewHolder = new OptionViewHolder(optionButton);
                convertView.setTag(optionViewHolder);
            } else {
                optionViewHolder = (OptionViewHolder) convertView.getTag();
            }
            final QuestionData quest = (QuestionData) datas.get(position);

            // Submitted and correct gets the correct background, submitted and wrong the wrong
            // background, both with white text; unsubmitted gets the default background and dark
            // gray text. Since the handler marks every record submitted, history cells take one of
            // the first two.
            if (quest.isSubmitted()) {
                if (quest.isCorrect()) {
                    optionViewHolder.optionButton.setBackgroundResource(MenuRes.correctBackground);
                } else {
                    optionViewHolder.optionButton.setBackgroundResource(MenuRes.wrongBackground);
                }
                optionViewHolder.optionButton.setTextColor(Color.WHITE);
            } else {
                optionViewHolder.optionButton.setBackgroundResource(MenuRes.defaultBackground);
                optionViewHolder.optionButton.setTextColor(Color.DKGRAY);
            }
            // Labels are 1-based: position 0 shows 1.
            optionViewHolder.optionButton.setText(String.valueOf(position + 1));
            // The listener is set on every getView call so it captures this call's position even
            // when the cell was recycled from another index.
            convertView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Clicking shows the question's explanation followed by its 1-based number and
                    // the total, for example 3/10 for position 2 of ten, then hides the result
                    // panel and jumps the pager there. onPageSelected writes the same text only
                    // when the page changes, so writing it here also covers clicking the page
                    // already shown.
                    getPageText(ActivityExercise2.this).setText(String.format(Locale.getDefault(), "%s %d/%d", ((QuestionData) getQuestions(ActivityExercise2.this).get(position)).getExplanation(), position + 1, getQuestions(ActivityExercise2.this).size()));
                    getHintLayout(ActivityExercise2.this).setVisibility(View.GONE);
                    getViewPager(ActivityExercise2.this).setCurrentItem(position);
                }
            });
            return convertView;
        }
    }

    /**
     * Tints the status bar for the toolbar of the inflated binding, so it reads binding and relies
     * on injectView having run.
     */
    @Override
    public void initImmersionBar() {
        super.initImmersionBar();
        StatusBarUtil.setStatusBarColor(this, binding.toolbarBinding.toolbar);
    }


    @Override
    public void setListener() {
        // The result button puts the result panel over the pages and titles it 测验结果; choosing a
        // number in the grid hides it again.
        resultButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getPageText(ActivityExercise2.this).setText("测验结果");
                getHintLayout(ActivityExercise2.this).setVisibility(View.VISIBLE);
            }
        });
        // The toolbar action area opens ActivityTestHistory without extras.
        historyLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent it = new Intent(ActivityExercise2.this, ActivityTestHistory.class);
                startActivity(it);
            }
        });
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    /**
     * For each question it appends a title to pageTitles and a fragment for that type to
     * fragments, then attaches a new QuestionPagerAdapter whose page count is fragments.size().
     * Both lists are only appended to here, so the caller must first create fragments and clear
     * pageTitles, as reloadData does. The list must not be empty, because the first page label
     * reads questionList.get(0).
     */
    public void initPages(ArrayList questionList) {
        for (int i = 0; i < questionList.size(); i++) {
            String pageType = ((QuestionData) questionList.get(i)).getType();
            // The title records the index and the type text, for example question 3 of type 11
            // becomes 3_type11; getItem later chooses the fragment class by searching this string.
            pageTitles.add(i + "_" + "type" + pageType);
            // Types 10 and 12 share QuizFragment. A type with no case adds a title but no
            // fragment.
            switch (pageType) {
                case "1":
                    LessonFragment lessonFragment = new LessonFragment();
                    fragments.add(lessonFragment);

                    break;
                case "2":
                    AudioGridFragment audioGridFragment = new AudioGridFragment();
                    fragments.add(audioGridFragment);
                    break;
                case "3":
                    WordChoiceFragment wordChoiceFragment = new WordChoiceFragment();
                    fragments.add(wordChoiceFragment);
                    break;
                case "4":
                    AudioChoiceFragment audioListFragment = new AudioChoiceFragment();
                    fragments.add(audioListFragment);
                    break;
                case "5":
                    FillBlankFragment3 fillBlankFragment2 = new FillBlankFragment3();
                    fragments.add(fillBlankFragment2);
                    break;
                case "6":
                    SortFragment sortFragment = new SortFragment();
                    fragments.add(sortFragment);
                    break;
                case "7":
                    FillBlankFragment5 fillBlankFragment5 = new FillBlankFragment5();
                    fragments.add(fillBlankFragment5);
                    break;
                case "8":
                    FillBlankFragment fillBlankFragment = new FillBlankFragment();
                    fragments.add(fillBlankFragment);

                    break;
                case "9":
                    FillBlankFragment6 fillBlankFragment3 = new FillBlankFragment6();
                    fragments.add(fillBlankFragment3);
                    break;
                case "10":
                case "12":
                    QuizFragment quizFragment = new QuizFragment();
                    fragments.add(quizFragment);
                    break;
                case "11":
                    FillBlankFragment2 fillBlankFragment6 = new FillBlankFragment2();
                    fragments.add(fillBlankFragment6);
                    break;
                case "13":
                    FillBlankFragment4 fillBlankFragment4 = new FillBlankFragment4();
                    fragments.add(fillBlankFragment4);
                    break;
                default:
                    break;
            }
        }

        QuestionPagerAdapter adapter = new QuestionPagerAdapter(questionList, getSupportFragmentManager(), fragments, fragments.size());
        viewPager.setAdapter(adapter);
        // Each newly selected page rewrites the toolbar label as the question's explanation
        // followed by position + 1 and the total, for example 5/12 for index 4 of twelve.
        viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {
            }

            @Override
            public void onPageSelected(int position) {
                getPageText(ActivityExercise2.this).setText(String.format(Locale.getDefault(), "%s %d/%d", ((QuestionData) questionList.get(position)).getExplanation(), position + 1, questionList.size()));
            }

            @Override
            public void onPageScrollStateChanged(int i) {
            }
        });
        // The label for the first page is written directly, in the same format onPageSelected
        // uses.
        pageText.setText(String.format(Locale.getDefault(), "%s 1/%d", ((QuestionData) questionList.get(0)).getExplanation(), questionList.size()));
    }

    /**
     * Hands out the fragments built in initPages instead of creating new ones: getItem takes the
     * fragment at the position, passes it the whole question list with its own index, and returns
     * it. Titles are read from the activity's pageTitles, so this adapter depends on that list
     * lining up with fragments.
     */
    public class QuestionPagerAdapter extends androidx.fragment.app.FragmentStatePagerAdapter {
        public FragmentManager fragmentManager;
        public final int pageCount;
        public final List fragments;
        public ArrayList questions;

        /**
         * pageTitle here receives the page count, which getCount returns.
         */
        public QuestionPagerAdapter(ArrayList questionList, FragmentManager fm, List fragments, int pageTitle) {
            super(fm);
            fragmentManager = fm;
            pageCount = pageTitle;
            this.fragments = fragments;
            questions = questionList;
        }

        @Override
        public int getCount() {
            return pageCount;
        }

        @Override
        public Fragment getItem(int position) {
            Fragment fragment = null;
            // The branches are tried in order with contains. type1 is also contained in type10 to
            // type13, so the first branch excludes those four; none of the later searched strings
            // occurs inside another title from initPages, so they need no such guard. A title that
            // matches no branch returns null.
            String pageTitle = (String) getPageTitles(ActivityExercise2.this).get(position);

            if (pageTitle.contains("type1") && !pageTitle.contains("type10") && !pageTitle.contains("type11") && !pageTitle.contains("type12") && !pageTitle.contains("type13")) {
                fragment = (LessonFragment) fragments.get(position);
                ((LessonFragment) fragment).setItems(questions, position);
            } else if (pageTitle.contains("type2")) {
                fragment = (AudioGridFragment) fragments.get(position);
                ((AudioGridFragment) fragment).setItems(questions, position);

            } else if (pageTitle.contains("type3")) {
                fragment = (WordChoiceFragment) fragments.get(position);
                ((WordChoiceFragment) fragment).setItems(questions, position);

            } else if (pageTitle.contains("type4")) {
                fragment = (AudioChoiceFragment) fragments.get(position);
                ((AudioChoiceFragment) fragment).setData(questions, position);

            } else if (pageTitle.contains("type5")) {
                fragment = (FillBlankFragment3) fragments.get(position);
                ((FillBlankFragment3) fragment).setItems(questions, position);
            } else if (pageTitle.contains("type6")) {
                fragment = (SortFragment) fragments.get(position);
                ((SortFragment) fragment).setQuestionList(questions, position);

            } else if (pageTitle.contains("type7")) {
                fragment = (FillBlankFragment5) fragments.get(position);
                ((FillBlankFragment5) fragment).setExerciseData(questions, position);

            } else if (pageTitle.contains("type8")) {
                fragment = (FillBlankFragment) fragments.get(position);
                ((FillBlankFragment) fragment).setItems(questions, position);

            } else if (pageTitle.contains("type9")) {
                fragment = (FillBlankFragment6) fragments.get(position);
                ((FillBlankFragment6) fragment).setData(questions, position);

            } else if (pageTitle.contains("type10") || pageTitle.contains("type12")) {
                fragment = (QuizFragment) fragments.get(position);
                ((QuizFragment) fragment).setItems(questions, position);

            } else if (pageTitle.contains("type11")) {
                fragment = (FillBlankFragment2) fragments.get(position);
                ((FillBlankFragment2) fragment).setData(questions, position);

            } else if (pageTitle.contains("type13")) {
                fragment = (FillBlankFragment4) fragments.get(position);
                ((FillBlankFragment4) fragment).setItems(questions, position);

            }
            return fragment;
        }

    }

    /**
     * Does nothing when AppGlobals.historyList is null or empty, which also keeps initPages from
     * reading the first item of an empty list. Otherwise it makes a new fragments list and clears
     * pageTitles so titles restart at index 0, points questions at the history list itself rather
     * than a copy, and rebuilds the pager.
     */
    public final void reloadData() {
        if (AppGlobals.historyList != null && AppGlobals.historyList.size() > 0) {
            fragments = new ArrayList();
            pageTitles.clear();
            questions = (ArrayList) AppGlobals.historyList;
            initPages(questions);
        }
    }
}

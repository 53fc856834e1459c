/*
 * Runs a quiz session in an Android activity. injectView binds the views, then initData takes the
 * question list from AppGlobals.wordList and buildFragments creates one page fragment per
 * question, chosen by its type code, inside a ViewPager. The submit button refuses to score until
 * every question reports isSubmitted. It then computes a percentage and elapsed time. With
 * exerType 0 it posts them through AsyncHttpPost; with exerType 1 it shows them locally. Two
 * main-looper handlers react to reply codes: resultHandler fills the result header and history
 * list, and questionHandler turns a list of question rows into QuestionData and restarts the
 * session through initData. Both handlers, the adapters and the listeners share the reviewMode,
 * submitted, time and question fields through the static accessors.
 */
package com.nordetor.dmxgnyytbkt.exs;

import app.ui.binding.GridPagerBinding2;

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
import com.nordetor.dmxgnyytbkt.view.BaseAudioFragment;
import com.nordetor.dmxgnyytbkt.view.BaseListAdapter;
import com.nordetor.dmxgnyytbkt.view.CustomViewPager;
import com.nordetor.dmxgnyytbkt.view.ListViewForScrollView;
import com.nordetor.dmxgnyytbkt.view.MyGridView;

import res.DrawableIds;
import app.res2.LayoutRes;
import res.ResourceIds;

import json.JsonUtil;
import statusbar.StatusBarUtil;

import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.json.JSONArray;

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

/**
 * @description 答题
 */
public class ActivityExercise extends BaseActivity {
    
    public LinearLayout historyLayout;
    public CustomViewPager viewPager;
    /**
     * Read from the "DoExerType" extra. 0 selects the practice flow, which posts results and
     * offers history and a retry. 1 selects the wrong-question review flow, which scores locally
     * and offers question deletion and a back button. Other values match none of the branches that
     * test it.
     */
    public int exerType;
    public String bookName;
    /**
     * The same list object as AppGlobals.wordList, assigned in initData. Fragments receive it with
     * their index, and the submit button reads each entry's isSubmitted/isCorrect, so the two stay
     * in step.
     */
    public ArrayList<QuestionData> questions;

    public QuestionPagerAdapter pagerAdapter;
    /**
     * One tag per question, in question order, of the form "index_typeCode".
     * QuestionPagerAdapter.getItem picks the fragment class by searching this text.
     */
    public final List<String> fragmentTags = new ArrayList<>();
    public TextView titleText;
    public TextView pageProgressText;
    public LinearLayout footerLayout;
    public Button submitButton;
    public Button bottomButton;
    /**
     * True while the result footer (answer grid) is the focus. The delete-question action in
     * exerType 1 is ignored while it is set, and tapping a grid cell clears it.
     */
    public boolean reviewMode = false;
    /**
     * Set once a scored submission has been made. After that the submit button only reopens the
     * footer, and the bottom bar stays visible on every page.
     */
    public boolean submitted;
    /**
     * Set in initData, so a retry loaded through questionHandler restarts the clock. The elapsed
     * seconds sent or shown are (endTime - startTime) / 1000.
     */
    public long startTime;
    public long endTime;
    /**
     * Set from AppGlobals.listener.getId() just before the retry request. questionHandler also
     * copies it into every rebuilt QuestionData.
     */
    public String exerciseId;
    public LinearLayout resultLayout;
    public RelativeLayout bottomBar;
    public ListViewForScrollView answerListView;
    public TextView scoreText;
    public TextView usedTimeText;
    public TextView completeTimeText;
    public LinearLayout backLayout;
    public MyGridView answerGrid;
    public GridPagerBinding2 binding;

    /**
     * Id from the first row of the latest reply with code 138, or 0 if that reply had no rows. The
     * bottom button sends it with the retry request.
     */
    public int currentRecordId;
    /**
     * Parallel to fragmentTags when every type code has a case in buildFragments.
     * QuestionPagerAdapter reads it by page position.
     */
    public ArrayList<Fragment> pageFragments;
    public TextView actionText;
    /**
     * Raw list of QuizCard rows from the last reply with code 138. RecordListAdapter displays it.
     */
    public ArrayList recordList;

    /**
     * Receives the reply to the getoldexer request made by the bottom button. Because it runs on
     * the main looper, it can rebuild the pager and change view visibility directly.
     */
    public Handler questionHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message message) {
            super.handleMessage(message);
            if (message != null) {
                switch (message.what) {
                    case 139:
                        // Handle the question.
                        JSONArray jsonArray = (JSONArray) message.obj;
                        // A null payload leaves the current session untouched.
                        if (jsonArray != null) {
                            ArrayList<QuestionData> questionList = new ArrayList<>();
                            // Each row is a positional array: 0 id, 1 type code, 2 title, 3
                            // choices, 4 tip, 5 blanks, 6 source, 7 hint, 8 answers, 9 standard
                            // answers, 10 audio. Missing cells fall back to 0 or "".
                            for (int i=0; i<jsonArray.length(); i++) {
                                JSONArray item = jsonArray.optJSONArray(i);
                                int id = item.optInt(0, 0);
                                int type = item.optInt(1, 0);
                                String title = item.optString(2, "");
                                String choices = item.optString(3, "");
                                String tip = item.optString(4, "");
                                String blanks = item.optString(5, "");
                                String source = item.optString(6, "");
                                String hint = item.optString(7, "");
                                String answers = item.optString(8, "");
                                String standardAnswers = item.optString(9, "");
                                String audio = item.optString(10, "");
                                // type 16 is handled like type 8
                                if (type == 16) {
                                    type = 8;
                                }
                                // Adjusts display text per type before storing. Type 4 appends the
                                // standard answers after a "^". Type 5 turns "##" into line
                                // breaks. Type 9 widens "I ___ here" to four underscores. Type 10
                                // turns "^" into spaces. Types 11 and 13 widen each
                                // three-underscore run to eight.
                                if (type == 4) {
                                    title = title + "^" + standardAnswers;
                                } else if (type == 5) {
                                    choices = choices.replace("##", "\r\n");
                                } else if (type == 9) {
                                    title = title.replace("___", "____");
                                } else if (type == 10) {
                                    title = title.replace("^", " ");
                                } else if (type == 11 || type == 13) {
                                    title = title.replace("___", "________");
                                }

                                // Columns are copied into setters by position exactly as written
                                // below; several setter names differ from the column names. When
                                // changing either the column order or a setter, change both
                                // together, since the fragments read these fields.
                                QuestionData data = new QuestionData();
                                data.setAnswer(String.valueOf(id));
                                data.setAudioLink(String.valueOf(myuser.curBook));
                                data.setHiddenChoices(getExerciseId(ActivityExercise.this));
                                data.setSource(source);
                                // The (possibly remapped) type code is kept as text. Because 16
                                // was already turned into 8, such rows get the type-8 name and
                                // page.
                                data.setExtraTip(String.valueOf(type));
                                // A human-readable type name per code. Any code outside 1–13,
                                // including the 0 used when the cell is missing, gets the generic
                                // "其他题" label.
                                switch (type) {
                                    case 1:
                                        data.setTypeName("选择题");
                                        break;
                                    case 2:
                                        data.setTypeName("图片选择题");
                                        break;
                                    case 3:
                                        data.setTypeName("排序题");
                                        break;
                                    case 4:
                                        data.setTypeName("听力选择题");
                                        break;
                                    case 5:
                                        data.setTypeName("匹配题");
                                        break;
                                    case 6:
                                        data.setTypeName("图片匹配题");
                                        break;
                                    case 7:
                                        data.setTypeName("单空格填空");
                                        break;
                                    case 8:
                                        data.setTypeName("完型填空");
                                        break;
                                    case 9:
                                        data.setTypeName("填空题");
                                        break;
                                    case 10:
                                        data.setTypeName("翻译题");
                                        break;
                                    case 11:
                                        data.setTypeName("提示填空题");
                                        break;
                                    case 12:
                                        data.setTypeName("改写句子题");
                                        break;
                                    case 13:
                                        data.setTypeName("完成句子题");
                                        break;
                                    default:
                                        data.setTypeName("其他题");
                                        break;
                                }
                                data.setAudio(answers);
                                data.setContent(audio);
                                data.setRemark(title);
                                data.setChoices(choices);
                                data.tip = tip;
                                data.setBlanks(blanks);
                                data.setStandardAnswers(source);
                                data.hint = hint;
                                data.setAnswers(standardAnswers);
                                data.setSubmitted(false);
                                questionList.add(data);
                            }
                            // An empty list leaves the previous session and AppGlobals.wordList in
                            // place.
                            if (questionList.size() > 0) {
                                // initData reads the questions from this global, so it must be
                                // replaced before the call below.
                                AppGlobals.wordList = questionList;

                                // Leaves result mode before rebuilding, so initData shows the
                                // "删除错题" label in exerType 1 and the pages are shown without the
                                // footer and bottom bar.
                                setReviewMode(ActivityExercise.this, false);
                                getFooterLayout(ActivityExercise.this).setVisibility(View.GONE);
                                getBottomBar(ActivityExercise.this).setVisibility(View.GONE);

                                // Rebuilds fragments and tags, gives the pager a new adapter,
                                // resets startTime and clears submitted.
                                initData();
                            }
                        }
                        break;
                    // Any other message code only shows a toast.
                    default:
                        ToastUtils.showShort("数据整理中！");
                        break;
                }
            }
        }
    };
    /**
     * Receives replies to the submittest and Addexercise requests made by the submit button and
     * the history action. Code 138 carries the record rows, code 146 confirms a deletion, and any
     * other code reports a failed submission.
     */
    public Handler resultHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message message) {
            super.handleMessage(message);
            if (message != null) {
                switch (message.what) {
                    case 138:
                        JSONArray data = (JSONArray) message.obj;
                        // With a null payload recordList keeps whatever it held before, and the
                        // check below decides on that older list.
                        if (data != null) {
                            recordList = new ArrayList<>();
                            currentRecordId = 0;
                            for (int i = 0; i < data.length(); i++) {
                                JSONArray item = data.optJSONArray(i);
                                int exerId = item.optInt(0, 0);
                                String exerName = item.optString(1, "");
                                int correctRate = item.optInt(2, 0);
                                int score = item.optInt(3, 0);
                                String answers = item.optString(4, "");

                                // Only the first row's id is kept. It becomes the record the retry
                                // button asks for.
                                if (i == 0) {
                                    currentRecordId = exerId;
                                }

                                // Column mapping into QuizCard: index 0 to id, 1 to title, 2 to
                                // userAnswer, 3 to question, 4 to answer. The card's note is the
                                // listener id.
                                QuizCard recordItem = new QuizCard();
                                recordItem.setId(String.valueOf(exerId));
                                recordItem.setNote(AppGlobals.listener.getId());
                                recordItem.setQuestion(String.valueOf(score));
                                recordItem.setUserAnswer(String.valueOf(correctRate));
                                recordItem.setAnswer(answers);
                                recordItem.setTitle(exerName);
                                recordList.add(recordItem);
                            }
                        }
                        if (recordList != null && recordList.size() > 0) {
                            getResultLayout(ActivityExercise.this).setVisibility(View.VISIBLE);
                            getTitleText(ActivityExercise.this).setText(getBookName(ActivityExercise.this));
                            // The header always shows the first row. Its question field is shown
                            // as the score, and its userAnswer is parsed as seconds for the used
                            // time, so a non-numeric value there throws NumberFormatException.
                            QuizCard result = (QuizCard)recordList.get(0);
                            getScoreText(ActivityExercise.this).setText(result.getQuestion());
                            getUsedTimeText(ActivityExercise.this).setText(String.format(Locale.getDefault(), "答题用时：%s", formatDuration(Integer.parseInt(result.getUserAnswer()))));
                            // A shorter row title is shown whole.
                            // For a "yyyy-MM-dd HH:mm:ss" value this keeps everything up to the
                            // minutes.
                            getCompleteTimeText(ActivityExercise.this).setText(String.format(Locale.getDefault(), "完成时间：%s", result.getTitle().substring(0, Math.min(16, result.getTitle().length()))));

                            // The history list shows every row, not only the first.
                            RecordListAdapter listAdapter = new RecordListAdapter(ActivityExercise.this, getRecordList(ActivityExercise.this));
                            getAnswerListView(ActivityExercise.this).setAdapter(listAdapter);

                            // Switches to result mode and rebuilds the answer grid from the
                            // current questions. The grid colours therefore reflect the answers
                            // just submitted.
                            setReviewMode(ActivityExercise.this, true);
                            getFooterLayout(ActivityExercise.this).setVisibility(View.VISIBLE);
                            AnswerGridAdapter adapter = new AnswerGridAdapter(ActivityExercise.this, getQuestions(ActivityExercise.this));
                            getAnswerGrid(ActivityExercise.this).setAdapter(adapter);
                        } else {
                            ToastUtils.showShort("提交失败！");
                        }
                        break;
                    // Confirmation for the Addexercise request sent from the history action in
                    // exerType 1.
                    case 146:
                        ToastUtils.showShort("已从错题本删除此题！");
                        break;
                    // Reached for any reply code other than 138 and 146.
                    default:
                        ToastUtils.showShort("提交做题结果出错，请重新测试！");
                        break;
                }
            }
        }
    };

    /**
     * Turns seconds into "mm:ss" below one hour and "hh:mm:ss" from one hour on. Each part goes
     * through AudioPlayer.padTwoDigits. Zero and negative input give "00:00".
     */
    public static String formatDuration(int seconds) {
        if (seconds <= 0) {
            return "00:00";
        }
        int minutes = seconds / 60;
        // For example, 125 seconds gives 2 minutes and 5 seconds, which are padded and joined as
        // mm:ss.
        if (minutes < 60) {
            int remainSeconds = seconds % 60;
            return AudioPlayer.padTwoDigits(minutes) + ":" + AudioPlayer.padTwoDigits(remainSeconds);
        }
        int hours = minutes / 60;
        // From 100 hours (360000 seconds) on, the result is capped at "99:59:59" instead of
        // growing a third hour digit.
        if (hours > 99) {
            return "99:59:59";
        }
        minutes = minutes % 60;
        // For example, 3725 seconds gives 62 minutes, so 1 hour, 62 % 60 = 2 minutes, and 3725 -
        // 3600 - 120 = 5 seconds.
        seconds = seconds - (hours * 60 * 60 ) - (minutes * 60);
        return AudioPlayer.padTwoDigits(hours) + ":" + AudioPlayer.padTwoDigits(minutes) + ":" + AudioPlayer.padTwoDigits(seconds);
    }

    /**
     * Colours the status bar to match the toolbar. It reads binding, which injectView assigns, so
     * it depends on that binding being present.
     */
    @Override
    public void initImmersionBar() {
        super.initImmersionBar();
        StatusBarUtil.setColor(ActivityExercise.this, binding.toolbarBinding.toolbar);
    }

    @Override
    public void injectView() {
        super.injectView();

        // The whole screen comes from GridPagerBinding2. Every other method goes through the
        // fields assigned below, never through binding directly, except initImmersionBar.
        binding = GridPagerBinding2.inflate(getLayoutInflater());
        setContentView(binding.getRootView());

        // Several activity field names differ from the binding's names; for example resultLayout
        // is binding.bottomBar and completeTimeText is binding.titleText. If the layout changes,
        // update this mapping rather than the callers.
        bottomBar = binding.contentLayout;
        titleText = binding.statusText;
        bottomButton = binding.leftButton;
        answerListView = binding.listView;
        usedTimeText = binding.footerText;
        completeTimeText = binding.titleText;
        pageProgressText = binding.toolbarBinding.subtitleText;
        submitButton = binding.rightButton;
        footerLayout = binding.panelLayout;
        resultLayout = binding.bottomBar;
        answerGrid = binding.gridView;
        scoreText = binding.subtitleText;
        historyLayout = binding.toolbarBinding.actionLayout;
        actionText = binding.toolbarBinding.titleText;
        backLayout = binding.toolbarBinding.containerLayout;
        viewPager = binding.viewPager;
    }

    /**
     * Starts or restarts a session from AppGlobals.wordList. questionHandler also calls it after
     * loading a retry. With a null or empty list, nothing below runs, so questions, pageFragments
     * and the pager stay as they were.
     */
    @Override
    public void initData() {
        Intent intent = getIntent();
        // Missing extras give type 0 and a null book name. The book name is later shown in the
        // result header.
        exerType = intent.getIntExtra("DoExerType", 0);
        bookName = intent.getStringExtra("ExerBookName");

        ArrayList<QuestionData> wordList = AppGlobals.wordList;

        if (wordList != null && wordList.size() > 0) {

            pageFragments = new ArrayList<>();
            // Tags are cleared and pageFragments is replaced, so a restart keeps the two lists
            // index-aligned with the new questions.
            fragmentTags.clear();
            questions = AppGlobals.wordList;
            buildFragments(questions);

            startTime = System.currentTimeMillis();

            historyLayout.setVisibility(View.VISIBLE);
            // Toolbar action and bottom button labels depend on the flow. In exerType 1 the delete
            // label is hidden while in review mode, matching the click guard in setListener.
            if (exerType == 0) {
                actionText.setText("刷题记录");
                bottomButton.setText("再刷一遍");
            } else if (exerType == 1) {
                if (reviewMode) {
                    actionText.setText("");
                } else {
                    actionText.setText("删除错题");
                }
                bottomButton.setText("返回");
            }
            // Cleared so the submit button scores the new session instead of only reopening the
            // footer.
            submitted = false;
        }
    }

    /**
     * Builds one page per question and wires the pager. Callers must pass a non-empty list,
     * because the initial progress text reads element 0. initData guarantees this through its size
     * check.
     */
    public void buildFragments(ArrayList<QuestionData> questionList) {
        for (int i = 0; i < questionList.size(); i++) {
            String type = questionList.get(i).getType();
            // For example, question 3 with type "10" gets the tag "3_type10". The "type" text
            // before the code is what getItem searches for.
            String tag = i + "_type" + type;
            this.fragmentTags.add(tag);

            // Each type code maps to one fragment class, and getItem must cast to that same class.
            // Codes 10 and 12 share a class. A code with no case still gets a tag but adds no
            // page.
            switch (type) {
                case "1":
                    pageFragments.add(new LessonFragment());
                    break;

                case "2":
                    pageFragments.add(new AudioGridFragment());
                    break;

                case "3":
                    pageFragments.add(new WordChoiceFragment());
                    break;

                case "4":
                    pageFragments.add(new AudioChoiceFragment());
                    break;

                case "5":
                    pageFragments.add(new FillBlankFragment3());
                    break;

                case "6":
                    pageFragments.add(new SortFragment());
                    break;

                case "7":
                    pageFragments.add(new FillBlankFragment5());
                    break;

                case "8":
                    pageFragments.add(new FillBlankFragment());
                    break;

                case "9":
                    pageFragments.add(new FillBlankFragment6());
                    break;

                case "12":
                case "10":
                    pageFragments.add(new QuizFragment());
                    break;

                case "11":
                    pageFragments.add(new FillBlankFragment2());
                    break;

                case "13":
                    pageFragments.add(new FillBlankFragment4());
                    break;
                // A code with no case adds a tag but no fragment. The page count below is taken
                // from pageFragments, not from the question list.
                default:
                    break;
            }
        }

        // FragmentStatePagerAdapter is given the prebuilt fragments. getItem hands each one its
        // question list and index when the pager asks for that page.
        pagerAdapter = new QuestionPagerAdapter(questionList, getSupportFragmentManager(), pageFragments, pageFragments.size());
        viewPager.setAdapter(pagerAdapter);

        // setOnPageChangeListener replaces any previous listener. A rebuilt session therefore does
        // not stack listeners.
        viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // Shows the question's explanation text and a 1-based counter, such as
                // "<explanation> 3/10" on the third of ten pages.
                getPageProgressText(ActivityExercise.this).setText(String.format(Locale.getDefault(), "%s %d/%d", questionList.get(position).getExplanation(), position + 1, questionList.size()));
                // The bottom bar is shown on the last page or once the answers were submitted
                if (position == questionList.size() - 1 || isSubmitted(ActivityExercise.this)) {
                    getBottomBar(ActivityExercise.this).setVisibility(View.VISIBLE);
                } else {
                    getBottomBar(ActivityExercise.this).setVisibility(View.GONE);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
        // onPageSelected does not fire for the first page when the adapter is set, so the counter
        // for page 1 is written here.
        pageProgressText.setText(String.format(Locale.getDefault(), "%s 1/%d", (questionList.get(0).getExplanation()), questionList.size()));
    }

    /**
     * Wires the submit, toolbar action, back and bottom buttons. They read the question list,
     * flags and adapter through the static accessors, so they work on whichever session initData
     * built last.
     */
    @Override
    public void setListener() {
        submitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // After a submission, pressing submit again only returns to the result footer,
                // without rescoring or reposting.
                if (isSubmitted(ActivityExercise.this)) {
                    setReviewMode(ActivityExercise.this, true);
                    if (exerType == 0) {
                        actionText.setText("刷题记录");
                    } else if (exerType == 1) {
                        actionText.setText("");
                    }
                    getFooterLayout(ActivityExercise.this).setVisibility(View.VISIBLE);
                } else {
                    // Each question must report isSubmitted, which the fragments set while
                    // answering. One unanswered question blocks scoring and shows the toast at the
                    // end.
                    boolean alldone = true;
                    loop: for (int i = 0; i < getQuestions(ActivityExercise.this).size(); i++) {
                        if (!getQuestions(ActivityExercise.this).get(i).isSubmitted()) {
                            // 做完所有题目才能提交
                            alldone = false;
                            break loop;
                        }
                    }
                    if (alldone) {
                        getPageProgressText(ActivityExercise.this).setText("测验结果");
                        setReviewMode(ActivityExercise.this, true);
                        if (exerType == 0) {
                            actionText.setText("刷题记录");
                        } else if (exerType == 1) {
                            actionText.setText("");
                        }
                        getFooterLayout(ActivityExercise.this).setVisibility(View.VISIBLE);

                        // Builds the payload: for each question, its id, the user's answers, and
                        // if_right 1 or 0. It also counts correct answers for the score.
                        int correctCount = 0;
                        List<AnswerTest> answersList = new ArrayList<>();
                        for (int i = 0; i < getQuestions(ActivityExercise.this).size(); i++) {
                            AnswerTest answer = new AnswerTest();
                            answer.setId(getQuestions(ActivityExercise.this).get(i).getId());
                            answer.setAnswer(getQuestions(ActivityExercise.this).get(i).getUserAnswers());
                            answer.setIf_right(getQuestions(ActivityExercise.this).get(i).isCorrect() ? 1 : 0);
                            answersList.add(answer);

                            if (getQuestions(ActivityExercise.this).get(i).isCorrect()) {
                                correctCount++;
                            }
                        }
                        // formatRatio rounds to two decimals before scaling. For example, 2 of 3
                        // gives "0.67", then 67.0, then "67.0".
                        double totalValue = Math.round(Double.parseDouble(formatRatio(correctCount, getQuestions(ActivityExercise.this).size())) * 100.0);
                        String totalPrompt = String.valueOf(totalValue);
                        // Only results of five or more characters are cut. For 1 of 1, "100.0"
                        // becomes "100.".
                        if (totalPrompt.length() > 4) {
                            totalPrompt = totalPrompt.substring(0,4);
                        }

                        setEndTime(ActivityExercise.this, System.currentTimeMillis());
                        // Whole seconds since initData set startTime; the remainder below a second
                        // is dropped.
                        long useTime = (getEndTime(ActivityExercise.this) - getStartTime(ActivityExercise.this))/1000;
                        // The same percentage as an integer string. For example, 2 of 3 gives
                        // "67".
                        String correctRate = String.valueOf((int)Math.round(Double.parseDouble(formatRatio(correctCount, getQuestions(ActivityExercise.this).size())) * 100.0));
                        if (exerType == 0) { // 刷题记录
                            // The reply reaches resultHandler. The header, history list and answer
                            // grid are filled there, not here.
                            AsyncHttpPost.getInstance(resultHandler).submittest(String.valueOf(myuser.curBook), AppGlobals.listener.getId(), JsonUtil.toJson(answersList), totalPrompt, String.valueOf(useTime), correctRate);
                        } else if (exerType == 1) { // 错题回顾
                            // In exerType 1 nothing is posted. The header is filled locally, with
                            // the end time shown as "yyyy-MM-dd HH:mm:ss".
                            SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());
                            getTitleText(ActivityExercise.this).setText(getBookName(ActivityExercise.this));
                            getScoreText(ActivityExercise.this).setText(String.valueOf(totalValue));
                            getUsedTimeText(ActivityExercise.this).setText(String.format(Locale.getDefault(), "答题用时：%s", formatDuration(Integer.parseInt(String.valueOf(useTime)))));
                            getCompleteTimeText(ActivityExercise.this).setText(String.format(Locale.getDefault(), "完成时间：%s", format.format(getEndTime(ActivityExercise.this))));

                            // The history area is hidden in this flow; only the score header and
                            // the answer grid are shown.
                            getResultLayout(ActivityExercise.this).setVisibility(View.GONE);
                            setReviewMode(ActivityExercise.this, true);
                            getFooterLayout(ActivityExercise.this).setVisibility(View.VISIBLE);

                            AnswerGridAdapter adapter = new AnswerGridAdapter(ActivityExercise.this, getQuestions(ActivityExercise.this));
                            getAnswerGrid(ActivityExercise.this).setAdapter(adapter);
                        }
                        // Set for every flow once scoring ran, so later taps take the early branch
                        // above.
                        setSubmitted(ActivityExercise.this, true);
                    } else {
                        // Shown when any question is still unanswered; nothing changes.
                        ToastUtils.showShort("还有题目没有完成！");
                    }
                }
            }
        });

        // In exerType 0 the action opens the test history screen. In exerType 1 it requests
        // deletion of the question on screen.
        historyLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (exerType == 0) {
                    Intent intent = new Intent(ActivityExercise.this, ActivityTestHistory.class);
                    startActivity(intent);
                } else if (exerType == 1) { // 删除错题
                    // Deletion needs a page in view: not in review mode, an adapter with a current
                    // fragment, and that fragment's ex_index inside the question list. Otherwise
                    // the tap does nothing.
                    if (!isReviewMode(ActivityExercise.this)
                            && getQuestions(ActivityExercise.this) != null
                            && getPagerAdapter(ActivityExercise.this) != null
                            && getPagerAdapter(ActivityExercise.this).currentFragment != null
                            && getPagerAdapter(ActivityExercise.this).currentFragment.ex_index >= 0
                            && getPagerAdapter(ActivityExercise.this).currentFragment.ex_index < getQuestions(ActivityExercise.this).size()) {
                        // The question is looked up by the fragment's ex_index, not by the pager
                        // position. The reply with code 146 reaches resultHandler.
                        AsyncHttpPost.getInstance(resultHandler).Addexercise(String.valueOf(myuser.curBook), "-1", getQuestions(ActivityExercise.this).get(getPagerAdapter(ActivityExercise.this).currentFragment.ex_index).getId());
                    }
                }
            }
        });

        backLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // In exerType 0 the button asks for the questions of the latest record again. In exerType
        // 1 it closes the screen.
        bottomButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (exerType == 0) {
                    setExerciseId(ActivityExercise.this, AppGlobals.listener.getId());
                    // exerciseId is set first because questionHandler copies it into each rebuilt
                    // question. currentRecordId is 0 if no record reply has arrived yet.
                    AsyncHttpPost.getInstance(questionHandler).getoldexer(getExerciseId(ActivityExercise.this), String.valueOf(getCurrentRecordId(ActivityExercise.this)));
                } else if (exerType == 1) {
                    finish();
                }
            }
        });
    }

    /**
     * Static accessors taking the activity instance. The handlers, listeners and inner adapters
     * use them to read and write the shared session fields.
     */
    public static String getExerciseId(ActivityExercise activity) {
        return activity.exerciseId;
    }

    public static void setExerciseId(ActivityExercise activity, String id) {
        activity.exerciseId = id;
    }

    /**
     * Ratio of correct answers as text with exactly two decimals in the default locale's format.
     * For example, 3 of 4 gives 0.75, and 1 of 3 gives 0.33.
     */
    public static String formatRatio(int correctCount, int total) {
        DecimalFormat format = new DecimalFormat("0.00");
        float ratio = (float) correctCount / (float) total;
        return format.format(ratio);
    }

    public static boolean isSubmitted(ActivityExercise activity) {
        return activity.submitted;
    }

    public static void setSubmitted(ActivityExercise activity, boolean flag) {
        activity.submitted = flag;
    }
    public static long getStartTime(ActivityExercise activity) {
        return activity.startTime;
    }

    public static String getBookName(ActivityExercise activity) {
        return activity.bookName;
    }

    public static QuestionPagerAdapter getPagerAdapter(ActivityExercise activity) {
        return activity.pagerAdapter;
    }

    public static long getEndTime(ActivityExercise activity) {
        return activity.endTime;
    }

    public static boolean isReviewMode(ActivityExercise activity) {
        return activity.reviewMode;
    }

    public static void setCurrentRecordId(ActivityExercise activity, int id) {
        activity.currentRecordId = id;
    }

    public static void setEndTime(ActivityExercise activity, long time) {
        activity.endTime = time;
    }

    public static void setReviewMode(ActivityExercise activity, boolean value) {
        activity.reviewMode = value;
    }

    public static int getCurrentRecordId(ActivityExercise activity) {
        return activity.currentRecordId;
    }

    public static void setRecordList(ActivityExercise activity, ArrayList list) {
        activity.recordList = list;
    }

    public static ArrayList getRecordList(ActivityExercise activity) {
        return activity.recordList;
    }

    public static int getExerType(ActivityExercise activity) {
        return activity.exerType;
    }


    public static MyGridView getAnswerGrid(ActivityExercise activity) {
        return activity.answerGrid;
    }

    public static LinearLayout getResultLayout(ActivityExercise activity) {
        return activity.resultLayout;
    }

    public static TextView getActionText(ActivityExercise activity) {
        return activity.actionText;
    }

    public static CustomViewPager getViewPager(ActivityExercise activity) {
        return activity.viewPager;
    }

    public static List<String> getFragmentTags(ActivityExercise activity) {
        return activity.fragmentTags;
    }

    public static ArrayList<QuestionData> getQuestions(ActivityExercise activity) {
        return activity.questions;
    }

    public static TextView getTitleText(ActivityExercise activity) {
        return activity.titleText;
    }

    public static TextView getPageProgressText(ActivityExercise activity) {
        return activity.pageProgressText;
    }

    public static TextView getScoreText(ActivityExercise activity) {
        return activity.scoreText;
    }

    public static TextView getUsedTimeText(ActivityExercise activity) {
        return activity.usedTimeText;
    }

    public static TextView getCompleteTimeText(ActivityExercise activity) {
        return activity.completeTimeText;
    }

    public static ListViewForScrollView getAnswerListView(ActivityExercise activity) {
        return activity.answerListView;
    }

    public static LinearLayout getFooterLayout(ActivityExercise activity) {
        return activity.footerLayout;
    }

    public static RelativeLayout getBottomBar(ActivityExercise activity) {
        return activity.bottomBar;
    }

    /**
     * @description 答题卡适配器
     */
    public class AnswerGridAdapter extends BaseListAdapter<QuestionData> {
        public AnswerGridAdapter(Context context, ArrayList<QuestionData> list) {
            super(context, list);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        /**
         * Draws one answer-grid cell per question, numbered from 1. Its colours show whether the
         * question was answered and whether the answer was right.
         */
        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            OptionViewHolder holder;
            // Recycled cells keep their holder in the view tag, so the RadioButton is looked up
            // only once.
            if (convertView == null) {
                convertView = layoutInflater.inflate(LayoutRes.answerGridItem, parent, false);
                RadioButton optionButton = convertView.findViewById(ResourceIds.optionButton);
                holder = new OptionViewHolder(optionButton);
                convertView.setTag(holder);
            } else {
                holder = (OptionViewHolder) convertView.getTag();
            }

            QuestionData data = datas.get(position);
            // Answered questions get the correct or wrong background with white text. Unanswered
            // ones get the default background and dark grey text.
            if (data.isSubmitted()) {
                if (data.isCorrect()) {
                    holder.optionButton.setBackgroundResource(DrawableIds.correctBg);
                } else {
                    holder.optionButton.setBackgroundResource(DrawableIds.wrongBg);
                }
                holder.optionButton.setTextColor(0xFFFFFFFF);
            } else {
                holder.optionButton.setBackgroundResource(DrawableIds.defaultBg);
                holder.optionButton.setTextColor(Color.DKGRAY);
            }

            // Every property is set again on each bind, because a recycled cell still carries the
            // previous question's state.
            holder.optionButton.setText(String.valueOf(position + 1));

            // Jump back to the chosen question
            convertView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    getPageProgressText(ActivityExercise.this).setText(String.format(Locale.getDefault(), "%s %d/%d", getQuestions(ActivityExercise.this).get(position).getExplanation(), position + 1, getQuestions(ActivityExercise.this).size()));
                    // Leaving review mode and hiding the footer returns to the pages before the
                    // pager jumps to the chosen index.
                    setReviewMode(ActivityExercise.this, false);
                    getFooterLayout(ActivityExercise.this).setVisibility(View.GONE);
                    getViewPager(ActivityExercise.this).setCurrentItem(position);
                }
            });

            return convertView;
        }
    }

    /**
     * @description 答题卡条目ViewHolder
     */
    public static class OptionViewHolder {
        public RadioButton optionButton;
        public OptionViewHolder(RadioButton button) {
            optionButton = button;
        }
    }

    /**
     * @description 历史记录条目ViewHolder
     */
    public static class RecordViewHolder {
        public TextView dateView;
        public TextView valueView;

        public RecordViewHolder(TextView date, TextView value) {
            dateView = date;
            valueView = value;
        }
    }

    /**
     * @description 历史记录适配器
     */
    public static class RecordListAdapter extends BaseListAdapter<QuizCard> {
        /**
         * Lists every QuizCard from the last record reply, showing a shortened title and the
         * integer part of the question field.
         */
        public RecordListAdapter(Context context, List<QuizCard> list) {
            super(context, list);
        }


        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            RecordViewHolder holder;
            if (convertView == null) {
                // The record row layout must contain the dateText and valueText views.
                convertView = layoutInflater.inflate(LayoutRes.recordItem, parent, false);
                TextView dateView = convertView.findViewById(ResourceIds.dateText);
                TextView valueView = convertView.findViewById(ResourceIds.valueText);
                holder = new RecordViewHolder(dateView, valueView);
                convertView.setTag(holder);
            } else {
                holder = (RecordViewHolder) convertView.getTag();
            }

            QuizCard card = datas.get(position);

            // As in the result header, a title shorter than 16 characters is shown whole.
            holder.dateView.setText(card.getTitle().substring(0, Math.min(16, card.getTitle().length())));
            // Only the integer part of the value is shown
            if (card.getQuestion().contains(".")) {
                // split takes a regular expression, so the dot is escaped. For example, "85.5"
                // shows as "85".
                holder.valueView.setText(card.getQuestion().split("\\.")[0]);
            } else {
                holder.valueView.setText(card.getQuestion());
            }

            return convertView;
        }
    }

    /**
     * @description 题目页面适配器
     */
    public class QuestionPagerAdapter extends androidx.fragment.app.FragmentStatePagerAdapter {
        public FragmentManager fragmentManager;
        public final List<Fragment> fragments;
        public final int pageCount;
        /**
         * The fragment the pager last made primary. The delete action in exerType 1 reads its
         * ex_index.
         */
        public BaseAudioFragment currentFragment;
        public ArrayList<QuestionData> questionList;

        /**
         * pageCount is fixed when the adapter is built. The fragment list must not change size
         * afterwards, or getCount and getItem disagree.
         */
        public QuestionPagerAdapter(ArrayList<QuestionData> questionList, FragmentManager fm, List<Fragment> fragments, int pageCount) {
            super(fm);
            fragmentManager = fm;
            this.pageCount = pageCount;
            this.fragments = fragments;
            this.questionList = questionList;
        }

        /**
         * Chooses the fragment class from the page's tag and hands it the full question list with
         * its index. The cast must match the class buildFragments created for the same code.
         */
        @Override
        public Fragment getItem(int position) {
            // "type1" also occurs in the tags of codes 10 to 13, so those are excluded here and
            // matched by their own branches below. The index before "_type" cannot create a false
            // match, because the search always includes "type".
            if (getFragmentTags(ActivityExercise.this).get(position).contains("type1")
                    && !getFragmentTags(ActivityExercise.this).get(position).contains("type10")
                    && !getFragmentTags(ActivityExercise.this).get(position).contains("type11")
                    && !getFragmentTags(ActivityExercise.this).get(position).contains("type12")
                    && !getFragmentTags(ActivityExercise.this).get(position).contains("type13")) {
                LessonFragment lessonFragment = (LessonFragment) fragments.get(position);
                lessonFragment.setItems(questionList, position);
                return lessonFragment;
            } else if (getFragmentTags(ActivityExercise.this).get(position).contains("type2")) {
                AudioGridFragment pictureMatchFragment = (AudioGridFragment) fragments.get(position);
                pictureMatchFragment.setItems(questionList, position);
                return pictureMatchFragment;
            } else if (getFragmentTags(ActivityExercise.this).get(position).contains("type3")) {
                WordChoiceFragment sentenceMatchFragment = (WordChoiceFragment) fragments.get(position);
                sentenceMatchFragment.setItems(questionList, position);
                return sentenceMatchFragment;
            } else if (getFragmentTags(ActivityExercise.this).get(position).contains("type4")) {
                AudioChoiceFragment pictureReadFragment = (AudioChoiceFragment) fragments.get(position);
                pictureReadFragment.setData(questionList, position);
                return pictureReadFragment;
            } else if (getFragmentTags(ActivityExercise.this).get(position).contains("type5")) {
                FillBlankFragment3 orderChoiceFragment = (FillBlankFragment3) fragments.get(position);
                orderChoiceFragment.setItems(questionList, position);
                return orderChoiceFragment;
            } else if (getFragmentTags(ActivityExercise.this).get(position).contains("type6")) {
                SortFragment listenEnvFragment = (SortFragment) fragments.get(position);
                listenEnvFragment.setQuestionList(questionList, position);
                return listenEnvFragment;
            } else if (getFragmentTags(ActivityExercise.this).get(position).contains("type7")) {
                FillBlankFragment5 orderMatchFragment = (FillBlankFragment5) fragments.get(position);
                orderMatchFragment.setExerciseData(questionList, position);
                return orderMatchFragment;
            } else if (getFragmentTags(ActivityExercise.this).get(position).contains("type8")) {
                FillBlankFragment exerciseReadAudioFragment = (FillBlankFragment) fragments.get(position);
                exerciseReadAudioFragment.setItems(questionList, position);
                return exerciseReadAudioFragment;
            } else if (getFragmentTags(ActivityExercise.this).get(position).contains("type9")) {
                FillBlankFragment6 readMatchFragment = (FillBlankFragment6) fragments.get(position);
                readMatchFragment.setData(questionList, position);
                return readMatchFragment;
            } else if (getFragmentTags(ActivityExercise.this).get(position).contains("type10") || getFragmentTags(ActivityExercise.this).get(position).contains("type12")) {
                QuizFragment exerciseDictationFragment = (QuizFragment) fragments.get(position);
                exerciseDictationFragment.setItems(questionList, position);
                return exerciseDictationFragment;
            } else if (getFragmentTags(ActivityExercise.this).get(position).contains("type11")) {
                FillBlankFragment2 translationFragment = (FillBlankFragment2) fragments.get(position);
                translationFragment.setData(questionList, position);
                return translationFragment;
            } else if (getFragmentTags(ActivityExercise.this).get(position).contains("type13")) {
                FillBlankFragment4 finishSentenceFragment = (FillBlankFragment4) fragments.get(position);
                finishSentenceFragment.setItems(questionList, position);
                return finishSentenceFragment;
            } else {
                // Reached only for a tag that matches no known code.
                return null;
            }
        }

        /**
         * Fixed at construction from pageFragments.size(), not from the question list.
         */
        @Override
        public int getCount() {
            return pageCount;
        }

        /**
         * Called by the pager for the page in view. Every page object must be a BaseAudioFragment,
         * or this cast throws ClassCastException.
         */
        @Override
        public void setPrimaryItem(ViewGroup container, int position, Object object) {
            currentFragment = (BaseAudioFragment) object;
            super.setPrimaryItem(container, position, object);
        }
    }
}

/*
 * Shows a grid of practice units for the user's current book. When an unlocked unit is tapped, it
 * fetches that unit's questions and opens the exercise screen. injectView inflates the binding and
 * caches the grid, the toolbar's back area and the title. initData asks AsyncHttpPost for the
 * units of myuser.curBook and passes unitsHandler, which builds LessonItem rows for
 * ExerciseAdapter. A tap stores the item in AppGlobals.listener and its id in unitId, then
 * requests questions with questionsHandler; that handler builds QuestionData, places the list in
 * AppGlobals.wordList and starts ActivityExercise. Locked cells open PayDemoActivity instead.
 */
package com.nordetor.dmxgnyytbkt.exs;

import app.ui.binding.GridRelativePageBinding;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nordetor.dmxgnyytbkt.alipay.PayDemoActivity;
import com.nordetor.dmxgnyytbkt.application.MyApplication;
import com.nordetor.app.util.AppGlobals;
import com.nordetor.app.util.AppPrefs;
import com.nordetor.app.util.AsyncHttpPost;
import com.nordetor.app.util.ToastUtils;
import com.nordetor.dmxgnyytbkt.view.BaseActivity;
import com.nordetor.dmxgnyytbkt.view.BaseListAdapter;

import java.io.File;
import java.util.ArrayList;

import statusbar.StatusBarUtil;

import density.DensityUtil2;

import app.exercise.fillblank.LessonItem;
import app.exercise.fillblank.QuestionData;

import org.json.JSONArray;
import org.xutils.image.ImageOptions;
import org.xutils.x;

import res.DrawableIds;
import res.LayoutIds;
import res.ResourceIds;

public class HomeExeActivity extends BaseActivity {

    /**
     * Id of the unit last tapped in the grid, set through setUnitId just before the question
     * request; questionsHandler copies it into each QuestionData.
     */
    public String unitId;

    /**
     * Built once in onCreate and shared by every grid cell's image load through getImageOptions.
     */
    public ImageOptions imageOptions;

    /**
     * Inflated in injectView; initImmersionBar reads its toolbar, so it must be set before that
     * call.
     */
    public GridRelativePageBinding binding;

    public GridView gridView;
    public LinearLayout containerLayout;
    public TextView titleText;

    @Override
    public void initView() {
        titleText.setText("同步练习");
    }

    @Override
    public void setListener() {
        containerLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    @Override
    public void initData() {
        // A book id of zero or less sends no request, so the grid stays empty and no toast is
        // shown.
        if(myuser.curBook>0)
            AsyncHttpPost.getInstance(unitsHandler).testunits(String.valueOf(myuser.curBook));
    }

    @Override
    public void injectView() {
        super.injectView();
        // The views are taken from the inflated binding rather than found by id, so the three
        // fields below are only valid after this method runs.
        binding = GridRelativePageBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        gridView = binding.gridView;
        containerLayout = binding.toolbar.containerLayout;
        titleText = binding.toolbar.subtitleText;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // When the base class reports the activity as not valid, imageOptions is never built.
        if (!isActivityValid()) {
            return;
        }

        // Each cell image is sized to a 120dp square, converted to pixels for this screen, centred
        // without scaling, and the same placeholder is used while loading and on failure.
        imageOptions = new ImageOptions.Builder()
                .setSize(DensityUtil2.dpToPx(this, 120.0F), DensityUtil2.dpToPx(this, 120.0F))
                .setImageScaleType(ImageView.ScaleType.CENTER)
                .setLoadingDrawableId(DrawableIds.placeholder)
                .setFailureDrawableId(DrawableIds.placeholder)
                .build();
    }

    @Override
    public void initImmersionBar() {
        super.initImmersionBar();
        // Pads the toolbar view from the binding so it sits below the status bar; this needs
        // binding to be inflated already.
        StatusBarUtil.setStatusBarPadding(this, binding.toolbar.toolbar);
    }


    /**
     * Runs on the main looper so it can set the grid adapter and show toasts directly. It only
     * accepts message 135; any other code gives the error toast, a null payload gives the
     * three-dot toast and an empty array gives the two-dot toast.
     */
    public Handler unitsHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (null == msg) {
                return;
            }
            // 处理同步练习返回
            if (msg.what == 135) {
                // Each element is itself a JSONArray row read by position: index 1 is the unit id
                // (default 0), index 2 the title, and indexes 7 and 8 both default to "0.0%".
                JSONArray array = (JSONArray) msg.obj;
                if (array != null) {
                    ArrayList<LessonItem> exercisesList = new ArrayList<LessonItem>();
                    for (int i = 0; i < array.length(); i++) {
                        LessonItem item = new LessonItem();
                        JSONArray array1 = array.optJSONArray(i);
                        int unitId = array1.optInt(1, 0);
                        String title = array1.optString(2, "");
                        String content = array1.optString(7, "0.0%");
                        String audioUrl = array1.optString(8, "0.0%");
                        // The numeric unit id is kept as a string in content; the tap listener
                        // later passes it back to setUnitId and to the question request.
                        item.setContent(String.valueOf(unitId));
                        item.setPosition(i);
                        item.setTitle(title);
                        item.setUserId(myuser.curBook);
                        // These two fields are later used by the adapter: analysis as the cached
                        // image's file name and audioUrl as the remote image address.
                        item.analysis = content;
                        item.audioUrl = audioUrl;
                        exercisesList.add(item);
                    }

                    if (exercisesList.size() > 0) {
                        ExerciseAdapter adapter = new ExerciseAdapter(HomeExeActivity.this, exercisesList);
                        // A new adapter replaces any earlier one, so a repeated reply redraws the
                        // whole grid.
                        getGridView(HomeExeActivity.this).setAdapter(adapter);
                    } else ToastUtils.showShort("数据整理中..");
                } else ToastUtils.showShort("数据整理中...");
            } else ToastUtils.showShort("获取练习单元信息出错！");
        }
    };

    /**
     * Main-looper handler for the question list of the tapped unit. Message 136 with a non-empty
     * array starts the exercise screen; 136 with a null or empty array does nothing at all; any
     * other code shows the toast.
     */
    public Handler questionsHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg != null) {
                // 获取单元题目列表
                if (msg.what == 136) {
                    JSONArray array = null;
                    array = (JSONArray) msg.obj;
                    if (array != null) {
                        ArrayList<QuestionData> wordList = new ArrayList<QuestionData>();
                        for (int i = 0; i < array.length(); i++) {
                            QuestionData item = new QuestionData();
                            int word_id, word_type;
                            String word_title;
                            String word_choose_img;
                            String word_audioname;

                            String blanks;
                            String standardAnswers;
                            String answers;
                            String analysis;
                            String hiddenChoices;
                            String content;

                            // Row layout by index: 0 id, 1 type, 2 title, 3 choices, 4 hidden
                            // choices, 5 blanks, 6 standard answers, 7 analysis, 8 audio name, 9
                            // answers, 10 content; a missing entry becomes 0 or "".
                            JSONArray array1 = array.optJSONArray(i);
                            word_id = array1.optInt(0, 0);
                            word_type = array1.optInt(1, 0);
                            word_title = array1.optString(2, "");
                            word_choose_img = array1.optString(3, "");
                            hiddenChoices = array1.optString(4, "");
                            blanks = array1.optString(5, "");
                            standardAnswers = array1.optString(6, "");
                            analysis = array1.optString(7, "");
                            word_audioname = array1.optString(8, "");
                            answers = array1.optString(9, "");
                            content = array1.optString(10, "");

                            // Type 16 is folded into 8 before the branches below, so its stored
                            // extra tip is "8" and it takes the case 8 label.
                            if (word_type == 16) word_type = 8;
                            // Type 4 appends the answers to the title after a caret, e.g. "Q" and
                            // "A" give "Q^A". Type 5 turns each "##" in the choices into a CRLF
                            // line break, so "a##b" gives "a\r\nb".
                            if (word_type == 4) {
                                word_title += "^" + answers;
                            } else if (word_type == 5) {
                                word_choose_img = word_choose_img.replace("##", "\r\n");
                            } else if (word_type == 9) {
                                word_title = word_title.replace("___", "____");
                            } else if (word_type == 10) {
                                word_title = word_title.replace("^", " ");
                            } else if (word_type == 11 || word_type == 13) {
                                word_title = word_title.replace("___", "________");
                                if (blanks.contains("/")) {
                                    blanks = blanks.split("/")[0];
                                }
                            }

                            // The question id, the current book id and the chosen unit id are
                            // stored through the setters named here. Standard answers go through
                            // both setSource and setStandardAnswers, and the numeric type through
                            // setExtraTip.
                            item.setAnswer(String.valueOf(word_id));
                            item.setAudioLink(String.valueOf(myuser.curBook));
                            item.setHiddenChoices(getUnitId(HomeExeActivity.this));
                            item.setSource(standardAnswers);
                            item.setExtraTip(String.valueOf(word_type));
                            // Maps the numeric type to its display label; any value outside 1 to
                            // 13 gets the catch-all label.
                            switch (word_type) {
                                case 1:
                                    item.setType("选择题");
                                    break;
                                case 2:
                                    item.setType("图片选择题");
                                    break;
                                case 3:
                                    item.setType("排序题");
                                    break;
                                case 4:
                                    item.setType("听力选择题");
                                    break;
                                case 5:
                                    item.setType("匹配题");
                                    break;
                                case 6:
                                    item.setType("图片匹配题");
                                    break;
                                case 7:
                                    item.setType("单空格填空");
                                    break;
                                case 8:
                                    item.setType("完型填空");
                                    break;
                                case 9:
                                    item.setType("填空题");
                                    break;
                                case 10:
                                    item.setType("翻译题");
                                    break;
                                case 11:
                                    item.setType("提示填空题");
                                    break;
                                case 12:
                                    item.setType("改写句子题");
                                    break;
                                case 13:
                                    item.setType("完成句子题");
                                    break;
                                default:
                                    item.setType("其他题");
                                    break;
                            }
                            item.setAudio(word_audioname);
                            item.setContent(content);
                            item.setRemark(word_title);
                            item.setChoices(word_choose_img);
                            item.tip = hiddenChoices;
                            item.setBlanks(blanks);
                            item.setStandardAnswers(standardAnswers);
                            item.hint = analysis;
                            item.setAnswers(answers);
                            // Each question starts out as not submitted.
                            item.setSubmitted(false);
                            wordList.add(item);
                        }
                        if (wordList.size() > 0) {
                            // The list reaches ActivityExercise through the static
                            // AppGlobals.wordList, not the intent. The book name comes from
                            // AppGlobals.listener, so the tap listener must set listener before
                            // this request is sent.
                            AppGlobals.wordList = wordList;
                            Intent intent = new Intent(HomeExeActivity.this, ActivityExercise.class);
                            intent.putExtra("DoExerType", 0);
                            intent.putExtra("ExerBookName", AppGlobals.listener.getTitle());
                            startActivity(intent);
                        }
                    }
                } else {// 数据整理中
                    ToastUtils.showShort("数据整理中！");
                }
            }
        }
    };

    /**
     * Grid adapter over LessonItem rows; it draws each unit's image and title and decides whether
     * the cell is locked.
     */
    public class ExerciseAdapter extends BaseListAdapter {
        public ExerciseAdapter(Context context, ArrayList<LessonItem> exercisesList) {
            super(context, exercisesList);
        }

        @Override
        public long getItemId(int i) {
            // The row position doubles as the item id.
            return i;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            View view = convertView;

            ViewHolder mViewHolder;
            // A fresh cell inflates the layout and keeps its views in a ViewHolder tag; a recycled
            // cell reuses that tag, so no findViewById runs on reuse.
            if (view == null) {
                view = this.layoutInflater.inflate(LayoutIds.item, parent, false);

                TextView badgeText = view.findViewById(ResourceIds.badge_text);
                TextView titleText = view.findViewById(ResourceIds.title_text);
                ImageView imageView = view.findViewById(ResourceIds.image);
                LinearLayout lockLayout = view.findViewById(ResourceIds.lock_layout);

                mViewHolder = new ViewHolder(
                        badgeText, titleText, imageView, lockLayout
                );
                view.setTag(mViewHolder);
            } else {
                mViewHolder = (ViewHolder) view.getTag();
            }

            LessonItem item = (LessonItem) datas.get(position);
            // Cache path is cacheDir plus book id, underscore and the item's analysis value. For
            // example, book 12 and "u1.png" give cacheDir + "12_u1.png".
            String audioCache = MyApplication.cacheDir + myuser.curBook + "_" + item.analysis;
            String imageUrl = null;
            File audioFile = new File(audioCache);
            // 加载页面图片
            if (!audioFile.exists()) {
                imageUrl = MyApplication.getInstance().getProxyUrl(item.audioUrl + "&filename=" + item.analysis);
            } else {
                imageUrl = audioCache;
            }

            x.image().bind(mViewHolder.imageView, imageUrl, getImageOptions(HomeExeActivity.this), null);
            mViewHolder.badgeText.setVisibility(View.GONE);
            mViewHolder.titleText.setText(item.getTitle());

            String bookId = AppPrefs.getBookStatus(HomeExeActivity.this);
            // A cell is unlocked when the book status is "1", when it is the first cell (position
            // 0), or when the free flag is 1. For example, position 2 with status "0" and free
            // flag 0 shows the lock.
            if (bookId.equals("1") || position <= 0 || AppPrefs.getIfFree(HomeExeActivity.this) == 1)
                mViewHolder.lockLayout.setVisibility(View.GONE);
            else {
                mViewHolder.lockLayout.setVisibility(View.VISIBLE);
            }

            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The lock test is repeated at tap time, so a change in prefs after the cell
                    // was drawn is honoured.
                    String bookId = AppPrefs.getBookStatus(HomeExeActivity.this);
                    if (bookId.equals("1") || position <= 0 || AppPrefs.getIfFree(HomeExeActivity.this) == 1) {
                        AppGlobals.listener = item;
                        // The order here matters: the item and unit id must be stored before the
                        // request, because questionsHandler reads both when the reply arrives.
                        HomeExeActivity.setUnitId(HomeExeActivity.this, item.getContent());
                        AsyncHttpPost.getInstance(questionsHandler).get_testlist(HomeExeActivity.getUnitId(HomeExeActivity.this));
                        return;
                    }
                    // Locked cells lead to the payment screen instead of loading questions.
                    Intent intent = new Intent(HomeExeActivity.this, PayDemoActivity.class);
                    startActivity(intent);

                }
            });
            return view;
        }
    }

    /**
     * Static accessors let the anonymous handlers and the inner adapter reach the activity's
     * fields through an explicit instance.
     */
    public static ImageOptions getImageOptions(HomeExeActivity activity) {
        return activity.imageOptions;
    }


    public static GridView getGridView(HomeExeActivity activity) {
        return activity.gridView;
    }

    public static String getUnitId(HomeExeActivity activity) {
        return activity.unitId;
    }

    public static void setUnitId(HomeExeActivity activity, String unitId) {
        activity.unitId = unitId;
    }


    /**
     * Holds one grid cell's views so that recycled cells skip the view lookups; badgeText is
     * always hidden in getView.
     */
    public static class ViewHolder {
        public TextView badgeText;
        public TextView titleText;
        public ImageView imageView;
        public LinearLayout lockLayout;

        public ViewHolder(TextView badgeText, TextView titleText, ImageView imageView, LinearLayout lockLayout) {
            this.badgeText = badgeText;
            this.titleText = titleText;
            this.imageView = imageView;
            this.lockLayout = lockLayout;
        }
    }
}

/*
 * Shows a chapter-by-chapter catalog of saved exercise questions and opens practice sessions for
 * one chapter and question type. onCreate sends a catalog request through AsyncHttpPost with
 * dataHandler as the receiver, and the reply comes back as message 158. The handler groups the
 * reply rows into ChapterGroup objects, each holding SectionItem rows, and hands them to
 * ChapterAdapter for the ExpandableListView. Tapping an unlocked child stores the chapter and
 * section names, then requests that section's questions. The reply comes back as message 159 and
 * is turned into QuestionData objects, which are placed in AppGlobals.wordList before
 * ActivityExercise is started.
 */
package com.nordetor.dmxgnyytbkt.ctb;

import app.ui.binding.ExpandableListPageBinding;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nordetor.dmxgnyytbkt.alipay.PayDemoActivity;
import com.nordetor.dmxgnyytbkt.exs.ActivityExercise;
import com.nordetor.app.util.AppGlobals;
import com.nordetor.app.util.AsyncHttpPost;
import com.nordetor.app.util.SessionUtil;
import com.nordetor.app.util.ToastUtil;
import com.nordetor.dmxgnyytbkt.view.BaseActivity;

import app.exercise.fillblank.QuestionData;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import statusbar.StatusBarUtil;

import org.json.JSONArray;

import app.res2.DimenRes;
import res.DrawableIds;
import app.res2.LayoutRes;
import res.ResourceIds;

/**
 * Activity that owns the view binding, the response handler and the adapter. All UI updates from
 * network replies go through dataHandler.
 */
public class HomeExerBookActivity extends BaseActivity {
    /**
     * Set in injectView. initImmersionBar and every cached view field below read from it, so they
     * depend on injectView having run first.
     */
    public ExpandableListPageBinding binding;
    public TextView titleView;
    public LinearLayout backLayout;
    public ExpandableListView expandableListView;
    /**
     * Written by the child-row click just before the question request. Read when message 159
     * arrives to build the exercise title.
     */
    public String chapterName;
    public String sectionName;
    /**
     * Shown only when the catalog reply yields no chapters, and hidden otherwise.
     */
    public TextView emptyView;


    @Override
    public void initImmersionBar() {
        super.initImmersionBar();
        // Reads binding, so a call before injectView would hit a null binding.
        StatusBarUtil.setTitleBar(this, binding.toolbar.toolbar);
    }

    @Override
    public void injectView() {
        super.injectView();

        // Inflates the layout and installs it as the content view. The four view fields are then
        // cached from the same binding.
        binding = ExpandableListPageBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        titleView = binding.toolbar.subtitleText;
        backLayout = binding.toolbar.containerLayout;
        expandableListView = binding.expandableListView;
        emptyView = binding.textView;
    }
    /**
     * Bound to the main looper, so list and visibility changes made here run on the UI thread. A
     * null message is ignored. Code 158 carries the catalog, code 159 carries a question list, and
     * any other code only shows a short toast.
     */
    public Handler dataHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message message) {
            super.handleMessage(message);
            if (message != null) {
                switch (message.what) {
                    default:
                        ToastUtil.showShort("内容整理中");
                        break;
                    case 158:
                        // Each element is a row array read by index: 0 chapter id, 1 question
                        // type, 2 count, 3 and 4 two text parts joined into the chapter name.
                        JSONArray jSONArray = (JSONArray) message.obj;
                        // 一级
                        List<ChapterGroup> chaptersList = new ArrayList<ChapterGroup>();
                        ChapterGroup chapterItem = null;
                        // Starts at 0, so leading rows whose chapter id is 0 never open a group.
                        // chapterItem stays null for them and the check below skips them.
                        int lastChapterId = 0;
                        if (jSONArray != null) {
                            for (int i = 0; i < jSONArray.length(); i++) {
                                JSONArray jSONArray2 = jSONArray.optJSONArray(i);
                                int chapterId = jSONArray2.optInt(0, 0);
                                int type = jSONArray2.optInt(1, 0);
                                int count = jSONArray2.optInt(2, 0);
                                String strText1 = jSONArray2.optString(3, "");
                                String strText2 = jSONArray2.optString(4, "");

                                // Grouping depends on row order: only a change of id from the
                                // previous row starts a new group. For example, ids 1,1,2 give two
                                // chapters, but 1,2,1 give three.
                                if (chapterId != lastChapterId) {
                                    chapterItem = new ChapterGroup();
                                    // The chapter name comes from the first row of each run. Later
                                    // rows of the same chapter only add sections.
                                    chapterItem.setName(strText1 + " " + strText2);
                                    chapterItem.setId(chapterId);
                                    chaptersList.add(chapterItem);
                                }

                                if (chapterItem != null) {
                                    // 每个章节的总数量
                                    chapterItem.addCount(count);

                                    // 添加二级
                                    List<ChapterGroup.SectionItem> sections = chapterItem.getSections();
                                    ChapterGroup.SectionItem sectionItem = new ChapterGroup.SectionItem();

                                    sectionItem.setType(type);
                                    sectionItem.setCount(count);
                                    sectionItem.resolveTypeText();
                                    sections.add(sectionItem);
                                }
                                // Updated for every row, including skipped ones, so the next
                                // comparison is always against the row just read.
                                lastChapterId = chapterId;
                            }
                        }

                        if (chaptersList.size() > 0) {
                            emptyView.setVisibility(View.GONE);

                            //chaptersList 为ArrayList对象
                            for (int i = 0; i < chaptersList.size(); i++) {
                                ChapterGroup g = chaptersList.get(i);
                                List<ChapterGroup.SectionItem> sections = g.getSections();

                                ChapterGroup.SectionItem sectionItem = new ChapterGroup.SectionItem();

                                sectionItem.setType(0);
                                sectionItem.setCount(g.getCount());
                                sectionItem.resolveTypeText();

                                sections.add(sectionItem);
                            }

                            // The cast holds because the list was created as an ArrayList above.
                            // Each catalog reply builds a fresh adapter, replacing the old data.
                            ChapterAdapter adapter = new ChapterAdapter(HomeExerBookActivity.this, (ArrayList<ChapterGroup>) chaptersList);
                            expandableListView.setAdapter(adapter);
                            // Only reached with at least one chapter, so group 0 always exists
                            // here.
                            expandableListView.expandGroup(0);

                            // 设置一个分组展开的时候就关闭其他分组
                            expandableListView.setOnGroupExpandListener(new ExpandableListView.OnGroupExpandListener() {
                                @Override
                                public void onGroupExpand(int groupPosition) {
                                    // 设置只展开一个列表的代码
                                    int groupCount = expandableListView.getExpandableListAdapter().getGroupCount();
                                    for (int i = 0; i < groupCount; i++) {
                                        if (i != groupPosition) {
                                            // 关闭其他分组
                                            expandableListView.collapseGroup(i);
                                        }
                                    }
                                }
                            });
                        } else {
                            // An empty or null reply leaves any earlier adapter in place and only
                            // reveals the empty text.
                            emptyView.setVisibility(View.VISIBLE);
                        }
                        break;
                    case 159:
                        // Each question row is read by index 0 to 12. Missing entries fall back to
                        // 0 or an empty string.
                        JSONArray jSONArray1 = (JSONArray) message.obj;
                        if (jSONArray1 != null) {
                            ArrayList<QuestionData> wordList = new ArrayList<QuestionData>();
                            for (int i = 0; i < jSONArray1.length(); i++) {
                                JSONArray jSONArray2 = jSONArray1.optJSONArray(i);
                                int questionID = jSONArray2.optInt(0, 0);
                                int questionType = jSONArray2.optInt(1, 0);
                                String questionContent = jSONArray2.optString(2, "");
                                String questionChoices = jSONArray2.optString(3, "");
                                String questionTip = jSONArray2.optString(4, "");
                                String questionBlanks = jSONArray2.optString(5, "");
                                String questionSource = jSONArray2.optString(6, "");
                                String questionHint = jSONArray2.optString(7, "");
                                String questionAudio = jSONArray2.optString(8, "");
                                String questionAnswers = jSONArray2.optString(9, "");
                                String questionMaterial = jSONArray2.optString(10, "");
                                String questionAudioLink = jSONArray2.optString(11, "");
                                String questionHiddenChoices = jSONArray2.optString(12, "");


                                // The remap happens before both the text preprocessing and the
                                // naming switch, so a type 16 question is handled and labelled
                                // exactly like type 8, and extraTip records "8".
                                if (questionType == 16) {
                                    //类型16按类型8处理
                                    questionType = 8;
                                }

                                //统一做一些前置数据的修改
                                if (questionType == 4) {
                                    //题干后以^拼接答案
                                    questionContent = questionContent + "^" + questionAnswers;
                                } else if (questionType == 5) {
                                    //匹配题选项处理换行
                                    questionChoices = questionChoices.replace("##", "\r\n");
                                } else if (questionType == 9) {
                                    //填空题，答案4个下划线
                                    questionContent = questionContent.replace("___", "____");
                                } else if (questionType == 10) {
                                    //翻译题把^替换成空格
                                    questionContent = questionContent.replace("^", " ");
                                } else if (questionType == 11 || questionType == 13) {
                                    //提示填空、完成句子把下划线设置成8个
                                    questionContent = questionContent.replace("___", "________");
                                }

                                // The setters do not match the field names one to one. setAnswer
                                // receives the question id, setExtraTip the type, setContent the
                                // material (index 10), and setRemark the preprocessed stem.
                                // setSource and setStandardAnswers both receive index 6.
                                QuestionData mq = new QuestionData();
                                mq.setAnswer(String.valueOf(questionID));
                                mq.setAudioLink(String.valueOf(questionAudioLink));
                                mq.setHiddenChoices(String.valueOf(questionHiddenChoices));
                                mq.setSource(questionSource);
                                mq.setExtraTip(String.valueOf(questionType));

                                // The labels for types 1 to 13 are the same strings
                                // SectionItem.resolveTypeText uses, so a label change must be made
                                // in both places to keep the catalog and the exercise screen
                                // consistent.
                                switch (questionType) {
                                    case 1:
                                        mq.setTypeName("选择题");
                                        break;
                                    case 2:
                                        mq.setTypeName("图片选择题");
                                        break;
                                    case 3:
                                        mq.setTypeName("排序题");
                                        break;
                                    case 4:
                                        mq.setTypeName("听力选择题");
                                        break;
                                    case 5:
                                        mq.setTypeName("匹配题");
                                        break;
                                    case 6:
                                        mq.setTypeName("图片匹配题");
                                        break;
                                    case 7:
                                        mq.setTypeName("单空格填空");
                                        break;
                                    case 8:
                                        mq.setTypeName("完型填空");
                                        break;
                                    case 9:
                                        mq.setTypeName("填空题");
                                        break;
                                    case 10:
                                        mq.setTypeName("翻译题");
                                        break;
                                    case 11:
                                        mq.setTypeName("提示填空题");
                                        break;
                                    case 12:
                                        mq.setTypeName("改写句子题");
                                        break;
                                    case 13:
                                        mq.setTypeName("完成句子题");
                                        break;
                                    default:
                                        mq.setTypeName("其他题");
                                        break;
                                }

                                mq.setAudio(questionAudio);
                                mq.setContent(questionMaterial);
                                mq.setRemark(questionContent);
                                mq.setChoices(questionChoices);
                                mq.tip = questionTip;
                                mq.setBlanks(questionBlanks);
                                mq.setStandardAnswers(questionSource);
                                mq.hint = questionHint;
                                mq.setAnswers(questionAnswers);
                                // Every question starts unsubmitted.
                                mq.setSubmitted(false);

                                wordList.add(mq);
                            }

                            // A reply with no rows launches nothing and shows no message.
                            if (wordList.size() > 0) {
                                // The list reaches ActivityExercise through this static field, not
                                // through the intent, so it must be assigned before startActivity.
                                AppGlobals.wordList = wordList;

                                Intent mIntent = new Intent(HomeExerBookActivity.this, ActivityExercise.class);
                                // The exercise title joins the chapter and section names stored by
                                // the last child click. If no click set them, they read "null".
                                mIntent.putExtra("DoExerType", 1);
                                mIntent.putExtra("ExerBookName", chapterName + " " + sectionName);
                                startActivity(mIntent);
                            }
                        }
                        break;
                }
            }
        }
    };
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Stops setup when the base class reports the activity as unusable, before any view is
        // touched.
        if (!isActivityValid()) return;

        titleView.setText("错题本");
        // 隐藏系统的展开箭头
        expandableListView.setGroupIndicator(null);

        // The reply is delivered to dataHandler as message 158.
        AsyncHttpPost.getInstance(dataHandler).exerbookcata();
    }

    /**
     * 一级分组
     * 包含一级分组内容别，以及一级分组下的子项数据
     */
    public static class ChapterGroup {
        /**
         * Chapter id from column 0 of the catalog row. It is sent back unchanged in the question
         * request.
         */
        public int id;
        public String name;
        /**
         * Grows only through addCount, starting from 0. After loading, it equals the sum of this
         * chapter's typed section counts.
         */
        public int count = 0;
        /**
         * Ordered as the catalog rows arrived, then the type 0 summary item appended last by the
         * handler.
         */
        public List<SectionItem> sections = new ArrayList<>();

        public int getId() {
            return this.id;
        }

        public List<SectionItem> getSections() {
            return this.sections;
        }

        public int getCount() {
            return this.count;
        }

        public String getName() {
            return this.name;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void addCount(int count) {
            this.count += count;
        }

        /**
         * One child row. text stays null until resolveTypeText runs, so it must be called after
         * setType for the row title to show.
         */
        public static class SectionItem {
            public String text;
            public int count;
            public int type;

            public int getCount() {
                return this.count;
            }


            public void setType(int type) {
                this.type = type;
            }

            public void setCount(int count) {
                this.count = count;
            }

            public String getText() {
                return this.text;
            }


            /**
             * Type 0 is the synthetic all-types row, and 1 to 13 map to fixed labels. Any other
             * value, including 16, gets the default label, because the catalog path does not remap
             * 16 the way the question path does.
             */
            public void resolveTypeText() {
                switch (this.type) {
                    case 0: {
                        this.text = "所有题型";
                        break;
                    }
                    case 1: {
                        this.text = "选择题";
                        break;
                    }
                    case 2: {
                        this.text = "图片选择题";
                        break;
                    }
                    case 3: {
                        this.text = "排序题";
                        break;
                    }
                    case 4: {
                        this.text = "听力选择题";
                        break;
                    }
                    case 5: {
                        this.text = "匹配题";
                        break;
                    }
                    case 6: {
                        this.text = "图片匹配题";
                        break;
                    }
                    case 7: {
                        this.text = "单空格填空";
                        break;
                    }
                    case 8: {
                        this.text = "完型填空";
                        break;
                    }
                    case 9:
                        this.text = "填空题";
                        break;
                    case 10:
                        this.text = "翻译题";
                        break;
                    case 11:
                        this.text = "提示填空题";
                        break;
                    case 12:
                        this.text = "改写句子题";
                        break;
                    case 13:
                        this.text = "完成句子题";
                        break;
                    default: {
                        this.text = "其他题";
                        break;
                    }
                }

            }

            /**
             * Passed as the type argument of the question request, so the summary row asks with
             * type 0.
             */
            public int getType() {
                return this.type;
            }
        }
    }

    /**
     * 适配器
     */
    public class ChapterAdapter extends BaseExpandableListAdapter {
        public final LayoutInflater inflater;
        /**
         * Holds the same list object the handler built. Positions here are the group positions the
         * list view reports.
         */
        public final ArrayList<ChapterGroup> chapters;

        public ChapterAdapter(Context context, ArrayList<ChapterGroup> chapters) {
            this.inflater = LayoutInflater.from(context);
            this.chapters = chapters;
        }

        // 获取分组的个数
        @Override
        public int getGroupCount() {
            return chapters.size();
        }

        // 获取指定分组中的子选项的个数
        @Override
        public int getChildrenCount(int groupPosition) {
            // Includes the appended summary row, so a chapter with two typed rows reports three
            // children.
            return chapters.get(groupPosition).getSections().size();
        }

        // 获取指定的分组数据
        @Override
        public Object getGroup(int groupPosition) {
            return chapters.get(groupPosition);
        }

        // 获取指定分组中的指定子选项数据
        @Override
        public Object getChild(int groupPosition, int childPosition) {
            return chapters.get(groupPosition).getSections().get(childPosition);
        }


        @Override
        public boolean isChildSelectable(int groupPosition, int childPosition) {
            return true;
        }

        @Override
        public boolean hasStableIds() {
            // Ids are simply positions, as the id methods below return. They stay valid only
            // because each new catalog replaces the whole adapter instead of changing this list.
            return true;
        }


        // 获取分组显示的视图
        @Override
        public View getGroupView(final int groupPosition, final boolean isExpanded, View convertView, ViewGroup parent) {
            // Reuses the holder stored in the tag of a recycled view, so the lookups run only when
            // a row is first inflated.
            GroupViewHolder holder;
            if (convertView == null) {
                holder = new GroupViewHolder();
                convertView = inflater.inflate(LayoutRes.groupItem, parent, false);
                holder.titleView = (TextView) convertView.findViewById(ResourceIds.groupTitle);
                holder.countView = (TextView) convertView.findViewById(ResourceIds.countText);
                holder.iconView = (ImageView) convertView.findViewById(ResourceIds.groupArrow);

                convertView.setTag(holder);

            } else {
                holder = (GroupViewHolder) convertView.getTag();
            }

            // The arrow is chosen on every bind because recycled views may have been used for a
            // group in the other state.
            if (isExpanded)
                holder.iconView.setImageResource(DimenRes.arrowExpanded);
            else
                holder.iconView.setImageResource(DimenRes.arrowCollapsed);

            // Group rows show no count. The chapter total appears on its summary child instead.
            holder.countView.setText("");
            holder.titleView.setText(chapters.get(groupPosition).getName());
            return convertView;
        }

        // 获取分组中的子View
        @Override
        public View getChildView(final int groupPosition, final int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
            ChildViewHolder holder;
            if (convertView == null) {
                holder = new ChildViewHolder();
                convertView = inflater.inflate(LayoutRes.childItem, parent, false);
                holder.titleView = (TextView) convertView.findViewById(ResourceIds.childTitle);
                holder.countView = (TextView) convertView.findViewById(ResourceIds.countText);
                holder.iconView = (ImageView) convertView.findViewById(ResourceIds.childIcon);

                convertView.setTag(holder);

            } else {
                holder = (ChildViewHolder) convertView.getTag();
            }

            final ChapterGroup chapterGroup = this.chapters.get(groupPosition);
            final ChapterGroup.SectionItem section = chapterGroup.getSections().get(childPosition);
            holder.titleView.setText(section.getText());
            // A row shows as locked unless the free flag equals 1 or the book status is "1". The
            // click handler tests the same condition, so icon and behaviour agree.
            if (SessionUtil.getIfFree(HomeExerBookActivity.this) != 1 && !SessionUtil.getBookStatus(HomeExerBookActivity.this).equals("1"))
                holder.iconView.setImageResource(DrawableIds.lockedIcon);
            else
                holder.iconView.setImageResource(DrawableIds.unlockedIcon);
            // Formats the count with the device locale into the fixed "共%d题" pattern, for example
            // 5 becomes 共5题.
            holder.countView.setText(String.format(Locale.getDefault(), "共%d题", section.getCount()));

            // A new listener is attached on every bind so that a recycled view captures the group
            // and section it currently shows.
            convertView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A locked row opens the purchase screen and sends no request.
                    if (SessionUtil.getIfFree(HomeExerBookActivity.this) != 1 && !SessionUtil.getBookStatus(HomeExerBookActivity.this).equals("1")) {
                        //非会员用户（无正式版）
                        Intent intentPurch=new Intent(getApplicationContext(), PayDemoActivity.class);
                        startActivity(intentPurch);
                    }else{
                        // query data
                        setChapterName(chapterGroup.getName());
                        setSectionName(section.getText());
                        AsyncHttpPost.getInstance(dataHandler).exerbooklist(chapterGroup.getId(), section.getType());
                    }
                }
            });
            return convertView;
        }

        // 获取指定分组的ID
        @Override
        public long getGroupId(int groupPosition) {
            // Position-based id, consistent with hasStableIds as long as the list is not modified.
            return groupPosition;
        }

        // 获取指定分组中的指定子选项的ID
        @Override
        public long getChildId(int groupPosition, int childPosition) {
            // Child ids repeat across groups. Only the position inside the group is used.
            return childPosition;
        }

        public class ChildViewHolder {
            public TextView titleView;
            public TextView countView;
            public ImageView iconView;
        }

        public class GroupViewHolder {
            public TextView titleView;
            public TextView countView;
            public ImageView iconView;
        }
    }
    /**
     * Called only from the child click listener before the question request.
     */
    private void setChapterName(String chapterName) {
        this.chapterName = chapterName;
    }
    private void setSectionName(String sectionName) {
        this.sectionName = sectionName;
    }
    // 设置点击事件
    @Override
    public void setListener() {
        super.setListener();

        // The toolbar's container acts as the back control and closes this screen.
        backLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }
}

/*
 * Lists the lessons of one unit and opens either an audio or a video lesson screen when a row is
 * tapped. onCreate reads the book and unit ids from the launching intent and requests the lessons;
 * unitsHandler receives the JSON reply on the main thread, fills lessonArrayList and installs a
 * ListViewAdapter. Each row is locked behind the payment screen unless the book status is "1", the
 * row is one of the first two, or the user is VIP. The lesson and the whole list are handed to the
 * next screen as JSON strings.
 */
package com.nordetor.dmxgnyytbkt.lesson;

import app.ui.binding.FrameListBinding4;
import app.ui.binding.ToolbarHeaderBinding;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.nordetor.dmxgnyytbkt.alipay.PayDemoActivity;
import com.nordetor.app.util.AsyncHttpPost;
import com.nordetor.app.util.AppPrefs;
import com.nordetor.app.util.ToastUtil;
import com.nordetor.dmxgnyytbkt.view.BaseActivity;
import com.nordetor.dmxgnyytbkt.view.BaseListAdapter;

import java.util.ArrayList;

import statusbar.StatusBarUtil;

import org.json.JSONArray;

import res.LayoutIds;
import res.ResourceIds;
import json.JsonUtil;

/**
 * 课程列表页面。
 * 拉取单元下课程集合，展示课程标题/副标题并支持进入课程详情。
 */
public class LessonListActivity extends BaseActivity {
    private FrameListBinding4 binding;
    private TextView title_tv;
    private LinearLayout left_ll;
    private ListView listview;
    /**
     * The list last built by unitsHandler; row taps serialize this field as the "lessons" extra.
     */
    private ArrayList<Lesson> lessonArrayList;
    /**
     * Passed through unchanged to the lesson screens as "p_index"; it is not read here otherwise.
     */
    private String p_index;
    private String unit_id;


    @Override
    public void initImmersionBar() {
        super.initImmersionBar();
        // Needs binding from injectView, so injectView must run first.
        StatusBarUtil.setTitleBar(this, binding.header.navToolbar);
    }

    @Override
    public void injectView() {
        super.injectView();
        binding = FrameListBinding4.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        listview = binding.listView;
        final ToolbarHeaderBinding header = binding.header;
        title_tv = header.subtitleText;
        left_ll = header.containerLayout;
    }
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (!isActivityValid()) return;

        title_tv.setText("课程列表");
        Intent intent = getIntent();
        String book_id = intent.getStringExtra("book_id");
        unit_id = intent.getStringExtra("unit_id");
        String unit_name = intent.getStringExtra("unit_name");
        p_index = intent.getStringExtra("p_index");
        // The fixed title stays only when no unit name, or an empty one, was passed in.
        if (unit_name != null && !unit_name.equals("")){
            title_tv.setText(unit_name);
        }
        AsyncHttpPost.getInstance(unitsHandler).lessonlist(book_id, unit_id);
    }

    Handler unitsHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg != null){
                // Code 161 is the only success path; any other code shows an error toast, and a
                // null message is ignored.
                if (msg.what == 161){
                    JSONArray response = (JSONArray) msg.obj;
                    if (response!= null){
                        lessonArrayList = new ArrayList<Lesson>();
                        for (int i = 0; i <response.length(); i++) {
                            Lesson lesson = new Lesson();
                            // Each row is a positional array: 0 id, 1 audio file, 2 audio URL, 3
                            // title, 4 subtitle, 5 summary, 6 teacher, 8 lesson type; missing
                            // values become 0 or "".
                            JSONArray jsonObject = response.optJSONArray(i);
                            int lesson_id = jsonObject.optInt(0,0);
                            String audio = jsonObject.optString(1,"");
                            String audiourl = jsonObject.optString(2,"");
                            String title = jsonObject.optString(3,"");
                            String subtitle = jsonObject.optString(4,"");
                            String summary = jsonObject.optString(5,"");
                            String teacher = jsonObject.optString(6,"");
                            int lessontype = jsonObject.optInt(8,0);
                            lesson.setId(String.valueOf(lesson_id));
                            // The unit id comes from the intent, not from the reply.
                            lesson.setUnit_id(unit_id);
                            lesson.setAudio(audio);
                            lesson.setTitle(title);
                            lesson.setSubtitle(subtitle);
                            lesson.setSummary(summary);
                            lesson.setTeacher(teacher);
                            lesson.audiourl = audiourl;
                            lesson.lessontype = lessontype;

                            lessonArrayList.add(lesson);
                        }
                        // An empty reply leaves the list without an adapter and shows no message.
                        if (lessonArrayList.size()>0){
                            listview.setAdapter(new ListViewAdapter(getBaseContext(), lessonArrayList));
                        }
                    }
                }else {
                    ToastUtil.showShort("获取课程信息出错！");
                }
            }
        }
    };

    public class ListViewAdapter extends BaseListAdapter {

        public ListViewAdapter(Context mContext, ArrayList<Lesson> mDatas) {
            super(mContext, mDatas);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            TextViewTag textViewTag = null;
            if (convertView == null) {
                convertView = layoutInflater.inflate(LayoutIds.lessonItem, parent, false);
                TextView textView = (TextView) convertView.findViewById(ResourceIds.titleText);
                TextView textView2 = (TextView) convertView.findViewById(ResourceIds.subtitleText);
                LinearLayout lock_ll = (LinearLayout)convertView.findViewById(ResourceIds.lockLayout);
                textViewTag = new TextViewTag(textView,textView2,lock_ll);
                convertView.setTag(textViewTag);
            } else {
                textViewTag = (TextViewTag) convertView.getTag();
            }

            // Example: with book status "0" and a non-VIP user, positions 0 and 1 are open and
            // position 2 onward shows the lock. INVISIBLE keeps the lock's space, so rows line up
            // whether locked or not.
            if (!AppPrefs.getBookStatus(LessonListActivity.this).equals("1")&& position>1 && !myuser.vip) {
                textViewTag.lock_ll.setVisibility(View.VISIBLE);
            }else{
                textViewTag.lock_ll.setVisibility(View.INVISIBLE);
            }

            Lesson thislesson = (Lesson) datas.get(position);
            textViewTag.textView.setText(thislesson.getTitle());
            textViewTag.textView2.setText(thislesson.getSubtitle());
            // Reset on every bind so a recycled row acts on its current lesson and position.
            convertView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The lock test is run again at tap time, so a change in book status or VIP
                    // state after the row was drawn decides where the tap goes.
                    if (!AppPrefs.getBookStatus(LessonListActivity.this).equals("1")&& position>1 && !myuser.vip) {
                        Intent intent = new Intent(getApplicationContext(), PayDemoActivity.class);
                        startActivity(intent);
                    }else{

                        // Type 0 opens the audio lesson screen with the tapped position as
                        // "s_index"; any other type opens the video screen without "s_index".
                        if (thislesson.lessontype == 0  ){
                            Intent intent = new Intent(LessonListActivity.this, LessonMainActivity.class);
                            Bundle bundle = new Bundle();
                            bundle.putString("lesson", JsonUtil.toJson(thislesson));
                            bundle.putString("lessons", JsonUtil.toJson(lessonArrayList));
                            bundle.putString("p_index", p_index);
                            bundle.putString("s_index",position+"");
                            intent.putExtras(bundle);
                            startActivity(intent);
                        }else {
                            Intent intent = new Intent(LessonListActivity.this, LessonVideoMainActivity.class);
                            Bundle bundle = new Bundle();
                            bundle.putString("lesson", JsonUtil.toJson(thislesson));
                            bundle.putString("lessons", JsonUtil.toJson(lessonArrayList));
                            bundle.putString("p_index", p_index);
                            intent.putExtras(bundle);
                            startActivity(intent);
                        }
                    }
                }
            });

            return convertView;
        }
    }

    /**
     * Cached title, subtitle and lock views, stored as the row's tag to avoid repeated lookups.
     */
    public static class TextViewTag{
        public TextView textView;
        public TextView textView2;
        public LinearLayout lock_ll;

        public TextViewTag(TextView textView, TextView textView2, LinearLayout lock_ll){
            this.textView = textView;
            this.textView2 = textView2;
            this.lock_ll = lock_ll;
        }
    }
    @Override
    public void setListener() {
        super.setListener();
        // Tapping the header's back area closes this screen.
        left_ll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

}

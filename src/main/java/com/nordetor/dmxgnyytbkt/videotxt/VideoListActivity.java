/*
 * Shows the videos of one unit as a list. onCreate reads book_id, unit_id and unit_name from the
 * launching intent and calls AsyncHttpPost.videotrack, which delivers its result as a Message to
 * the main-looper handler. The handler turns the nested JSON arrays into a Videos object and a
 * list of DatalistBeanX items, then gives them to a VideoAdapter on the list view. Each row shows
 * its part label and name. Tapping a row serializes that item to JSON and opens
 * VideoDetailActivity with it.
 */
package com.nordetor.dmxgnyytbkt.videotxt;

import app.ui.binding.LinearListPageBinding;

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

import com.nordetor.app.util.AsyncHttpPost;
import com.nordetor.app.util.ToastUtils;
import com.nordetor.dmxgnyytbkt.view.BaseActivity;
import com.nordetor.dmxgnyytbkt.view.BaseListAdapter;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import statusbar.StatusBarUtil;

import org.json.JSONArray;

import app.res2.LayoutRes;
import res.ResourceIds;

import json.JsonUtil;

public class VideoListActivity extends BaseActivity {
    /**
     * The handler is bound to the main looper, so the list view and toasts are updated on the UI
     * thread even though the request answers asynchronously.
     */
    public Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg != null) {
                // Only message code 162 is treated as carrying a track array in obj; any other
                // code, or a null array, just shows a toast.
                if (msg.what == 162) {
                    JSONArray jsonArray = (JSONArray) msg.obj;
                    if (jsonArray != null) {
                        // Every successful response builds videos and dataList afresh instead of
                        // appending to earlier results.
                        videos = new Videos();
                        videos.setUnitId(unitId);
                        // parseInt throws if the book_id extra is missing or not numeric, here and
                        // again for each item below.
                        videos.setBookId(Integer.parseInt(bookId));
                        videos.setUnitName(unitName);
                        dataList = new ArrayList();
                        for (int i = 0; i < jsonArray.length(); i++) {
                            Videos.DatalistBeanX data = new Videos.DatalistBeanX();
                            dataList.add(data);
                            // Each element is itself an array whose index 0 is not read; fields
                            // come from indexes 1 to 7, with optString and optInt giving "" or 0
                            // when a slot is absent.
                            JSONArray jsonArray2 = jsonArray.optJSONArray(i);
                            String videoname = jsonArray2.optString(1, "");
                            String videourl = jsonArray2.optString(2, "");
                            int classp = jsonArray2.optInt(3, 0);
                            int priority = jsonArray2.optInt(4, 0);
                            int videotype = jsonArray2.optInt(5, 0);
                            String mediaurl = jsonArray2.optString(6, "");
                            JSONArray jsonArray3 = jsonArray2.optJSONArray(7);
                            data.setBook_id(Integer.parseInt(bookId));
                            data.setUnit_id(unitId);
                            data.setName(videoname);
                            // A positive priority becomes a label, e.g. priority 2 gives "Part 2";
                            // zero or negative leaves the part empty so the row shows only the
                            // name.
                            if (priority > 0) {
                                data.setPart("Part " + priority);
                            } else {
                                data.setPart("");
                            }
                            // videotype 0 stores the url as mp4 with mp3 empty; any other value
                            // stores it as mp3 with mp4 empty.
                            if (videotype == 0) {
                                data.setMp4(videourl);
                                data.setMp3("");
                            } else {
                                data.setMp4("");
                                data.setMp3(videourl);
                            }
                            data.mediaurl = mediaurl;
                            List<Videos.DatalistBeanX.DatalistBean> datalist = new ArrayList<>();
                            data.setDatalist(datalist);
                            // Subtitle rows are read only when classp is positive and index 7 is
                            // an array; otherwise datalist stays empty but is still set, so it is
                            // never null.
                            if (classp > 0 && jsonArray3 != null) {
                                for (int n = 0; n < jsonArray3.length(); n++) {
                                    Videos.DatalistBeanX.DatalistBean bean = new Videos.DatalistBeanX.DatalistBean();
                                    datalist.add(bean);
                                    JSONArray jsonArray4 = jsonArray3.optJSONArray(n);
                                    // In each subtitle row index 0 is skipped; 1 to 4 hold start
                                    // time, end time, the subtitle and its Chinese line.
                                    String start = jsonArray4.optString(1, "");
                                    String end = jsonArray4.optString(2, "");
                                    String subtitle = jsonArray4.optString(3, "");
                                    String subtitlecn = jsonArray4.optString(4, "");
                                    bean.setTime_start(start);
                                    bean.setTime_end(end);
                                    bean.setSubtitle(subtitle);
                                    bean.setSubtitlecn(subtitlecn);
                                }
                            }
                        }
                        // An array with no elements leaves the list unchanged and only shows a
                        // toast.
                        if (dataList.size() > 0) {
                            listView.setAdapter(new VideoAdapter(getBaseContext(), dataList));
                        } else {
                            ToastUtils.showShort("数据整理中...");
                        }
                    } else {
                        ToastUtils.showShort("内容整理中...");
                    }
                } else {
                    ToastUtils.showShort("内容整理中....");
                }
            }
        }
    };

    public LinearListPageBinding binding;
    public LinearLayout backLayout;
    public TextView titleText;
    public ListView listView;

    public Videos videos;
    public String bookId;
    public String unitId;
    public String unitName;
    public List dataList;

    //初始化状态栏
    @Override
    public void initImmersionBar() {
        super.initImmersionBar();
        StatusBarUtil.setStatusBarColor(this, binding.toolbar.toolbar);
    }

    //设置界面
    @Override
    public void injectView() {
        super.injectView();
        binding = LinearListPageBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        backLayout = binding.toolbar.containerLayout;
        titleText = binding.toolbar.subtitleText;
        listView = binding.listView;
    }

    //生命周期
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // When the base class reports the activity as invalid, setup and the network request are
        // skipped.
        if (!isActivityValid()) return;
        //进行初始化
        titleText.setText("视频列表");
        Intent intent = getIntent();
        bookId = intent.getStringExtra("book_id");
        unitId = intent.getStringExtra("unit_id");
        unitName = intent.getStringExtra("unit_name");
        // The fixed title stays unless unit_name is non-empty. The request that follows uses
        // unitId, and its answer reaches the screen only through handler.
        if (unitName != null && !unitName.equals("")) {
            titleText.setText(unitName);
        }
        //进行数据请求
        AsyncHttpPost.getInstance(handler).videotrack(unitId, 0);
    }

    //设置界面事件
    @Override
    public void setListener() {
        super.setListener();
        //返回事件
        backLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    //视频列表适配器
    public class VideoAdapter extends BaseListAdapter {
        /**
         * The list handed in is the DatalistBeanX list built by handler; getView casts each entry
         * to that type.
         */
        public VideoAdapter(Context context, List ds) {
            super(context, ds);
        }

        @Override
        public View getView(int position, View view, ViewGroup parent) {
            ViewHolder holder = null;
            // A recycled row already carries its ViewHolder in its tag, so views are looked up
            // only when a row is first inflated.
            if (view == null) {
                //索引到的布局信息列表中的某一项(用来item或类似单元)
                view = layoutInflater.inflate(LayoutRes.itemVideo, parent, false);
                //找到视图并缓存(不用反复查找,提高效率)
                TextView voiceName = (TextView) view.findViewById(ResourceIds.itemTitle);
                TextView voiceInfo = (TextView) view.findViewById(ResourceIds.itemSub);
                TextView handInfo = (TextView) view.findViewById(ResourceIds.itemExtra);
                holder = new ViewHolder(voiceName, voiceInfo, handInfo);
                view.setTag(holder);//设置状态写缓存信息
            } else {
                //获取缓存对象
                holder = (ViewHolder) view.getTag();
            }
            //填充数据
            Videos.DatalistBeanX item = (Videos.DatalistBeanX) datas.get(position);
            // With a part label the title joins both with a dot, e.g. part "Part 3" and name
            // "Intro" give "Part 3.Intro".
            if (item.getPart() != null && !item.getPart().equals("")) {
                holder.titleView.setText(String.format(Locale.getDefault(), "%s.%s", item.getPart(), item.getName()));
            } else {
                holder.titleView.setText(item.getName());
            }
            //实现进入详情页面
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(VideoListActivity.this, VideoDetailActivity.class);
                    Bundle bundle = new Bundle();
                    // The captured item is serialized whole, including its subtitle rows and media
                    // url, under the key "dialog".
                    bundle.putString("dialog", JsonUtil.toJson(item));
                    intent.putExtras(bundle);
                    startActivity(intent);
                }
            });
            return view;
        }

        @Override
        public long getItemId(int position) {
            // Row ids are just positions, so they are not stable if dataList is replaced.
            return position;
        }
    }

    //辅助类
    public static class ViewHolder {
        public TextView titleView;
        public TextView subView;
        public TextView extraView;

        //构造
        public ViewHolder(TextView titleView, TextView subView, TextView extraView) {
            // The holder keeps the three views found when the row was inflated; getView writes
            // only titleView.
            this.titleView = titleView;
            this.subView = subView;
            this.extraView = extraView;
        }
    }
}

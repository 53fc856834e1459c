/*
 * Shows the notes of one unit. onCreate reads the unit_id and unit_name extras, sets the title and
 * asks AsyncHttpPost to fetch that unit's notes, passing noteHandler to receive the result. The
 * handler turns the returned JSONArray into NoteItem objects and picks a screen by count. One note
 * opens BijiDetailActivity at once and closes this screen, several fill the list through
 * NoteListAdapter, and none shows a toast. Tapping a list row opens the same detail screen with
 * the same three extras.
 */
package com.nordetor.dmxgnyytbkt.biji;

import app.ui.binding.FrameListBinding2;
import app.res2.LayoutRes;
import res.ResourceIds;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nordetor.app.util.AsyncHttpPost;
import com.nordetor.app.util.ToastUtil;
import com.nordetor.dmxgnyytbkt.view.BaseActivity;
import com.nordetor.dmxgnyytbkt.view.BaseListAdapter;
import com.nordetor.dmxgnyytbkt.view.ListViewForScrollView;

import java.util.ArrayList;

import statusbar.StatusBarUtil;

import org.json.JSONArray;

/**
 * 笔记主界面
 */
public class BijiMainActivity extends BaseActivity {
    public TextView titleView;// 页面标题
    public LinearLayout backLayout;// 返回按钮
    public String unitName;// 单元名称
    public String unitId;// 单元ID
    public ListViewForScrollView listView;
    public FrameListBinding2 binding;

    /**
     * Bound to the main looper, so the adapter, activity launches and toasts run on the UI thread
     * even when the message is sent from another thread.
     */
    public Handler noteHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            if (null != msg) {
                // Any what other than 145 is treated as a failure, and a null message is ignored
                // silently.
                if (msg.what == 145) {// 网络请求获取到笔记单元的返回信息
                    JSONArray json = (JSONArray) msg.obj;
                    if (null != json) {
                        
                        ArrayList<NoteItem> items = new ArrayList<>();
                        
                        for (int i = 0; i < json.length(); i++) {
                            // Each element is read as an inner array: index 0 is the title and
                            // index 1 is the content. A missing entry becomes "", so ["Unit 1"]
                            // yields a note with empty content.
                            JSONArray jArr = json.optJSONArray(i);
                            String noteTitle = jArr.optString(0, "");
                            String noteContent = jArr.optString(1, "");
                            NoteItem item = new NoteItem();
                            item.setTitle(noteTitle);
                            item.setData(noteContent);
                            items.add(item);
                        }
                        // 处理笔记内容的个数
                        if (items.size() == 1) {// 只有一篇，直接进入
                            // With exactly one note, this list screen is skipped. finish() removes
                            // it, so Back from the detail returns to the screen before this one.
                            Intent intent = new Intent(BijiMainActivity.this, BijiDetailActivity.class);
                            intent.putExtra("note_title", items.get(0).getTitle());
                            intent.putExtra("note_data", items.get(0).getData());
                            intent.putExtra("unit_name", unitName);
                            startActivity(intent);
                            finish();
                        } else if (items.size() > 1) {// 超过一篇
                            // 展示列表，用于用户的选择
                            NoteListAdapter adp = new NoteListAdapter(BijiMainActivity.this, items);
                            listView.setAdapter(adp);
                        } else {
                            // An empty array and a null msg.obj give near-identical toasts that
                            // differ only in the number of dots.
                            ToastUtil.showShort("内容整理中...");
                        }
                    } else {
                        ToastUtil.showShort("内容整理中....");
                    }
                } else {
                    ToastUtil.showShort("获取笔记内容出错！");
                }
            }
        }
    };

    @Override
    public void injectView() {
        super.injectView();
        // Kept in a field because initImmersionBar later reads binding.header.navToolbar.
        binding = FrameListBinding2.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        backLayout = binding.header.containerLayout;
        titleView = binding.header.subtitleText;
        listView = binding.list;

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // When the base class reports the activity as invalid, the title, extras and network
        // request are all skipped.
        if (!isActivityValid()) {
            return;
        }
        // 页面标题
        titleView.setText("课本笔记");
        // 接收传递参数
        Intent intent = getIntent();
        // The extra can be null if the caller omits it. The value is passed as-is to bijiitems.
        unitId = intent.getStringExtra("unit_id");
        unitName = intent.getStringExtra("unit_name");

        // 页面标题
        if (null != unitName && !unitName.equals("")) {
            titleView.setText(unitName);
        }

        // 网络请求 获取笔记列表
        AsyncHttpPost.getInstance(noteHandler).bijiitems(unitId);
    }

    @Override
    public void initView() {
		super.initView();
	}

	@Override
    public void setListener() {
        super.setListener();
        // 设置点击返回
        backLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();// 界面销毁
            }
        });
        // 列表点击
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (null != parent) {
                    // The row object comes from the adapter, which holds the NoteItem list built
                    // in noteHandler.
                    NoteItem item = (NoteItem) parent.getItemAtPosition(position);
                    if (null != item) {
                        Intent intent = new Intent(BijiMainActivity.this, BijiDetailActivity.class);
                        intent.putExtra("note_title", item.getTitle());
                        intent.putExtra("note_data", item.getData());
                        intent.putExtra("unit_name", unitName);
                        // Unlike the single-note path, this screen is not finished, so Back
                        // returns to the list.
                        startActivity(intent);
                    }
                }
            }
        });
    }

    /**
     * 列表适配器
     * 
     */
    public static class NoteListAdapter extends BaseListAdapter {
        public NoteListAdapter(Context context, ArrayList datas) {
            super(context, datas);
        }

        @Override
        public long getItemId(int position) {
        	// The row id is just the position.
        	return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Holder pattern: a new row is inflated and its TextViews are cached in the tag, and a
            // recycled row reads them back from the tag.
            ItemHolder holder = null;
            if (null == convertView) {
                convertView = layoutInflater.inflate(LayoutRes.noteItem, parent, false);
                TextView tit = (TextView) convertView.findViewById(ResourceIds.itemTitle);
                TextView de = (TextView) convertView.findViewById(ResourceIds.itemSubtitle);
                holder = new ItemHolder(tit, de);
                convertView.setTag(holder);
            } else {
                holder = (ItemHolder) convertView.getTag();
            }

            NoteItem item = (NoteItem) datas.get(position);

            holder.titleView.setText(item.getTitle());
            
            // The subtitle view is hidden on every row, so a note's content appears only on the
            // detail screen.
            holder.detailView.setVisibility(View.GONE);

            return convertView;
        }
    }

    /**
     * 列表项的显示信息
     * 
     */
    public static class ItemHolder {
        public TextView titleView;// 标题
        public TextView detailView;// 内容细节

        public ItemHolder(TextView tit, TextView de) {
            this.titleView = tit;
            this.detailView = de;
        }
    }
    
    @Override
    public void initImmersionBar() {
        super.initImmersionBar();
        // StatusBarUtil adjusts the header's navToolbar for the status bar, using the binding
        // stored in injectView.
        StatusBarUtil.setStatusBarPadding(this, binding.header.navToolbar);
    }
}

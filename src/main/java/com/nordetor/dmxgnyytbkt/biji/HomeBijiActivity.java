/*
 * Shows the units of the current book (myuser.curBook) as a grid. initData requests the units with
 * the book id as a string, and noteHandler, on the main looper, turns the JSONArray reply into
 * Unit objects for UnitAdapter. A unit is open when the stored book status is "1", it is the first
 * cell, or the free flag is 1. An open unit opens BijiMainActivity with its id and name. Any other
 * unit shows a lock and opens PayDemoActivity.
 */
package com.nordetor.dmxgnyytbkt.biji;

import app.ui.binding.GridPanelBinding4;
import app.res2.LayoutRes;
import res.ResourceIds;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nordetor.dmxgnyytbkt.alipay.PayDemoActivity;
import com.nordetor.app.util.AppPrefs;
import com.nordetor.app.util.AsyncHttpPost;
import com.nordetor.app.util.ToastUtil;
import com.nordetor.app.util.Unit;
import com.nordetor.dmxgnyytbkt.view.BaseActivity;
import com.nordetor.dmxgnyytbkt.view.BaseListAdapter;

import java.util.ArrayList;

import statusbar.StatusBarUtil;

import org.json.JSONArray;

/**
 * 笔记首页
 * 
 */

public class HomeBijiActivity extends BaseActivity {
    public TextView titleView;// 页面标题
    public LinearLayout backLayout;// 返回按钮
    public GridView gridView;
    public GridPanelBinding4 binding;

    public Handler noteHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            if (null != msg) {
                // Only what == 144 is a success. A 144 message with a null obj does nothing at
                // all.
                if (msg.what == 144) {// 请求结果 -- 成功
                    JSONArray json = (JSONArray) msg.obj;
                    // 判断
                    if (null != json) {// 做处理
                        ArrayList<Unit> units = new ArrayList<Unit>();
                        for (int i = 0; i < json.length(); i++) {
                            Unit u = new Unit();
                            JSONArray jArr = json.optJSONArray(i);
                            // Row layout: index 0 is the id (default 0), index 1 the title, and
                            // index 3 the Chinese title; index 2 is not read. For example, [5,
                            // "Unit 1 Hi", x, "问候"] gives id "5" and name "Unit 1 Hi".
                            int id = jArr.optInt(0, 0);
                            String title = jArr.optString(1, "");
                            String cnTitle = jArr.optString(3, "");

                            u.setId("" + id);
                            // The book id comes from myuser.curBook when the reply arrives, not
                            // from the reply itself.
                            u.setBook_id("" + myuser.curBook);
                            u.setName(title);
                            u.setName_zh(cnTitle);
                            units.add(u);
                        }

                        UnitAdapter adp = new UnitAdapter(HomeBijiActivity.this, units);
                        gridView.setAdapter(adp);
                    }
                } else {// 请求结果 -- 失败
                    ToastUtil.showShort("获取单词单元信息出错！");
                }
            }
        }
    };

    @Override
    public void injectView() {
        super.injectView();
        binding = GridPanelBinding4.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        backLayout = binding.header.container;
        titleView = binding.header.subtitleText;
        gridView = binding.gridView;
    }

    @Override
    public void initView() {
        // 页面标题
        titleView.setText("学霸笔记");
    }

    @Override
    public void initData() {
        // 网络请求
        AsyncHttpPost.getInstance(noteHandler).bijiunits("" + myuser.curBook);
    }

    @Override
    public void setListener() {
        // 设置点击返回
        backLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();// 界面销毁
            }
        });
    }

    /**
     * 列表适配器
     * 
     */
    public class UnitAdapter extends BaseListAdapter {
        public UnitAdapter(Context context, ArrayList datas) {
            super(context, datas);
        }
        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            UnitViewHolder holder = null;
            if (null == convertView) {
                convertView = layoutInflater.inflate(LayoutRes.unitItem, parent, false);
                TextView tv1 = (TextView) convertView.findViewById(ResourceIds.itemTitle);
                TextView tv2 = (TextView) convertView.findViewById(ResourceIds.itemSubtitle);
                LinearLayout lockLayout = (LinearLayout) convertView.findViewById(ResourceIds.lockLayout);
                holder = new UnitViewHolder(tv1, tv2, lockLayout);
                convertView.setTag(holder);
            } else {
                holder = (UnitViewHolder) convertView.getTag();
            }

            final Unit unit = (Unit) datas.get(position);

            // The name is split on single spaces. "Unit 1 Hi" shows "Unit" with subtitle "1".
            // "Starter A B" shows "Starter" with subtitle "AB". A name without a space is shown
            // whole, and the subtitle is not set.
            String titles[] = unit.getName().split(" ");
            if (null != unit.getName() && unit.getName().contains(" ")
                    && titles.length > 1) {
                holder.nameView.setText(titles[0]);
                if (titles.length >= 3 && titles[0].equals("Starter")) {
                    holder.subtitleView.setText(titles[1] + titles[2]);
                } else holder.subtitleView.setText(titles[1]);
            } else {
                holder.nameView.setText(unit.getName());
            }
            // 第一个单元以外，书本状态不为1且非免费时显示锁
            if (AppPrefs.getBookStatus(HomeBijiActivity.this).equals("1")|| position == 0 || AppPrefs.getIfFree(HomeBijiActivity.this)==1) {
                holder.lockLayout.setVisibility(View.GONE);
            } else {
                holder.lockLayout.setVisibility(View.VISIBLE);
            }

            // 添加点击事件
            convertView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (AppPrefs.getBookStatus(HomeBijiActivity.this).equals("1")|| position == 0 || AppPrefs.getIfFree(HomeBijiActivity.this)==1) {
                        Intent intent = new Intent(HomeBijiActivity.this, BijiMainActivity.class);
                        intent.putExtra("book_id", String.valueOf(myuser.curBook));
                        // The unit id is sent as a string under unit_id, which BijiMainActivity
                        // reads with getStringExtra.
                        intent.putExtra("unit_id", "" + unit.getId());// 注意数据类型转换
                        intent.putExtra("unit_name", unit.getName());
                        startActivity(intent);
                    } else {
                        //跳转到支付界面
                        Intent intent = new Intent(HomeBijiActivity.this, PayDemoActivity.class);
                        startActivity(intent);
                    }
                }
            });

            return convertView;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }
    }

    // view holder
    public static class UnitViewHolder {
        public TextView nameView;
        public TextView subtitleView;
        public LinearLayout lockLayout;

        public UnitViewHolder(TextView tv1, TextView tv2, LinearLayout lockLayout) {
            this.nameView = tv1;
            this.subtitleView = tv2;
            this.lockLayout = lockLayout;
        }
    }
    
    @Override
    public void initImmersionBar() {
        super.initImmersionBar();
        // Adjusts the header's secondaryToolbar for the status bar, using the binding stored in
        // injectView.
        StatusBarUtil.setStatusBarPadding(this, binding.header.secondaryToolbar);
    }

}

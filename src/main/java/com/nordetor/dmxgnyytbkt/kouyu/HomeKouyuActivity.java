/*
 * Shows the spoken-practice list for one unit and routes a tap either to a payment screen or to
 * playback. onCreate reads the unit id and name from the intent and asks AsyncHttpPost to fetch
 * the list, passing messageHandler to receive the reply. The handler turns the reply's JSON rows
 * into SpokenItem objects and installs a HomeKouyuAdapter on the list view. The adapter binds each
 * row, shows a pay hint for locked paid items, and on tap either opens PayDemoActivity or leaves
 * the item in AppGlobals.currentUser for KouyuDetailActivity.
 */
package com.nordetor.dmxgnyytbkt.kouyu;

import app.res2.LayoutRes;
import res.ResourceIds;
import app.ui.binding.ListBinding2;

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

import com.nordetor.app.util.AppGlobals;
import com.nordetor.app.util.AsyncHttpPost;
import com.nordetor.app.util.SessionUtil;
import com.nordetor.app.util.ToastUtil;
import com.nordetor.dmxgnyytbkt.alipay.PayDemoActivity;
import com.nordetor.dmxgnyytbkt.view.BaseActivity;
import com.nordetor.dmxgnyytbkt.view.BaseListAdapter;

import java.util.ArrayList;

import statusbar.StatusBarUtil;

import com.nordetor.dmxgnyytbkt.kouyu.SpokenItem;

import org.json.JSONArray;

public class HomeKouyuActivity extends BaseActivity {
    public LinearLayout backLayout;
    public TextView titleView;
    public ListView listView;
    public ListBinding2 binding;


    /**
     * Bound to the main looper, so the list and toasts are updated on the UI thread whichever
     * thread delivers the reply; only what == 143 is treated as a list result, and any other code
     * shows the "data empty" toast.
     */
    public Handler messageHandler =  new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg != null) {
                // 143: spoken list result
                if (msg.what == 143) {
                    // msg.obj is cast to a JSONArray of rows, and each row is itself an array read
                    // by position rather than by key.
                    JSONArray dataArray = (JSONArray)msg.obj;
                    if (dataArray != null) {
                        ArrayList<SpokenItem> myarray = new ArrayList<>();
                        for (int i = 0; i < dataArray.length(); i++) {
                            SpokenItem item = new SpokenItem();
                            JSONArray itemArray = dataArray.optJSONArray(i);
                            // Columns 1, 2, 5, 6 and 7 hold id, title, remark, url and the pay
                            // flag; for example a row [0,"7","Hello",x,x,"greet","u",1] gives id
                            // "7", title "Hello", remark "greet", url "u" and needPay 1, while a
                            // missing column falls back to "" or 0.
                            String id = itemArray.optString(1, "");
                            String title = itemArray.optString(2, "");
                            String remark = itemArray.optString(5, "");
                            String url = itemArray.optString(6, "");
                            int isfree = itemArray.optInt(7,0);
                            item.setId(id);
                            item.setTitle(title);
                            item.setRemark(remark);
                            item.url = url;
                            item.needPay = isfree;
                            myarray.add(item);
                        }
                        // An empty array leaves any earlier adapter in place and only shows a
                        // toast, with three dots here and four for a null payload.
                        if (myarray.size() > 0) {
                            HomeKouyuAdapter adapter = new HomeKouyuAdapter(HomeKouyuActivity.this, myarray);
                            getListView(HomeKouyuActivity.this).setAdapter(adapter);
                        } else {
                            ToastUtil.showShort("数据整理中...");
                        }
                    } else {
                        ToastUtil.showShort("数据整理中....");
                    }
                } else {
                    ToastUtil.showShort("数据为空！");
                }
            }
        }
    };

    /**
     * Static accessor that lets the handler's anonymous class reach the list view.
     */
    public static ListView getListView(HomeKouyuActivity activity) {
        return activity.listView;
    }

    @Override
    public void initImmersionBar() {
        super.initImmersionBar();
        StatusBarUtil.setTitleBar(this, binding.header.secondaryToolbar);
    }

    @Override
    public void injectView() {
        super.injectView();
        // Creates the binding and fills the view fields; titleView, backLayout and listView stay
        // null until this has run, and initImmersionBar reads binding as well, so both onCreate
        // and initImmersionBar depend on it.
        binding = ListBinding2.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        titleView = binding.header.subtitleText;
        backLayout = binding.header.container;
        listView = binding.listView;
    }

    @Override
    public void setListener() {
        backLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                HomeKouyuActivity.this.finish();
            }
        });
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (!isActivityValid()) {
            return;
        }
        Intent intent = getIntent();
        // unit_name becomes the header title and unit_id selects the list on the server; the
        // result arrives later as a message to messageHandler, not as a return value.
        String unitid = intent.getStringExtra("unit_id");
        String unitname = intent.getStringExtra("unit_name");
        AsyncHttpPost.getInstance(messageHandler).spokenlist(unitid);
        titleView.setText(unitname);
    }

    public class HomeKouyuAdapter extends BaseListAdapter {

        public HomeKouyuAdapter(Context context, ArrayList data) {
            super(context, data);
        }

        @Override
        public long getItemId(int position) {
            // The row id is just the position, so ids are not stable when the data changes.
            return position;
        }


        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            HomeKouyuViewHolder viewHolder;

            // View-holder recycling: a new row is inflated and its three views are looked up once
            // and stored in the tag, and a recycled row reuses them.
            if (convertView == null) {
                convertView = layoutInflater.inflate(LayoutRes.item_kouyu,
                        parent, false);

                TextView titleView = (TextView) convertView.findViewById(ResourceIds.title_text);
                TextView subtitleView = (TextView)convertView.findViewById(ResourceIds.subtitle_text);
                LinearLayout payLayout = (LinearLayout)convertView.findViewById(ResourceIds.pay_layout);

                viewHolder = new HomeKouyuViewHolder(titleView,subtitleView,payLayout);
                convertView.setTag(viewHolder);
            } else {
                viewHolder = (HomeKouyuViewHolder)convertView.getTag();
            }

            final SpokenItem item = (SpokenItem)datas.get(position);
            // Every bound field, including the pay layout's visibility below, is set on each call
            // because a recycled row still shows the previous item's state.
            viewHolder.titleView.setText(item.getTitle());
            viewHolder.subtitleView.setText(item.getSubtitle());

            // the pay hint shows for paid items when the book is not unlocked and the user is no VIP
            if (!SessionUtil.getBookStatus(HomeKouyuActivity.this).equals("1") &&
                    item.needPay > 0 &&
                    !HomeKouyuActivity.this.myuser.isVip) {
                viewHolder.payLayout.setVisibility(View.VISIBLE);
            } else {
                viewHolder.payLayout.setVisibility(View.GONE);
            }

            // The same three-part test is re-run at tap time instead of being cached from binding;
            // for example, with book status "1" every row opens the detail screen even when
            // needPay is 1.
            convertView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View arg0) {
                    if (!SessionUtil.getBookStatus(HomeKouyuActivity.this).equals("1") &&
                            item.needPay > 0 &&
                            !HomeKouyuActivity.this.myuser.isVip) {
                        Intent postengagement = new Intent(HomeKouyuActivity.this, PayDemoActivity.class);
                        HomeKouyuActivity.this.startActivity(postengagement);
                    } else {
                        Intent messageintent = new Intent(HomeKouyuActivity.this, KouyuDetailActivity.class);
                        // The detail screen reads the chosen item back from
                        // AppGlobals.currentUser, so it has to be set before startActivity.
                        AppGlobals.currentUser = item;
                        HomeKouyuActivity.this.startActivity(messageintent);
                    }
                }
            });

            return convertView;
        }
    }

    /**
     * Holds one row's views so getView avoids repeated findViewById calls on recycled rows.
     */
    public static class HomeKouyuViewHolder {
        public TextView titleView;
        public TextView subtitleView;
        public LinearLayout payLayout;

        public HomeKouyuViewHolder(TextView titleView,TextView subtitleView,LinearLayout payLayout) {
            this.titleView = titleView;
            this.subtitleView = subtitleView;
            this.payLayout = payLayout;
        }
    }
}

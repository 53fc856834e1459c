/*
 * Lists the user's orders and lets the user switch the current textbook to the one an order
 * belongs to. onCreate sets the title and requests the orders through AsyncHttpPost. The reply
 * comes to the main-thread handler as message 120 with a JSONArray of rows, and the handler turns
 * each row into an OrderItem and binds the list to OrderAdapter. Tapping a row with a positive
 * book id opens a confirmation dialog. Confirming stores that book, clears the ads setting, resets
 * the application and opens LoginActivity.
 */
package com.nordetor.dmxgnyytbkt.user;

import relogin.OrderItem;

import app.ui.binding.ListScrollBinding2;

import res.Ids;
import res.Layouts;

import android.content.Context;
import android.content.DialogInterface;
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

import com.nordetor.dmxgnyytbkt.LoginActivity;
import com.nordetor.dmxgnyytbkt.application.MyApplication;
import com.nordetor.app.util.AsyncHttpPost;
import com.nordetor.app.util.SessionUtil;
import com.nordetor.app.util.ToastUtil;
import com.nordetor.dmxgnyytbkt.view.BaseActivity;
import com.nordetor.dmxgnyytbkt.view.BaseListAdapter;
import com.nordetor.dmxgnyytbkt.view.ListViewForScrollView;
import com.nordetor.dmxgnyytbkt.view.MessageDialog;

import java.util.ArrayList;

import statusbar.StatusBarUtil;

import org.json.JSONArray;

public class UserOrderActivity extends BaseActivity {

    /**
     * Inflated in injectView, and backLayout, titleView and listView are all taken from it.
     */
    public ListScrollBinding2 binding;

    /*ui为了写代码方便没有写findviewbyid的，注意*/
    public LinearLayout backLayout;
    public TextView titleView;
    public ListViewForScrollView listView;

    /**
     * Stays null until a message with code 120 carries a non-null array. Each such reply replaces
     * the list rather than adding to it.
     */
    public ArrayList<OrderItem> orders;

    /**
     * Bound to the main looper, so building the adapter and showing toasts run on the UI thread.
     */
    public Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if(msg != null){
                // Only code 120 is parsed. Any other code still reaches the check below, so it
                // shows the no-orders toast when no orders have been loaded.
                if(msg.what == 120){
                    JSONArray objs = (JSONArray)msg.obj;
                    if(objs != null) {
                        orders = new ArrayList<>();
                        for (int i = 0; i < objs.length(); i++) {
                            OrderItem item = new OrderItem();
                            // Each row is itself an array, and only indexes 0, 1, 3, 4, 5, 8 and 9
                            // are read. Indexes 0 and 1 are joined with a space, so ["Math","Grade
                            // 3",...] gives "Math Grade 3". A missing pay type becomes -1 and a
                            // missing book id becomes "0".
                            JSONArray arr = objs.optJSONArray(i);
                            item.name = arr.optString(0,"") + " " + arr.optString(1,"");
                            item.buyDate = arr.optString(3,"");
                            item.orderNo = arr.optString(4,"");
                            item.validity = arr.optString(5,"");
                            item.setPayType(arr.optInt(8,-1));
                            item.setBookId(arr.optString(9,"0"));
                            orders.add(item);
                        }
                    }
                }
                if(orders != null && orders.size() > 0){
                    // A new adapter and click listener are set each time the handler gets orders.
                    listView.setAdapter(new OrderAdapter(getBaseContext(), orders));
                    listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                        @Override
                        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                            if (parent != null) {
                                OrderItem item = (OrderItem) parent.getItemAtPosition(position);
                                if(item != null) {
                                    String kid = item.getBookId();
                                    String name = item.getName();
                                    // The book id text is parsed as an int, and text that is not a
                                    // plain integer counts as zero. Only values above zero
                                    // lead to the confirmation dialog.
                                    int parsedId;
                                    try {
                                        parsedId = Integer.parseInt(kid);
                                    } catch (NumberFormatException e) {
                                        parsedId = 0;
                                    }
                                    // Copied to a final local so the confirm listener can capture
                                    // it. For example "12" gives 12 and the dialog appears, while
                                    // "0" or "abc" gives 0 and the tap does nothing.
                                    final int nid = parsedId;
                                    if (nid > 0) {
                                        MessageDialog.showSimple(UserOrderActivity.this, "切换课本", "确定切换到课本“" + name + "”吗？", null,
                                                "确定", new DialogInterface.OnClickListener() {
                                                    public void onClick(DialogInterface dialog, int arg1) {
                                                        dialog.dismiss();
                                                        // switch to the chosen textbook and log in again
                                                        myuser.setCurBook(nid);
                                                        // The steps run in this order: store the book, set
                                                        // the ads value to an empty string, reset the
                                                        // application, then start LoginActivity. This
                                                        // activity is not finished here.
                                                        SessionUtil.setAppAds(UserOrderActivity.this, "");
                                                        MyApplication.getInstance().reset();
                                                        startActivity(new Intent(getApplicationContext(), LoginActivity.class));
                                                    }
                                                }, "取消", new DialogInterface.OnClickListener() {
                                                    public void onClick(DialogInterface dialog, int whichButton) {
                                                        dialog.dismiss();
                                                    }
                                                }
                                        ).show();
                                    }
                                }
                            }
                        }
                    });
                }else{
                    // Shown when the reply had no rows, or when no orders had been loaded when the
                    // message arrived.
                    ToastUtil.showLong("暂无订单记录");
                }
            }
        }
    };

    @Override
    public void initImmersionBar() {
        super.initImmersionBar();
        // Hands the header toolbar to StatusBarUtil as the title bar.
        StatusBarUtil.setTitleBar(this, binding.header.toolbar);
    }

    @Override
    public void initView() {
        super.initView();

    }

    @Override
    public void injectView() {
        super.injectView();

        // Until this runs the view fields are null, and onCreate and setListener use them.
        binding = ListScrollBinding2.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        backLayout = binding.header.containerLayout;
        titleView = binding.header.subtitleText;
        listView = binding.listView;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // When the base class reports the activity as invalid, the title is not set and no request
        // is sent.
        if(!isActivityValid()) return;

        titleView.setText("我的订单");
        // The result comes back to handler as message 120.
        AsyncHttpPost.getInstance(handler).new_myorder();
    }

    @Override
    public void setListener() {
        super.setListener();
        backLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    /**
     * Keeps the five text views of one row, so a reused row does not look them up again.
     */
    public static class OrderViewHolder {

        public TextView nameView;
        public TextView payTypeView;
        public TextView orderNoView;
        public TextView buyDateView;
        public TextView validityView;

        public OrderViewHolder(TextView nameView, TextView payTypeView, TextView orderNoView, TextView buyDateView, TextView validityView) {
            this.nameView = nameView;
            this.payTypeView = payTypeView;
            this.orderNoView = orderNoView;
            this.buyDateView = buyDateView;
            this.validityView = validityView;
        }
    }

    /**
     * Uses layoutInflater and datas from BaseListAdapter. Each element of datas must be an
     * OrderItem because getView casts it.
     */
    public static class OrderAdapter extends BaseListAdapter {

        public OrderAdapter(Context context, ArrayList<?> datas) {
            super(context, datas);
        }

        @Override
        public long getItemId(int arg0) {
            // The item id is just the list position.
            return arg0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            UserOrderActivity.OrderViewHolder viewHolder = null;

            // A row layout is inflated only when there is no view to reuse, and its holder is
            // stored as the view tag for later reuse.
            if (convertView == null) {
                convertView = layoutInflater.inflate(Layouts.item_user_order, parent, false);
                TextView nameView = convertView.findViewById(Ids.tv_order_name);
                TextView payTypeView = convertView.findViewById(Ids.tv_order_pay_type);
                TextView orderNoView = convertView.findViewById(Ids.tv_order_no);
                TextView buyDateView = convertView.findViewById(Ids.tv_order_buy_date);
                TextView validityView = convertView.findViewById(Ids.tv_order_validity);

                viewHolder = new UserOrderActivity.OrderViewHolder(nameView, payTypeView, orderNoView, buyDateView, validityView);
                convertView.setTag(viewHolder);
            } else {
                viewHolder = (UserOrderActivity.OrderViewHolder)convertView.getTag();
            }

            OrderItem book = (OrderItem) datas.get(position);

            viewHolder.nameView.setText(book.getName());
            viewHolder.payTypeView.setText("支付方式："+book.getPayType());
            viewHolder.orderNoView.setText("订单号："+book.getOrderNo());
            viewHolder.buyDateView.setText("购买日期："+book.getBuyDate());
            // Validity is read from the field directly, while the other values use getters. Each
            // label prefix is a Chinese caption such as pay method or order number.
            viewHolder.validityView.setText("有效期："+book.validity);
            return convertView;
        }

    }
}

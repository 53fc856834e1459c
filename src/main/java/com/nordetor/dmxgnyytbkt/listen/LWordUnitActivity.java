/*
 * Lists the units of the user's current book for dictation practice and opens a chosen unit or the
 * payment screen. onCreate builds the shared image options, resets AppGlobals.lessonPosition to
 * "0" and asks AsyncHttpPost for the units of myuser.curBook, passing in the main-thread handler.
 * The handler turns the returned JSON rows into Unit objects and hands them to UnitAdapter. Each
 * row shows a cached or proxied image and the unit name. A tap either writes the unit into
 * AppGlobals and starts LWordListActivity, or starts PayDemoActivity when the unit is locked.
 */
package com.nordetor.dmxgnyytbkt.listen;

import app.ui.binding.GridListBinding;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.nordetor.dmxgnyytbkt.alipay.PayDemoActivity;
import com.nordetor.dmxgnyytbkt.application.MyApplication;
import com.nordetor.app.util.AsyncHttpPost;
import com.nordetor.app.util.Unit;
import com.nordetor.app.util.SessionUtil;
import com.nordetor.app.util.ToastUtils;
import com.nordetor.dmxgnyytbkt.view.BaseActivity;
import com.nordetor.dmxgnyytbkt.view.BaseListAdapter;

import java.io.File;
import java.util.ArrayList;

import statusbar.StatusBarUtil;

import org.json.JSONArray;
import org.xutils.image.ImageOptions;
import org.xutils.x;

import res.DrawableIds;
import res.LayoutIds;
import res.ResourceIds;
import density.DensityUtil;

public class LWordUnitActivity extends BaseActivity {

    public GridListBinding binding;
    public TextView titleView;
    public LinearLayout backLayout;//返回键
    public ListView listView;
    /**
     * Built once in onCreate and reused by every row's image bind, so all thumbnails share one
     * size, corner radius and placeholder.
     */
    public ImageOptions imageOptions;   //通过指定大小和样式来创建建参数对象。

    @Override
    public void injectView() {
        super.injectView();
        // The binding has to be inflated here because titleView, backLayout and listView are all
        // taken from it, and the later setup steps use those fields.
        binding = GridListBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        titleView = binding.header.subtitleText;
        backLayout = binding.header.containerLayout;
        listView = binding.listView;
    }

    @Override
    public void initImmersionBar() {
        super.initImmersionBar();
        StatusBarUtil.setStatusBarPadding(this, binding.header.navToolbar);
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

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Stops setup early when the base class reports the activity is invalid, so no request is
        // sent and no handler work is started.
        if (!isActivityValid()) return;//验证当前活动是否有效
        // 120dp square thumbnails with 5dp rounded corners, centre-cropped; the same placeholder
        // is shown while loading and after a failure.
        imageOptions = new ImageOptions.Builder()//通过指定大小和样式来创建建参数对象。
                .setSize(DensityUtil.dp2px(this, 120.0F), DensityUtil.dp2px(this, 120.0F))
                .setRadius(DensityUtil.dp2px(this, 5.0F)) //圆角数值
                .setImageScaleType(ImageView.ScaleType.CENTER_CROP)//设置图片裁剪/缩放模式
                .setLoadingDrawableId(DrawableIds.placeholder)  //加载过程中显示的图片
                .setFailureDrawableId(DrawableIds.placeholder)  //错误时显示的图片
                .build();//用于获取一个实例。
        titleView.setText("听写助手");
        // Resets the selected position before any unit is picked; a row click later overwrites it
        // with that unit's id.
        com.nordetor.app.util.AppGlobals.lessonPosition = "0";
        // The reply arrives as a Message on the handler below; the book id is sent as a string.
        AsyncHttpPost.getInstance(handler).wordunits(String.valueOf(myuser.curBook));

    }

    /**
     * Bound to the main looper, so the adapter can be set directly from handleMessage.
     */
    public Handler handler = new Handler(Looper.getMainLooper()) {//接收子线程消息的，
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg != null) {
                // A what of 130 means success with a JSONArray in obj; any other code only shows
                // the error toast.
                if (msg.what == 130) {
                    JSONArray a = (JSONArray) msg.obj;
                    if (a != null) {
                        JSONArray obj = a;
                        ArrayList<Unit> list = new ArrayList<Unit>();
                        for (int i = 0; i < obj.length(); i++) {
                            Unit unit = new Unit();
                            // Each row is a positional array: index 1 is the id, 2 the name, 12
                            // the photo file name and 13 the image address. For example, a row
                            // whose index 1 holds 7 gives the unit id "7"; missing values fall
                            // back to 0 or "".
                            JSONArray s = obj.optJSONArray(i);
                            int id = s.optInt(1, 0);
                            String name = s.optString(2, "");
                            String photo = s.optString(12, "");
                            String info = s.optString(13, "");// 访问地址
                            unit.setId(String.valueOf(id));
                            unit.setBook_id(String.valueOf(myuser.curBook));
                            unit.setName(name);
                            unit.setPhoto(photo);
                            unit.photourl = info;
                            list.add(unit);
                        }
                        // An empty result leaves the list without an adapter rather than
                        // installing an empty one.
                        if (list.size() > 0) {
                            listView.setAdapter(new UnitAdapter(getBaseContext(), list));
                        }
                    }
                } else {
                    ToastUtils.showShort("获取听写单元信息出错！");
                }
            }
        }
    };

    public class UnitAdapter extends BaseListAdapter {
        public UnitAdapter(Context context, ArrayList<?> datas) {
            super(context, datas);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder;
            // Only a newly inflated row looks up its child views; a recycled row reads them back
            // from its tag.
            if (convertView == null) {
                convertView = layoutInflater.inflate(LayoutIds.grid_list_item, parent, false);
                ImageView itemImg = (ImageView) convertView.findViewById(ResourceIds.unit_image);
                TextView itemName = (TextView) convertView.findViewById(ResourceIds.unit_name);
                LinearLayout payLayout = (LinearLayout) convertView.findViewById(ResourceIds.pay_layout);
                LinearLayout clickLayout = (LinearLayout) convertView.findViewById(ResourceIds.item_layout);
                holder = new ViewHolder(itemName, itemImg, payLayout, clickLayout);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }

            Unit unit = (Unit) datas.get(position);
            // 优先使用本地缓存图片，否则通过代理地址加载
            String localPath = MyApplication.savePath + myuser.curBook + "_" + unit.getPhoto();
            // A local file named savePath + curBook + "_" + photo is used when it exists. With
            // curBook 5 and photo "a.jpg" that is savePath + "5_a.jpg". Otherwise the remote
            // address with "&filename=" + photo appended is passed through the application's
            // proxy.
            String imageUrl = !new File(localPath).exists()
                    ? MyApplication.getProxy().getProxyUrl(unit.photourl + "&filename=" + unit.getPhoto()) : localPath;
            org.xutils.x.image().bind(holder.imageView, imageUrl, imageOptions, new ImageLoadCallback(holder)); //属性回调加载 并且设置监听程序
            holder.nameView.setText(unit.getName());
            // A row is unlocked when the account is free (flag 1), the book status is "1", or it
            // is the first row (position 0). Only locked rows show the pay badge.
            if (SessionUtil.getIfFree(LWordUnitActivity.this) == 1 || SessionUtil.getBookStatus(LWordUnitActivity.this).equals("1") || position <= 0) {
                holder.payLayout.setVisibility(View.GONE);
            } else {
                holder.payLayout.setVisibility(View.VISIBLE);
            }

            holder.clickLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Repeats the unlock test at click time, so the badge and the action agree.
                    // Position 0 always opens the word list, while position 3 with status "0" and
                    // free flag 0 opens payment.
                    if (SessionUtil.getIfFree(LWordUnitActivity.this) == 1 || SessionUtil.getBookStatus(LWordUnitActivity.this).equals("1") || position <= 0) {
                        Intent it = new Intent(getApplicationContext(), LWordListActivity.class);
                        // LWordListActivity receives its book, unit id and unit name through these
                        // globals, not through Intent extras, so they must be set before
                        // startActivity.
                        com.nordetor.app.util.AppGlobals.currentLesson = unit.getBook_id();
                        com.nordetor.app.util.AppGlobals.lessonPosition = unit.getId();
                        com.nordetor.app.util.AppGlobals.audioPath = unit.getName();
                        startActivity(it);
                    } else {
                        Intent intent = new Intent(getApplicationContext(), PayDemoActivity.class);
                        startActivity(intent);
                    }
                }
            });
            return convertView;
        }
    }

    /**
     * Holds the four child views of one row so recycled rows skip findViewById.
     */
    public static class ViewHolder {
        public TextView nameView;
        public ImageView imageView;
        public LinearLayout payLayout;
        public LinearLayout clickLayout;

        public ViewHolder(TextView nameView, ImageView imageView, LinearLayout payLayout, LinearLayout clickLayout) {
            this.nameView = nameView;
            this.imageView = imageView;
            this.payLayout = payLayout;
            this.clickLayout = clickLayout;
        }
    }

    /**
     * Every callback method is empty and the holder argument is not kept, so loading results
     * affect the row only through imageOptions' placeholder drawables.
     */
    public class ImageLoadCallback implements org.xutils.common.Callback.ProgressCallback<Drawable> {
        public ImageLoadCallback(ViewHolder viewHolder) {
        }

        @Override
        public void onWaiting() {
        }

        @Override
        public void onStarted() {
        }

        @Override
        public void onLoading(long total, long current,
                              boolean isDownloading) {
        }

        @Override
        public void onSuccess(Drawable result) {
        }

        @Override
        public void onError(Throwable ex, boolean isOnCallback) {
        }

        @Override
        public void onCancelled(org.xutils.common.Callback.CancelledException cex) {
        }

        @Override
        public void onFinished() {
        }
    }
}

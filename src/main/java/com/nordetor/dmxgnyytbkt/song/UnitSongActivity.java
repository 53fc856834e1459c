/*
 * Shows the units of the current book (myuser.curBook) as a grid of image cards. onCreate builds
 * shared image options and asks AsyncHttpPost for the unit list, handing it unitsHandler. The
 * handler turns message 151's JSONArray rows into Unit objects and installs a GridImgAdapter. For
 * each cell the adapter picks a local image file, or a proxied URL when none exists, and shows a
 * lock overlay from AppPrefs. A tap opens the payment screen for locked cells and
 * SongsListActivity otherwise. onCreate expects injectView to have filled title_tv, and
 * initImmersionBar reads binding, so both depend on injectView having run.
 */
package com.nordetor.dmxgnyytbkt.song;

import app.ui.binding.GridPageBinding;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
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
import com.nordetor.app.util.AsyncHttpPost;
import com.nordetor.app.util.Unit;
import com.nordetor.app.util.AppPrefs;
import com.nordetor.dmxgnyytbkt.view.BaseActivity;
import com.nordetor.dmxgnyytbkt.view.BaseListAdapter;

import java.io.File;
import java.util.ArrayList;

import statusbar.StatusBarUtil;

import density.DensityUtil2;

import org.json.JSONArray;
import org.xutils.common.Callback;
import org.xutils.image.ImageOptions;
import org.xutils.x;

import app.res2.MenuRes;
import app.res2.LayoutRes;
import res.ResourceIds;

public class UnitSongActivity extends BaseActivity {
    private GridView gridView;
    private TextView title_tv;
    private LinearLayout left_ll;
    private org.xutils.image.ImageOptions imageOptions;
    private GridPageBinding binding;

    /**
     * View holder stored as the tag of each inflated cell, so recycled cells reuse their child
     * views instead of calling findViewById again.
     */
    public static class TextViewTag {
        protected TextView textView, textView2;
        protected ImageView imageView;
        protected LinearLayout linearLayout;

        public TextViewTag(TextView textView,TextView textView2, ImageView imageView,LinearLayout linearLayout) {
            this.textView = textView;
            this.textView2 = textView2;
            this.imageView = imageView;
            this.linearLayout = linearLayout;
        }
    }

    /**
     * Progress callback passed to every image bind; each hook does nothing, so loading and failure
     * display come only from the ImageOptions drawables.
     */
    public static class CustomBitmapLoadCallBack implements Callback.ProgressCallback<Drawable> {

        @Override
        public void onWaiting() {

        }

        @Override
        public void onStarted() {

        }

        @Override
        public void onLoading(long total, long current, boolean isDownloading) {

        }

        @Override
        public void onSuccess(Drawable result) {

        }

        @Override
        public void onError(Throwable ex, boolean isOnCallback) {

        }

        @Override
        public void onCancelled(Callback.CancelledException cex) {

        }

        @Override
        public void onFinished() {

        }
    }

    @Override
    public void initImmersionBar() {
        super.initImmersionBar();
        StatusBarUtil.setTitleBar(this, binding.toolbar.toolbar);
    }

    @Override
    public void injectView() {
        super.injectView();
        // The binding's children are copied into fields so later code uses them directly;
        // initImmersionBar reads binding.toolbar and needs this to have run first.
        binding = GridPageBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        gridView = binding.gridView;
        title_tv = binding.toolbar.subtitleText;
        left_ll = binding.toolbar.containerLayout;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // When the activity is not valid, setup and the network request are skipped.
        if (!isActivityValid()) return;
        // Options are shared by every grid cell: a 120dp square decoded size, 5dp corner radius,
        // center crop, and the same default image while loading and on failure. dip2px converts
        // these to pixels for the screen density.
        imageOptions = new ImageOptions.Builder()
                .setSize(DensityUtil2.dip2px(this, 120.0F), DensityUtil2.dip2px(this, 120.0F))
                .setRadius(DensityUtil2.dip2px(this, 5.0F))
                .setImageScaleType(ImageView.ScaleType.CENTER_CROP)
                .setLoadingDrawableId(MenuRes.default_image)
                .setFailureDrawableId(MenuRes.default_image)
                .build();
        title_tv.setText("边学边唱");
        // The book id is sent as a string, and the result comes back through unitsHandler.
        AsyncHttpPost.getInstance(unitsHandler).videounit(String.valueOf(myuser.curBook), 1);
    }

    @Override
    public void setListener() {
        super.setListener();
        left_ll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    /**
     * Bound to the main looper so adapter and grid changes run on the UI thread.
     */
    Handler unitsHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (null == msg) {
                return;
            }

            switch (msg.what) {
                case 151://获取单元列表

                    // msg.obj must be a JSONArray whose elements are themselves JSONArrays, one
                    // per unit.
                    JSONArray unitsJsonArray = (JSONArray) msg.obj;

                    ArrayList<Unit> list = new ArrayList<Unit>();

                    for (int i = 0; i < unitsJsonArray.length(); i++) {
                        Unit unit = new Unit();
                        JSONArray unewsItem = unitsJsonArray.optJSONArray(i);
                        // Values are read by fixed position: 0 id, 1 name, 3 name_zh, 5 photo, 6
                        // photourl, 7 word total. Missing values become 0 or "", so a row [12,
                        // "Song"] gives id "12", name "Song" and word total "0".
                        int unit_id = unewsItem.optInt(0, 0);
                        String unit_name = unewsItem.optString(1, "");
                        String unit_name_zh = unewsItem.optString(3, "");
                        String unit_photo = unewsItem.optString(5, "");
                        String unit_photourl = unewsItem.optString(6, "");
                        int unit_word_total = unewsItem.optInt(7, 0);
                        unit.setId(String.valueOf(unit_id));
                        // The book id comes from myuser.curBook when the message is handled, not
                        // from the row.
                        unit.setBook_id(String.valueOf(myuser.curBook));
                        unit.setName(unit_name);
                        unit.setName_zh(unit_name_zh);
                        unit.setPhoto(unit_photo);
                        unit.photourl = unit_photourl;
                        unit.setWord_total(String.valueOf(unit_word_total));

                        list.add(unit);

                    }

                    // An empty result leaves the grid without a new adapter, so whatever it showed
                    // before stays.
                    if (list.size() > 0) {
                        UnitSongActivity.getGridView(UnitSongActivity.this).setAdapter(new GridImgAdapter(getBaseContext(), list));
                    }
                    break;
            }
        }
    };

    /**
     * 网格视图适配器
     *
     */
    public class GridImgAdapter extends BaseListAdapter {

        public GridImgAdapter(Context context, ArrayList<Unit> uData) {
            super(context, uData);
        }

        @Override
        public View getView(final int position, View xView, ViewGroup parent) {

            // A new cell is inflated and tagged only when no recycled view is given; otherwise the
            // stored holder is reused.
            TextViewTag viewTag;
            if (xView == null) {
                xView = layoutInflater.inflate(LayoutRes.item_unit, parent, false);
                ImageView imageView = xView.findViewById(ResourceIds.unit_image);// 单元图片
                TextView textView = xView.findViewById(ResourceIds.unit_text);
                TextView textView2 = xView.findViewById(ResourceIds.unit_name);
                LinearLayout linearLayout = xView.findViewById(ResourceIds.lock_layout);
                viewTag = new TextViewTag(textView, textView2, imageView, linearLayout);
                xView.setTag(viewTag);
            } else {
                viewTag = (TextViewTag) xView.getTag();
            }

            // datas belongs to BaseListAdapter and holds the Unit list given to the constructor.
            final Unit thisunit = (Unit) datas.get(position);
            // The local path joins filePath, the book id, an underscore and the photo name; book 3
            // with photo "a.jpg" gives filePath + "3_a.jpg".
            String imgFile = MyApplication.filePath + myuser.curBook + "_" + thisunit.getPhoto();
            // 本地没有图片时从网络加载
            if (!new File(imgFile).exists()) {
                // With no local file, the photo name is appended to photourl as a filename
                // parameter and the result is routed through the application's proxy.
                imgFile = MyApplication.getProxy().getProxyUrl(thisunit.photourl + "&filename=" + thisunit.getPhoto());
            }
            x.image().bind(viewTag.imageView, imgFile, UnitSongActivity.getImageOptions(UnitSongActivity.this), new CustomBitmapLoadCallBack());
            // The first text view is always hidden; only the second shows the unit name.
            viewTag.textView.setVisibility(View.GONE);
            viewTag.textView2.setText(thisunit.getName());
            // The lock shows only when all three hold: book status is not "1", the cell is not the
            // first, and the free flag is not 1. Cell 0 is never locked, and status "1" or free
            // flag 1 unlocks every cell.
            if (!AppPrefs.getBookStatus(UnitSongActivity.this).equals("1") && position > 0 && AppPrefs.getIfFree(UnitSongActivity.this) != 1) {//不是已开通的单元，除第一课外上锁
                viewTag.linearLayout.setVisibility(View.VISIBLE);
            } else {
                viewTag.linearLayout.setVisibility(View.GONE);
            }

            // The listener is set on every bind so a recycled view uses the current position and
            // unit.
            xView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Same test as the overlay, so exactly the cells showing a lock go to
                    // PayDemoActivity.
                    if (!AppPrefs.getBookStatus(UnitSongActivity.this).equals("1") && position > 0
                            && AppPrefs.getIfFree(UnitSongActivity.this) != 1) {//不是已开通的单元，除第一课外跳转到支付页面
                        Intent intent = new Intent(getApplicationContext(), PayDemoActivity.class);
                        startActivity(intent);
                    } else {
                        Intent intent = new Intent(getApplicationContext(), SongsListActivity.class);//跳转到边学边唱
                        // SongsListActivity receives the book id, unit id and unit name under
                        // these keys.
                        intent.putExtra("book_id", thisunit.getBook_id());
                        intent.putExtra("unit_id", thisunit.getId());
                        intent.putExtra("unit_name", thisunit.getName());
                        startActivity(intent);
                    }
                }
            });
            return xView;
        }


        @Override
        public long getItemId(int position) {
            // Item ids are the positions themselves.
            return position;
        }
    }

    /**
     * Static accessors let the handler and adapter reach these instance fields of the activity.
     */
    public static org.xutils.image.ImageOptions getImageOptions(UnitSongActivity unitSongActivity) {
        return unitSongActivity.imageOptions;
    }

    public static GridView getGridView(UnitSongActivity unitSongActivity) {
        return unitSongActivity.gridView;
    }

}

/*
 * Shows the units of one fixed book as a grid of covers with progress, and opens a unit's word
 * list or a payment screen on tap. onCreate builds shared image options and requests the unit list
 * with messageHandler as the callback. The handler turns each returned row array into a Unit and
 * installs UnitListAdapter. The adapter binds each cover from a local file when one exists,
 * otherwise through the application's proxy. It decides per cell whether the cell is locked, from
 * two session flags and its position.
 */
package com.nordetor.dmxgnyytbkt.letter;

import app.ui.binding.GridSheetBinding;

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
import com.nordetor.app.util.SessionUtil;
import com.nordetor.app.util.ToastUtil;
import com.nordetor.app.util.Unit;
import com.nordetor.dmxgnyytbkt.view.BaseActivity;
import com.nordetor.dmxgnyytbkt.view.BaseListAdapter;

import java.io.File;
import java.util.ArrayList;

import statusbar.StatusBarUtil;

import org.json.JSONArray;
import org.xutils.common.Callback;
import org.xutils.image.ImageOptions;
import org.xutils.x;

import density.DensityUtil2;
import res.DrawableIds;
import app.res2.LayoutRes;
import res.ResourceIds;

public class LetterUnitActivity extends BaseActivity {

    public GridSheetBinding unitBinding;
    public LinearLayout backLayout;
    public TextView titleView;
    public GridView gridView;
    public ImageOptions imageOptions;

    @Override
    public void initImmersionBar() {
        super.initImmersionBar();
        StatusBarUtil.setStatusBarColor(this, unitBinding.navBar.navToolbar);
    }

    @Override
    public void injectView() {
        super.injectView();
        unitBinding = GridSheetBinding.inflate(getLayoutInflater());
        setContentView(unitBinding.getRoot());
        titleView = unitBinding.navBar.subtitleText;
        backLayout = unitBinding.navBar.containerLayout;
        gridView = unitBinding.gridView;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (!isActivityValid()) return;
        // One option set is shared by every cell: a 120 dp square size, a 5 dp corner radius,
        // center crop, and the same placeholder while loading and on failure.
        imageOptions = new ImageOptions.Builder()
                .setSize(DensityUtil2.dpToPx(this, 120.0F), DensityUtil2.dpToPx(this, 120.0F))
                .setRadius(DensityUtil2.dpToPx(this, 5.0F))
                .setImageScaleType(ImageView.ScaleType.CENTER_CROP)
                .setLoadingDrawableId(DrawableIds.placeholder)
                .setFailureDrawableId(DrawableIds.placeholder)
                .build();
        titleView.setText("趣学英文字母");
        // The same literal is stamped on each parsed unit as its book id. The reply goes to
        // messageHandler.
        AsyncHttpPost.getInstance(messageHandler).wordunits("509");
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
     * Runs on the main looper, so the adapter can be set here. Code 130 carries the row array, and
     * a null payload is ignored silently. Every other what value shows an error toast.
     */
    public Handler messageHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg != null) {
                switch (msg.what) {
                    case 130:
                        JSONArray datas = (JSONArray) msg.obj;
                        if (datas == null) break;
                        ArrayList data = new ArrayList();
                        for (int i = 0; i < datas.length(); i++) {
                            Unit unit = new Unit();
                            JSONArray item = datas.optJSONArray(i);
                            // Columns are positional and sparse: 1 becomes id, 2 name, 4 name_zh,
                            // 5 the completed count, 6 the total, 12 the photo file name and 13
                            // the photo URL. Missing values fall back to 0 or an empty string.
                            int id = item.optInt(1,0);
                            String name = item.optString(2,"");
                            String name_zh = item.optString(4,"");
                            int word_completed_total = item.optInt(5,0);
                            int word_total = item.optInt(6,0);
                            String photo = item.optString(12,"");
                            String photourl = item.optString(13,"");

                            unit.setId(String.valueOf(id));
                            unit.setBook_id("509");
                            unit.setName(name);
                            unit.setName_zh(name_zh);
                            unit.setPhoto(photo);
                            unit.photourl = photourl;
                            // Counts are stored as strings, so 5 completed of 26 later displays as
                            // "5/26" in the cell.
                            unit.setWord_total(String.valueOf(word_total));
                            unit.setWord_completed_total(String.valueOf(word_completed_total));

                            data.add(unit);
                        }
                        // An empty reply leaves the grid without a new adapter.
                        if (data.size() > 0) {
                            getGridView().setAdapter(new UnitListAdapter(getBaseContext(), data));
                        }
                        break;
                    default:
                        ToastUtil.showShort("获取字母单元信息出错！");
                        break;
                }
            }
        }
    };

    private GridView getGridView() { return gridView; }
    private ImageOptions getImageOptions() { return imageOptions; }

    //字母单元列表适配器
    public class UnitListAdapter extends BaseListAdapter {

        public UnitListAdapter(Context context, ArrayList datas) {
            super(context, datas);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            UnitViewHolder holder;
            // Views are looked up only when a cell is first inflated; recycled cells reuse the
            // UnitViewHolder stored in the tag.
            if (convertView == null) {
                convertView = layoutInflater.inflate(LayoutRes.unitItem, parent, false);
                ImageView imageView = convertView.findViewById(ResourceIds.itemImage);
                TextView progressView = convertView.findViewById(ResourceIds.firstText);
                TextView nameView = convertView.findViewById(ResourceIds.secondText);
                LinearLayout lockLayout = convertView.findViewById(ResourceIds.lockLayout);
                holder = new UnitViewHolder(progressView, nameView, imageView, lockLayout);
                convertView.setTag(holder);
            } else {
                holder = (UnitViewHolder) convertView.getTag();
            }
            final Unit unit = (Unit) datas.get(position);
            //本地已有图片则直接使用，否则走代理地址
            String imagepath = MyApplication.photoDir + myuser.curBook + "_" + unit.getPhoto();
            // With photoDir P, curBook 7 and photo "a.png", the local path is P + "7_a.png". If
            // that file is missing, the proxy URL is built from photourl with "&filename=a.png"
            // appended.
            File theImageFile = new File(imagepath);
            String imageurl = theImageFile.exists() ? imagepath:MyApplication.getProxy().getProxyUrl(unit.photourl+"&filename="+unit.getPhoto());

            // Binds the cover on every call, so a recycled cell is given this unit's image URL.
            // The callback does nothing with the result.
            x.image().bind(holder.coverView, imageurl, getImageOptions(), new ImageLoadCallback(holder));

            holder.progressView.setText(unit.getWord_completed_total() + "/" + unit.getWord_total());
            holder.nameView.setText(unit.getName());
            //非免费且未开通时，前两个单元之后的单元需购买
            if (SessionUtil.getIfFree(LetterUnitActivity.this) == 1 || SessionUtil.getBookStatus(LetterUnitActivity.this).equals("1") || position <= 1)
            {
                // For example, at position 2 with the free flag not 1 and a book status other than
                // "1", the lock overlay is shown. Positions 0 and 1 are never locked.
                holder.lockLayout.setVisibility(View.GONE);
            }
            else
                holder.lockLayout.setVisibility(View.VISIBLE);

            //设置点击事件
            convertView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The same test is evaluated again at tap time from the session. A flag that
                    // changed after binding therefore decides where the tap goes, even if the
                    // overlay still shows the old state.
                    if (SessionUtil.getIfFree(LetterUnitActivity.this) == 1 || SessionUtil.getBookStatus(LetterUnitActivity.this).equals("1") || position <= 1)
                    {
                        // These extras match the keys LetterListActivity reads: book_id, unit_id
                        // and unit_name.
                        Intent intent = new Intent(getApplicationContext(), LetterListActivity.class);
                        intent.putExtra("book_id", unit.getBook_id());
                        intent.putExtra("unit_id", unit.getId());
                        intent.putExtra("unit_name", unit.getName());
                        startActivity(intent);
                    }
                    else {
                        // Locked cells open the payment screen with no extras, so that screen is
                        // not told which unit was tapped.
                        Intent intent = new Intent(getApplicationContext(), PayDemoActivity.class);
                        startActivity(intent);
                    }
                }
            });
            return convertView;
        }
    }

    /**
     * Holds a cell's views; the constructor's imageView parameter is stored as coverView, the
     * target of image binding.
     */
    public static class UnitViewHolder {
        public TextView progressView;
        public TextView nameView;
        public ImageView coverView;
        public LinearLayout lockLayout;
        public UnitViewHolder(TextView progressView, TextView nameView, ImageView imageView, LinearLayout lockLayout) {
            this.progressView = progressView;
            this.nameView = nameView;
            this.coverView = imageView;
            this.lockLayout = lockLayout;
        }
    }

    /**
     * Passed to every image bind, but each callback method is empty and the holder argument is not
     * stored. Load progress, success and failure therefore change nothing beyond the placeholders
     * set in imageOptions.
     */
    public class ImageLoadCallback implements Callback.ProgressCallback<Drawable> {

        public ImageLoadCallback(UnitViewHolder holder) {
        }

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
}

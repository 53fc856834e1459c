/*
 * Shows the units of the user's current book as an image grid, and a tap on a cell opens either a
 * payment screen or the lesson list. onCreate sets the title and posts a units request, whose
 * reply arrives in unitsHandler on the main thread. A reply with what 160 carries a JSONArray,
 * which is turned into Unit objects and handed to GridImgAdapter. The adapter binds each cell
 * through a TextViewTag holder, loads the picture from the local cache or through a proxy URL, and
 * shows a lock layer on locked units. The same lock test picks the screen a tap opens.
 */
package com.nordetor.dmxgnyytbkt.lesson;

import app.ui.binding.GridRelativePageBinding;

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
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nordetor.dmxgnyytbkt.alipay.PayDemoActivity;
import com.nordetor.dmxgnyytbkt.application.MyApplication;
import com.nordetor.app.util.AppPrefs;
import com.nordetor.app.util.AsyncHttpPost;
import com.nordetor.app.util.ToastUtils;
import com.nordetor.app.util.Unit;
import com.nordetor.dmxgnyytbkt.view.BaseActivity;
import com.nordetor.dmxgnyytbkt.view.BaseListAdapter;

import java.io.File;
import java.util.ArrayList;

import statusbar.StatusBarUtil;
import density.DensityUtil2;

import org.json.JSONArray;
import org.xutils.image.ImageOptions;
import org.xutils.x;

import app.res2.LayoutRes;
import app.res2.MenuRes;
import res.ResourceIds;

public class UnitLessonActivity extends BaseActivity {

    private RelativeLayout tbkt_in_rl;
    private GridView gridView;
    private TextView title_tv;
    private ImageView close_iv;
    private ImageOptions imageOptions;
    private LinearLayout left_ll;
    private GridRelativePageBinding binding;

    @Override
    public void initImmersionBar() {
        super.initImmersionBar();
        // Reads binding, which injectView creates, so this must run after injectView.
        StatusBarUtil.setTitleBar(this, binding.toolbar.navToolbar);
    }

    @Override
    public void injectView() {
        super.injectView();
        // The view fields cached here are read by onCreate, setListener and the adapter, so this
        // must run before them.
        binding = GridRelativePageBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        gridView = binding.gridView;
        title_tv = binding.toolbar.subtitleText;
        close_iv = binding.imageView;
        tbkt_in_rl = binding.relativeLayout;
        left_ll = binding.toolbar.containerLayout;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Stops before any view work when the base class reports the activity as not valid.
        if (!isActivityValid()) {
            return;
        }
        // Cells get 120 dp square images with 5 dp rounded corners, cropped to fill, and the same
        // placeholder shows while loading and on failure.
        imageOptions = new ImageOptions.Builder()
                .setSize(DensityUtil2.dp2px(this, 120.0F), DensityUtil2.dp2px(this, 120.0F))
                .setRadius(DensityUtil2.dp2px(this, 5.0F)) // 设置圆角
                .setImageScaleType(ImageView.ScaleType.CENTER_CROP)
                .setLoadingDrawableId(MenuRes.loading_placeholder)
                .setFailureDrawableId(MenuRes.loading_placeholder)
                .build();
        title_tv.setText("干货课堂");
        // The reply comes back through unitsHandler; the grid has no adapter until it arrives.
        AsyncHttpPost.getInstance(unitsHandler).gh_units(String.valueOf(myuser.curBook));
    }

    @Override
    public void setListener() {
        super.setListener();
        close_iv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                tbkt_in_rl.setVisibility(View.GONE);
            }
        });
        left_ll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    Handler unitsHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg != null) {
                switch (msg.what) {
                    // 160 marks a units reply. Any other code shows an error toast, while a 160
                    // with a null array leaves the grid untouched.
                    case 160:
                        JSONArray result = (JSONArray) msg.obj;
                        if (result != null) {
                            ArrayList<Unit> units_tmp = new ArrayList<>();
                            // Each element must itself be an array: index 0 is id, 1 name, 2
                            // title, 3 name_zh, 5 photo file name and 6 photo URL. Index 4 is not
                            // read, and absent values fall back to 0 or empty text.
                            for (int i = 0; i < result.length(); i++) {
                                Unit _unit = new Unit();
                                JSONArray item = result.optJSONArray(i);
                                int id = item.optInt(0, 0);
                                String name = item.optString(1, "");
                                String title = item.optString(2, "");
                                String name_zh = item.optString(3, "");
                                String photo = item.optString(5, "");
                                String photoUrl = item.optString(6, "");
                                _unit.setId(String.valueOf(id));
                                // The book id comes from myuser.curBook, not from the reply, so
                                // every unit gets the same one.
                                _unit.setBook_id(String.valueOf(myuser.curBook));
                                _unit.setName(name);
                                _unit.setTitle(title);
                                _unit.setName_zh(name_zh);
                                _unit.setPhoto(photo);
                                _unit.photourl = photoUrl;
                                units_tmp.add(_unit);
                            }
                            gridView.setAdapter(new GridImgAdapter(getBaseContext(), units_tmp));
                        }
                        break;
                    default:
                        ToastUtils.showShort("获取单词单元信息出错！");
                        break;
                }
            }
        }
    };


    /**
     * Passed to the image loader for each cell. The tag argument is not kept and every callback
     * body is empty, so load events trigger nothing here.
     */
    public static class CustomBitmapLoadCallBack implements org.xutils.common.Callback.ProgressCallback<Drawable> {

        public CustomBitmapLoadCallBack(TextViewTag tag) {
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
        public void onCancelled(org.xutils.common.Callback.CancelledException cex) {
        }

        @Override
        public void onFinished() {
        }
    }

    /**
     * Renders Unit items in the grid; datas and layoutInflater come from BaseListAdapter.
     */
    public class GridImgAdapter extends BaseListAdapter {

        public GridImgAdapter(Context context, ArrayList<Unit> list) {
            super(context, list);
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            // 固定代码
            TextViewTag textViewTag = null;
            // A new cell is inflated once, and its views are gathered into a TextViewTag stored as
            // the tag. Recycled cells reuse that holder and skip findViewById.
            if (convertView == null) {
                convertView = layoutInflater.inflate(LayoutRes.item_unit_grid, parent, false);
                ImageView imageView = (ImageView) convertView.findViewById(ResourceIds.unit_image);
                TextView textView_1 = (TextView) convertView.findViewById(ResourceIds.unit_name);
                TextView textView_2 = (TextView) convertView.findViewById(ResourceIds.unit_title);
                LinearLayout linearLayout = (LinearLayout) convertView.findViewById(ResourceIds.lock_layout);
                textViewTag = new TextViewTag(textView_1, textView_2, imageView, linearLayout);
                convertView.setTag(textViewTag);
            } else {
                textViewTag = (TextViewTag) convertView.getTag();
            }
            // 功能代码
            final Unit thisunit = (Unit) datas.get(position);
            // A cached file named curBook, "_" and the photo name is used when it exists; for
            // example, book 3 and photo a.jpg give 3_a.jpg in the cache folder. Otherwise the
            // photo URL, with the file name added as a filename parameter, is loaded through the
            // application's proxy.
            String s = MyApplication.imageCachePath + myuser.curBook + "_" + thisunit.getPhoto();
            File file = new File(s);
            String ext = file.exists() ? s : MyApplication.getProxy().getProxyUrl(thisunit.photourl + "&filename=" + thisunit.getPhoto());
            x.image().bind(textViewTag.imageView, ext, imageOptions, new CustomBitmapLoadCallBack(textViewTag));
            textViewTag.textView.setText(thisunit.getName());
            textViewTag.textView2.setText(thisunit.getTitle());
            // Units after the first are locked unless the book status is "1" or myuser.vip is
            // true. For example, status "0", non-VIP and position 2 show the lock layer, while
            // position 0 never does.
            if (!(AppPrefs.getBookStatus(UnitLessonActivity.this)).equals("1") && (position > 0) && !myuser.vip) {
                textViewTag.linearLayout.setVisibility(View.VISIBLE);
            } else {
                textViewTag.linearLayout.setVisibility(View.GONE);
            }
            // A new listener is set on every bind, so the captured position and unit match the row
            // a recycled cell now shows.
            convertView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The lock test is repeated at click time, so a status change after binding
                    // decides where the tap goes.
                    if (!(AppPrefs.getBookStatus(UnitLessonActivity.this)).equals("1") && (position > 0) && !myuser.vip) {
                        // 弹出收费
                        Intent alipayIntent = new Intent(getApplicationContext(), PayDemoActivity.class);
                        startActivity(alipayIntent);

                    } else {
                        Intent flashCardIntent = new Intent(getApplicationContext(), LessonListActivity.class);
                        // LessonListActivity receives the book id, the unit id, the unit name and
                        // the grid position as text.
                        flashCardIntent.putExtra("book_id", thisunit.getBook_id());
                        flashCardIntent.putExtra("unit_id", thisunit.getId());
                        flashCardIntent.putExtra("unit_name", thisunit.getName());
                        flashCardIntent.putExtra("p_index", "" + position);
                        startActivity(flashCardIntent);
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

    /**
     * View holder for one grid cell: name text, title text, image and lock layer.
     */
    public static class TextViewTag {
        protected TextView textView;
        protected TextView textView2;
        protected ImageView imageView;
        protected LinearLayout linearLayout;

        public TextViewTag(TextView textView, TextView textView2, ImageView imageView, LinearLayout linearLayout) {
            this.textView = textView;
            this.textView2 = textView2;
            this.imageView = imageView;
            this.linearLayout = linearLayout;
        }
    }

}

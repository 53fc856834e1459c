/*
 * Lists the books of one category in a grid and, on a tap, stores the chosen book and opens
 * LoginActivity. onCreate reads the "gradetype" extra as the title, requests the book list with
 * booksHandler, and sizes the columns and image height from the screen width. Message 105 turns
 * each JSON row into a Book and installs a GridImgAdapter, which reads gridImgHeight,
 * gridTextLine, imageOptions and nowbook from the activity. title_tv and gridView are set only in
 * injectView, so it must have run before onCreate uses them.
 */
package com.nordetor.dmxgnyytbkt.book;

import app.ui.binding.GridPanelBinding;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nordetor.dmxgnyytbkt.LoginActivity;
import com.nordetor.dmxgnyytbkt.application.MyApplication;
import com.nordetor.app.util.AppPrefs;
import com.nordetor.app.util.AppUtils;
import com.nordetor.app.util.AsyncHttpPost;
import com.nordetor.app.util.ToastUtil;
import com.nordetor.dmxgnyytbkt.view.BaseActivity;
import com.nordetor.dmxgnyytbkt.view.BaseListAdapter;

import java.io.File;
import java.util.ArrayList;

import statusbar.StatusBarUtil;

import org.json.JSONArray;
import org.xutils.common.util.DensityUtil;
import org.xutils.image.ImageOptions;
import org.xutils.x;

import density.DensityUtil2;

import json.JsonUtil;

import res.ColorRes;
import res.DrawableIds;
import app.res2.LayoutRes;
import res.ResourceIds;

public class BookDetailActivity extends BaseActivity {
    Handler booksHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg != null) {
                switch (msg.what) {
                    case 105:
                        // Row columns: 0 id, 1 grade name, 2 name, 3 photo file name, 4 photo URL,
                        // 5 list name; missing entries become 0 or "". Display name joins columns
                        // 1 and 2 with a space, publisher takes column 1 and grade takes column 2.
                        JSONArray bs = (JSONArray) msg.obj;
                        if (bs != null) {
                            ArrayList<Book> listbooks = new ArrayList<>();
                            for (int i = 0; i < bs.length(); i++) {
                                JSONArray jvs = bs.optJSONArray(i);
                                int bookId = jvs.optInt(0, 0);
                                String gradeName = jvs.optString(1, "");
                                String name = jvs.optString(2, "");
                                String photo = jvs.optString(3, "");
                                String photourl = jvs.optString(4, "");
                                String listname = jvs.optString(5, "");

                                Book b = new Book();
                                b.photo = photo;
                                b.photourl = photourl;
                                b.name = gradeName + " " + name;
                                b.publisher = gradeName;
                                b.grade = name;
                                b.listname = listname;
                                b.id = String.valueOf(bookId);
                                listbooks.add(b);

                            }

                            // Each response replaces the adapter with a fresh one over the new
                            // list.
                            gridView.setAdapter(new GridImgAdapter(getBaseContext(), listbooks));
                        }
                        break;
                    default:
                        ToastUtil.showShort("获取书本信息出错！");
                        break;

                }
            }
        }
    };
    /**
     * Cover height in pixels, computed in onCreate and applied on every bind.
     */
    private int gridImgHeight;
    /**
     * Title line count: 2 on tablets, 3 otherwise.
     */
    private int gridTextLine;

    public class GridImgAdapter extends BaseListAdapter {

        public GridImgAdapter(Context context, ArrayList<Book> list) {
            super(context, list);
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            TextViewTag holder;
            if (convertView == null) {
                convertView = layoutInflater.inflate(LayoutRes.item_grid_layout, parent, false);
                ImageView cover = (ImageView) convertView.findViewById(ResourceIds.cover);
                TextView title = (TextView) convertView.findViewById(ResourceIds.mName);
                TextView text = (TextView) convertView.findViewById(ResourceIds.mName2);
                holder = new TextViewTag(title, text, cover);

                convertView.setTag(holder);
            } else {
                holder = (TextViewTag) convertView.getTag();
            }

            //图片区域的高度按DisplayWidth调整
            ViewGroup.LayoutParams lp = holder.imageView.getLayoutParams();
            lp.height = gridImgHeight;
            holder.imageView.setLayoutParams(lp);

            // Equal minimum and maximum lines give every title the same height, so grid rows line
            // up.
            holder.textView.setMaxLines(gridTextLine);
            holder.textView.setMinLines(gridTextLine);

            //封面和标题
            final Book thisBook = (Book) this.datas.get(position);


            // Uses the cached cover file if it exists; otherwise loads photourl through the
            // application proxy with the file name appended as a filename parameter.
            String imagePath = MyApplication.photoCacheDir + myuser.curBook + "_" + thisBook.photo;
            File file = new File(imagePath);
            if (!file.exists()) {
                imagePath = MyApplication.getProxy().getProxyUrl(thisBook.photourl + "&filename=" + thisBook.photo);
            }
            x.image().bind(holder.imageView, imagePath, imageOptions, null);

            // Only a non-empty list name replaces the title text.
            if (!TextUtils.isEmpty(thisBook.getListname())) {
                holder.textView.setText(thisBook.getListname());
            }

            //标签
            if (nowbook != null && nowbook.getId().equals(thisBook.getId())) {
                holder.textView.setTextColor(getResources().getColor(ColorRes.selectedTextColor));
                holder.textView2.setTextColor(getResources().getColor(ColorRes.selectedTextColor));
            } else {
                holder.textView.setTextColor(getResources().getColor(ColorRes.unselectedTextColor));
                holder.textView2.setTextColor(getResources().getColor(ColorRes.unselectedSubTextColor));
            }

            //单击操作
            convertView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    // Saves the book as JSON, makes its id the current book, clears the ads
                    // preference and the session, then opens the login page; this activity stays
                    // open.
                    nowbook = thisBook;

                    String jbookstr = JsonUtil.toJson(thisBook);
                    AppPrefs.setBook(BookDetailActivity.this, jbookstr);


                    //清理原应用的设置，然后打开登录页面
                    myuser.setCurBook(Integer.parseInt(thisBook.id));
                    AppPrefs.setAppAds(BookDetailActivity.this, "");
                    MyApplication.getInstance().clearSession();
                    Intent login = new Intent(getApplicationContext(), LoginActivity.class);
                    startActivity(login);
                }
            });
            return convertView;
        }

        @Override
        public long getItemId(int i) {
            return i;
        }
    }

    private ImageOptions imageOptions;
    private Book nowbook;
    private TextView title_tv;
    private LinearLayout left_ll;
    private GridPanelBinding binding;

    @Override
    public void initImmersionBar() {
        super.initImmersionBar();
        StatusBarUtil.applyImmersive(this, binding.navBar.toolbar);
    }

    @Override
    public void injectView() {
        super.injectView();
        binding=GridPanelBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        left_ll = binding.navBar.containerLayout;
        title_tv=binding.navBar.subtitleText;
        gridView=binding.gridView;
    }

    private GridView gridView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Setup stops here if the base activity reports itself invalid.
        if (!isActivityValid()) return;

        // Covers decode at 120dp square with 5dp rounded corners, stretched to fill, with the same
        // placeholder while loading and on failure.
        imageOptions = new ImageOptions.Builder()
                //自定义图片区域的大小
                .setSize(DensityUtil2.dpToPx(this, 120), DensityUtil2.dpToPx(this, 120))
                .setRadius(DensityUtil2.dpToPx(this, 5))
                .setImageScaleType(ImageView.ScaleType.FIT_XY)
                .setLoadingDrawableId(DrawableIds.custome_placeholder_pic)
                .setFailureDrawableId(DrawableIds.custome_placeholder_pic).build();

        Intent mintent = getIntent();
        String levelType = mintent.getStringExtra("gradetype");
        title_tv.setText(levelType);

        AsyncHttpPost.getInstance(booksHandler).book_list(levelType);

        //根据屏幕大小来调整列表和图片位置
        int columns = 2;
        if (AppUtils.isTablet(this)) {
            columns = 3;
            this.gridTextLine = 2;
        } else {
            this.gridTextLine = 3;
        }
        // Width minus 30dp, split across the columns; with a 1080px screen, density 3 and 2
        // columns: (1080−90)/2 = 495, then the height is (495−60)×1.414 ≈ 615px.
        int w = (int) ((MyApplication.getInstance().screenWidth - DensityUtil.dip2px(30)) / columns);
        this.gridImgHeight = (int) ((w - DensityUtil.dip2px(20)) * 1.414);

        gridView.setNumColumns(columns);

    }

    @Override
    public void setListener() {
        super.setListener();

        left_ll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    /**
     * Holder stored as each grid cell's tag so recycled cells skip the view lookups.
     */
    public static class TextViewTag {
        protected TextView textView;
        protected TextView textView2;
        protected ImageView imageView;

        public TextViewTag(TextView tview, TextView tview2, ImageView imgview) {
            this.textView = tview;
            this.textView2 = tview2;
            this.imageView = imgview;
        }
    }
}

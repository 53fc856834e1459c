/*
 * Shows the spoken-practice units of the user's current book as a list of cover images and titles,
 * and opens the unit's practice screen when a row is tapped. onCreate builds the shared image
 * options and sends the unit request for myuser.curBook; the reply arrives on unitsHandler on the
 * main thread, which turns each JSON row into a Unit and installs a UnitAdapter. The adapter picks
 * a local cached cover file when it exists and otherwise a proxied network address. injectView
 * must have run before initImmersionBar and setListener, because they use the views it binds.
 */
package com.nordetor.dmxgnyytbkt.kouyu;

import app.ui.binding.GridListBinding;
import app.ui.binding.ToolbarHeaderBinding;

import android.content.Context;
import android.content.Intent;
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

import com.nordetor.dmxgnyytbkt.application.MyApplication;
import com.nordetor.app.util.AsyncHttpPost;
import com.nordetor.app.util.Unit;
import com.nordetor.app.util.ToastUtil;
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
import density.DensityUtil2;

/**
 * 口语指导单元列表页面。
 * 拉取口语单元数据，并展示单元封面与名称。
 */
public class KouyuUnitActivity extends BaseActivity{
    /**
     * Inflated layout binding, set in injectView; the fields below are shortcuts into it.
     */
    public GridListBinding binding;
    public TextView titleTv;
    public LinearLayout backLayout;
    public ListView listView;

    /**
     * One set of image options shared by every row: 120dp square, 5dp corners, centre-cropped,
     * with the placeholder shown while loading and on failure.
     */
    public ImageOptions imageOptions;

    @Override
    public void initImmersionBar() {
        super.initImmersionBar();
        // Uses binding.header, so binding must already be set by injectView or this throws.
        StatusBarUtil.setTitleBar(this, binding.header.navToolbar);
    }

    @Override
    public void injectView(){
        super.injectView();
        binding = GridListBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        final ToolbarHeaderBinding header = binding.header;
        titleTv = header.subtitleText;
        backLayout = header.containerLayout;
        listView = binding.listView;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Stops setup when the base activity reports it is not valid, so no options are built and
        // no request is sent.
        if (!isActivityValid()) return;

        imageOptions = new ImageOptions.Builder()
                .setSize(DensityUtil2.dip2px(this, 120), DensityUtil2.dip2px(this, 120)) //图片大小
                .setRadius(DensityUtil2.dip2px(this, 5)) //圆角
                .setImageScaleType(ImageView.ScaleType.CENTER_CROP) //缩放
                .setLoadingDrawableId(DrawableIds.placeholder) //加载中默认显示图片
                .setFailureDrawableId(DrawableIds.placeholder) //加载失败后默认显示图片
                .build();

        titleTv.setText("口语指导");

        // The book id is sent as a string; the reply is delivered to unitsHandler.
        AsyncHttpPost.getInstance(unitsHandler).spokenunit(String.valueOf(myuser.curBook));
    }

    public Handler unitsHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg != null){
                // Code 142 is the only success path; any other code shows an error toast, and a
                // null message is ignored.
                if (msg.what == 142){
                    JSONArray response = (JSONArray) msg.obj;
                    if (response!= null){
                        ArrayList<Unit> units = new ArrayList<>();
                        for (int i = 0; i <response.length(); i++) {
                            Unit unit = new Unit();
                            // Each row is a positional array: index 0 is the unit id, 1 the title,
                            // 5 the cover file name and 6 the cover base URL, with 0 or "" when a
                            // field is absent.
                            JSONArray jsonObject = response.optJSONArray(i);
                            int unit_id = jsonObject.optInt(0,0);
                            String title = jsonObject.optString(1,"");
                            String photo = jsonObject.optString(5,"");
                            String photourl = jsonObject.optString(6,"");
                            unit.setId(String.valueOf(unit_id));
                            unit.setBook_id(String.valueOf(myuser.curBook));
                            unit.setName(title);
                            unit.setPhoto(photo);
                            unit.photourl = photourl;

                            units.add(unit);
                        }
                        // An empty reply leaves the list without an adapter, so the screen stays
                        // blank with no message.
                        if (units.size()>0){
                            listView.setAdapter(new UnitAdapter(getBaseContext(), units));
                        }
                    }
                }else {
                    ToastUtil.showShort("获取口语指导信息出错！");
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
            // Standard view recycling: a new row is inflated and its views cached in the tag only
            // when convertView is null.
            ViewHolder holder = null;
            if (convertView == null) {
                convertView = layoutInflater.inflate(LayoutIds.unitItem, parent, false);
                ImageView imageView = (ImageView) convertView.findViewById(ResourceIds.photoImage);
                TextView titleTV = (TextView) convertView.findViewById(ResourceIds.titleText);
                LinearLayout flagLayout = (LinearLayout)convertView.findViewById(ResourceIds.lockLayout);
                LinearLayout clickLayout = (LinearLayout)convertView.findViewById(ResourceIds.itemLayout);
                holder = new ViewHolder(titleTV, imageView, flagLayout, clickLayout);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }

            final Unit unit = (Unit) datas.get(position);

            // 若本地缓存不存在，改用网络地址加载
            String imgsrc = MyApplication.imageCachePath + myuser.curBook +"_" + unit.getPhoto();
            // Example: curBook 3 and photo "a.jpg" give imageCachePath + "3_a.jpg"; if that file
            // is missing, the cover is loaded from photourl + "&filename=a.jpg" through the
            // application proxy instead.
            boolean isNetFile = false;
            if (!new File(imgsrc).exists()) {
                isNetFile = true;
            }
            if (isNetFile) {
                String imgurl = unit.photourl + "&filename=" + unit.getPhoto();
                String proxyUrl = MyApplication.getProxy().getProxyUrl(imgurl);
                imgsrc = proxyUrl;
            }

            x.image().bind(holder.image, imgsrc, imageOptions, null);
            holder.title.setText(unit.getName());
            // The lock marker is always hidden here, so every unit can be opened.
            holder.flagLayout.setVisibility(View.GONE);

            // The listener is set again on each bind so a recycled row opens the unit now shown in
            // it, not the one it was first built for.
            holder.clickLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Passes the unit id and name as string extras "unit_id" and "unit_name".
                    Intent intent = new Intent(getApplicationContext(), HomeKouyuActivity.class);
                    intent.putExtra("unit_id",unit.getId());
                    intent.putExtra("unit_name",unit.getName());
                    startActivity(intent);
                }
            });

            return convertView;
        }

    }

    /**
     * Cached row views, stored as the row's tag so findViewById runs only once per inflated row.
     */
    public static class ViewHolder{
        public TextView title;
        public ImageView image;
        public LinearLayout flagLayout;
        public LinearLayout clickLayout;
        public ViewHolder(TextView titleTV, ImageView imageView, LinearLayout flagLayout, LinearLayout clickLayout) {
            super();
            this.title = titleTV;
            this.image = imageView;
            this.flagLayout = flagLayout;
            this.clickLayout = clickLayout;
        }
    }

    @Override
    public void setListener() {
        super.setListener();

        // Tapping the header's back area closes this screen.
        backLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }



}

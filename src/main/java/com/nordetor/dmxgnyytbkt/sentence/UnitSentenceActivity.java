/*
 * Shows the units of the current book as an image grid and sends each tap either to that unit's
 * sentence list or to the payment screen. onCreate builds the image options shared by all cells,
 * sets the title and requests the units through AsyncHttpPost with unitsHandler as the callback.
 * unitsHandler turns the JSON records into Unit objects and installs a GridImgAdapter. Each cell
 * loads its picture from a local cache file or a proxied URL. The cell shows a lock overlay and
 * routes taps to PayDemoActivity when the book status is not "1", the unit is not the first and
 * the user is not vip.
 */
package com.nordetor.dmxgnyytbkt.sentence;

import app.ui.binding.GridPageBinding;

import android.content.Context;
import android.content.Intent;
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
import com.nordetor.app.util.SessionUtil;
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

public class UnitSentenceActivity extends BaseActivity {




    private LinearLayout left_ll;
    private TextView title_tv;
    private GridView gridView;
    /**
     * Built once in onCreate and reused by every image load in GridImgAdapter.
     */
    private ImageOptions imageOptions;

    private GridPageBinding binding;


    /***************************  复写BaseActivity的方法  *******************************/


    @Override
    public void initImmersionBar() {
        super.initImmersionBar();
        StatusBarUtil.setStatusBarColor(this,binding.toolbar.navToolbar);

    }

    @Override
    public void initView() {
        super.initView();

    }

    @Override
    public void injectView() {
        super.injectView();
        // initImmersionBar reads binding and onCreate reads title_tv, and both are assigned only
        // here, so this must run first.
        binding = GridPageBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        gridView = binding.gridView;
        title_tv = binding.toolbar.subtitleText;
        left_ll = binding.toolbar.containerLayout;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (!isActivityValid()) return;

        // Images are sized to 120 by 120 dp in pixels, center-cropped and rounded by 5 dp, and
        // show the placeholder while loading and on failure.
        imageOptions = new ImageOptions.Builder().setSize(DensityUtil2.dp2px(this,120), DensityUtil2.dp2px(this,120))
                .setRadius(DensityUtil2.dp2px(this,5))
                .setImageScaleType(ImageView.ScaleType.CENTER_CROP)
                .setLoadingDrawableId(DrawableIds.placeholder)
                .setFailureDrawableId(DrawableIds.placeholder)
                .build();

        title_tv.setText("句型训练");

        // Units are requested by the current book number as a string; the reply arrives in
        // unitsHandler.
        AsyncHttpPost.getInstance(unitsHandler).patternunit(String.valueOf(myuser.curBook));

    }

    @Override
    public void setListener() {
        super.setListener();

        left_ll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                UnitSentenceActivity.this.finish();
            }
        });



    }

    /**
     * Runs on the main Looper; only what 163 is handled, with obj a JSONArray of positional unit
     * records.
     */
    Handler unitsHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            if (null == msg)return;

            if (msg.what == 163){

                JSONArray records = (JSONArray) msg.obj;

                ArrayList units = new ArrayList();


                for (int i=0; i< records.length(); i++){
                    Unit unit = new Unit();
                    // Only slots 0 id, 1 name, 3 Chinese name, 5 photo name and 6 photo URL are
                    // read; missing slots become 0 or an empty string.
                    JSONArray array = records.optJSONArray(i);
                    int id = array.optInt(0,0);
                    String name_en = array.optString(1,"");
                    String name_zh = array.optString(3,"");
                    String photo = array.optString(5,"");
                    String photourl = array.optString(6,"");


                    unit.setId(String.valueOf(id));
                    // The book id comes from the current book at parse time, not from the reply,
                    // and is later passed to SentenceListActivity.
                    unit.setBook_id(String.valueOf(myuser.curBook));
                    unit.setName(name_en);
                    unit.setName_zh(name_zh);
                    unit.setPhoto(photo);
                    unit.photourl = photourl;

                    units.add(unit);
                }


                // An empty reply sets no adapter, so the grid keeps what it showed.
                if (units.size() > 0) {
                    gridView.setAdapter(new GridImgAdapter(getBaseContext(),units));
                }


            }
        }
    };


    public class GridImgAdapter extends BaseListAdapter{

        public GridImgAdapter(Context context, ArrayList<Unit> datas){
            super(context,datas);
        }

        @Override
        public long getItemId(int i) {
            return i;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {

            TextViewTag textViewTag= null;

            if(convertView == null){
                convertView = layoutInflater.inflate(LayoutIds.layout_grid_item, parent,false);
                ImageView topImage = (ImageView) convertView.findViewById(ResourceIds.grid_image);
                TextView zh_tv = (TextView) convertView.findViewById(ResourceIds.text1);
                TextView en_tv = (TextView) convertView.findViewById(ResourceIds.text2);
                LinearLayout pay_ll = (LinearLayout) convertView.findViewById(ResourceIds.payll);
                textViewTag = new TextViewTag(zh_tv,en_tv,topImage,pay_ll);
                convertView.setTag(textViewTag);
            }else{
                textViewTag =(TextViewTag) convertView.getTag();
            }

            final Unit thisunit = (Unit) datas.get(position);


            //本地缓存不存在时使用代理地址
            String photo_cache = MyApplication.cacheDir+myuser.curBook+"_"+thisunit.getPhoto();
            // The path above is the copy cached for the current book: book 3 with photo u1.jpg
            // gives cacheDir followed by 3_u1.jpg. When that file is missing, the unit's URL gets
            // &filename= plus the photo name and is rewritten by the app's proxy, and that URL is
            // loaded instead.
            File file = new File(photo_cache);
            if (!file.exists()){
                String photourl = thisunit.photourl+"&filename="+thisunit.getPhoto();
                photourl = MyApplication.getProxy().getProxyUrl(photourl);
                photo_cache = photourl;
            }


            // Loads the chosen path or URL into the cell image with the shared options and no
            // callback.
            x.image().bind(textViewTag.imageView, photo_cache,imageOptions,null);



            // The first text view is hidden; only the second one shows the unit name.
            textViewTag.textView.setVisibility(View.GONE);
            textViewTag.textView2.setText(thisunit.getName());

            // Each branch sets the overlay explicitly, which also resets a recycled cell. The
            // overlay is visible only when the status is not "1", the position is after 0 and the
            // user is not vip; every other case hides it.
            if (!SessionUtil.getBookStatus(UnitSentenceActivity.this).equals("1")){
                if (position >0){
                    if (!myuser.vip){
                        //非vip只能上第一个
                        textViewTag.linearLayout.setVisibility(View.VISIBLE);
                    }else {
                        //vip，全部能上
                        textViewTag.linearLayout.setVisibility(View.GONE);
                    }
                }else {
                    //第一个都能上
                    textViewTag.linearLayout.setVisibility(View.GONE);
                }
            }else {
                //状态为1时全部能上
                textViewTag.linearLayout.setVisibility(View.GONE);
            }

            // The same three checks are repeated at tap time: locked cells open PayDemoActivity,
            // and all others open SentenceListActivity with book_id, unit_id and unit_name. The
            // status and vip flag are read again here, so a change after binding decides the tap
            // before the overlay is redrawn. Change these checks together with the overlay checks
            // above.
            convertView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    if (!SessionUtil.getBookStatus(UnitSentenceActivity.this).equals("1")){
                        if (position >0) {
                            if (!myuser.vip){
                                //非vip只能上第一个
                                Intent intent = new Intent(getApplicationContext(), PayDemoActivity.class);
                                startActivity(intent);
                            }else {
                                //vip，全部能上
                                Intent i = new Intent(getApplicationContext(),SentenceListActivity.class);
                                i.putExtra("book_id",((Unit) thisunit).getBook_id());
                                i.putExtra("unit_id",((Unit) thisunit).getId());
                                i.putExtra("unit_name",(thisunit).getName());
                                startActivity(i);
                            }
                        }else {
                            //第一个都能上
                            Intent i = new Intent(getApplicationContext(),SentenceListActivity.class);
                            i.putExtra("book_id",(thisunit).getBook_id());
                            i.putExtra("unit_id",(thisunit).getId());
                            i.putExtra("unit_name",(thisunit).getName());
                            startActivity(i);
                        }
                    }else {

                        //状态为1时全部能上
                        Intent i = new Intent(getApplicationContext(),SentenceListActivity.class);
                        i.putExtra("book_id",(thisunit).getBook_id());
                        i.putExtra("unit_id",(thisunit).getId());
                        i.putExtra("unit_name",(thisunit).getName());
                        startActivity(i);
                    }


                }
            });


            return convertView;
        }
    }





    /**
     * Cell holder kept in the cell's tag: two text views, the image and the lock overlay layout.
     */
    public static class TextViewTag{

        protected TextView textView,textView2;
        protected ImageView imageView;
        protected LinearLayout linearLayout;

        public TextViewTag(TextView textView,TextView textView2,ImageView imageView,LinearLayout linearLayout){
            this.textView = textView;
            this.textView2 = textView2;
            this.imageView = imageView;
            this.linearLayout = linearLayout;
        }

    }



}

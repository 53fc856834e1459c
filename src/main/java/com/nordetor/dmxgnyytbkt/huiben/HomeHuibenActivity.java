/*
 * Shows the picture-book grid. initData builds the image options and requests the books for the
 * user's current book id, and hbbooksHandler turns the reply into HBook items for the grid
 * adapter. Tapping an unlocked cell requests that book's words. hbunitHandler parses them into
 * HUnit objects with their example sentences, stores the list in DataSave.hUnits and starts
 * ActivityHuiben; tapping a locked cell opens PayDemoActivity. Both handlers run on the main
 * looper, so they can update views directly, and the adapter reads imageOptions built in initData.
 */
package com.nordetor.dmxgnyytbkt.huiben;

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

import com.nordetor.dmxgnyytbkt.view.BaseActivity;
import com.nordetor.dmxgnyytbkt.DataSave;
import com.nordetor.dmxgnyytbkt.R;
import com.nordetor.dmxgnyytbkt.adpter.SimpleBaseAdapter;
import com.nordetor.dmxgnyytbkt.alipay.PayDemoActivity;
import com.nordetor.dmxgnyytbkt.application.MyApplication;
import com.nordetor.dmxgnyytbkt.application.NewUserInfo;
import com.nordetor.dmxgnyytbkt.http.AsyncHttpPost;
import com.nordetor.dmxgnyytbkt.util.SharedUtils;
import com.nordetor.dmxgnyytbkt.view.ToastMaker;

import java.util.ArrayList;

import org.json.JSONArray;
import org.xutils.common.util.DensityUtil;
import org.xutils.image.ImageOptions;
import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

@ContentView(R.layout.activity_hbhome)
public class HomeHuibenActivity extends BaseActivity {
    @ViewInject(R.id.title_tv)    TextView    title_tv;
    @ViewInject(R.id.left_ll)     LinearLayout left_ll;
    @ViewInject(R.id.gridView)    private GridView gridView;
    /**
     * Holds the object that MyApplication.m_User referenced when this activity was constructed. If
     * that static field is reassigned later, this field still points to the old object.
     */
    private final NewUserInfo myuser  = MyApplication.m_User;
    ImageOptions imageOptions;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void initData() {
         // Cover images are requested at 80x120 dp and stretched with FIT_XY; the launcher icon
         // shows while loading and when loading fails.
         imageOptions = new ImageOptions.Builder()
                 .setSize(DensityUtil.dip2px(80),DensityUtil.dip2px(120))
                .setImageScaleType(ImageView.ScaleType.FIT_XY)
                .setLoadingDrawableId(R.mipmap.ic_launcher)
                .setFailureDrawableId(R.mipmap.ic_launcher)
                .build();

        // The reply arrives as a Message on hbbooksHandler, which builds the grid from it.
        AsyncHttpPost.getInstance(this.hbbooksHandler).book_inbook (myuser.m_CurBookid,1);
    }

    @Override
    public void initView() {
        title_tv.setText("绘本故事");
    }

    @Override
    public void setListener() {
        left_ll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    /**
     * Only a message whose what is 149 is read as book rows; any other what shows the "数据为空！"
     * toast, and a null obj does nothing.
     */
    Handler hbbooksHandler = new Handler(Looper.getMainLooper()){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if(msg!=null) {
                if(msg.what == 149) {
                    JSONArray jsonObject = (JSONArray)msg.obj;
                    if(jsonObject!=null){
                        ArrayList<HBook> bookArrayList = new ArrayList<>();
                        for (int i=0;i<jsonObject.length();i++){
                            // Each row is a positional array: 0 id, 1 name, 2 grade, 3 photo file
                            // name, 4 photo URL. A missing value becomes 0 or an empty string.
                            JSONArray jsonObject1=jsonObject.optJSONArray(i);

                            int id =jsonObject1.optInt(0,0);
                            String name=jsonObject1.optString(1,"");
                            String grade =jsonObject1.optString(2,"");
                            String photo =jsonObject1.optString(3,"");
                            String photourl =jsonObject1.optString(4,"");

                            HBook book=new HBook();
                            book.setId(String.valueOf(id));
                            book.setName(name);
                            book.setGrade(grade);
                            book.setPhoto(photo);
                            book.photourl=photourl;
                            bookArrayList.add(book);
                        }
                        // With no rows, the toast appears and the grid keeps whatever adapter it
                        // had before.
                        if(bookArrayList.size()>0){
                            GridImgAdapterSimpleBase mzc=new GridImgAdapterSimpleBase(HomeHuibenActivity.this,bookArrayList);
                            gridView.setAdapter(mzc);}
                        else {
                            ToastMaker.showShort("内容整理中...");
                        }
                    }

                } else  ToastMaker.showShort("数据为空！");
            }
        }
    };

    private class GridImgAdapterSimpleBase extends SimpleBaseAdapter<HBook> {
        public GridImgAdapterSimpleBase(Context context, ArrayList<HBook> list) {
            super(context,list);
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            // A view is inflated only when there is no recycled view to reuse; its child views are
            // cached in a TextViewTag on the view itself and read back on later binds.
            TextViewTag textViewTag;
            if(convertView==null)
            {
                convertView = (View)layoutInflater.inflate(R.layout.item_bookgrid_3, parent,false);
                ImageView imageView=(ImageView)convertView.findViewById(R.id.iv);
                TextView textView =(TextView)convertView.findViewById(R.id.tv);
                TextView textView2 =(TextView)convertView.findViewById(R.id.tv2);
                LinearLayout lockll =(LinearLayout)convertView.findViewById(R.id.lock_ll);

                textViewTag=new TextViewTag(textView,textView2,imageView,lockll);
                convertView.setTag(textViewTag);
            }
            else {
                textViewTag=(TextViewTag)convertView.getTag();
            }

            final HBook u2 =datas.get(position);
            textViewTag.textView.setText(u2.getName());
            // The file name is appended as an extra "&filename=" parameter to photourl, so
            // photourl must already carry a query string. getProxyUrl then transforms the combined
            // string before xUtils loads it.
            String left_url = MyApplication.getProxy().getProxyUrl (u2.photourl+"&filename="+u2.getPhoto());
           x.image().bind(textViewTag.imageView, left_url, imageOptions, null);
           // only the first book is free unless the user has paid or free mode is on
           if(SharedUtils.getBookStatus(HomeHuibenActivity.this).equals("1")||position==0||SharedUtils.getIfFree(getApplicationContext())==1)
           {
               textViewTag.lockll.setVisibility(View.GONE);
           }
           else
           { textViewTag.lockll.setVisibility(View.VISIBLE);}
            // A new listener is set on every bind, so a recycled cell acts on the book at its
            // current position.
            convertView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The unlock check runs again at tap time, so a change in book status or free
                    // mode after binding still takes effect even if the lock overlay is out of
                    // date.
                    if(SharedUtils.getBookStatus(HomeHuibenActivity.this).equals("1")||position==0||SharedUtils.getIfFree(getApplicationContext())==1)
                    { AsyncHttpPost.getInstance(hbunitHandler).hbwords(u2.getId(),"hb");}
                    else{
                        Intent intent=new Intent(HomeHuibenActivity.this, PayDemoActivity.class);
                        startActivity(intent); }
                }
            });
           return convertView;
         }
        @Override
        public long getItemId(int position) {
            // Item ids are just adapter positions, so they are not stable across data changes.
            return position;
        }
    }


    /**
     * Caches the four child views of one grid cell so that rebinding a recycled cell needs no
     * findViewById calls.
     */
    public static class TextViewTag{
        protected TextView textView;
        protected TextView textView2;
        protected ImageView imageView;
        protected LinearLayout lockll;
        public TextViewTag(TextView textView,TextView textView2,ImageView imageView,LinearLayout lockll){
            this.textView =textView;
            this.textView2 =textView2;
            this.imageView=imageView;
            this.lockll=lockll;
        }
    }

    /**
     * Works the same way as hbbooksHandler, but for message 150 and word rows. A non-empty result
     * leaves this screen and starts ActivityHuiben.
     */
    Handler hbunitHandler = new Handler(Looper.getMainLooper()){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if(msg!=null) {
                if(msg.what == 150) {
                    JSONArray jsonObject = (JSONArray)msg.obj;
                    if(jsonObject!=null){
                        ArrayList<HUnit> hUnits = new ArrayList<>();
                        for (int i=0;i<jsonObject.length();i++){
                            JSONArray jsonObject1=jsonObject.optJSONArray(i);

                            // Columns 0–5 are the ids, name, English and Chinese. Column 8 is the
                            // photo, 9 the example text, 10 the mp3 names, 12 the photo URL and 13
                            // the mp3 URLs; columns 6, 7 and 11 are not read.
                            int book_id =jsonObject1.optInt(0,0);
                            int unit_id =jsonObject1.optInt(1,0);
                            int word_id =jsonObject1.optInt(2,0);
                            String name=jsonObject1.optString(3,"");
                            String en =jsonObject1.optString(4,"");
                            String zh =jsonObject1.optString(5,"");

                            String photo =jsonObject1.optString(8,"");
                            String example_en =jsonObject1.optString(9,"");
                            String mp3 =jsonObject1.optString(10,"");
                            String photsourl  = jsonObject1.optString(12	,"");
                            String mp3sourl   = jsonObject1.optString(13	,"");

                            HUnit hunit=new HUnit();

                            hunit.setBook_id(String.valueOf(book_id));
                            hunit.setUnit_id(String.valueOf(unit_id));
                            hunit.setWord_id(String.valueOf(word_id));
                            hunit.setName(name);
                            hunit.setEn(en);
                            hunit.setZh(zh);
                            hunit.setPhoto(photo);
                            hunit.photourl=photsourl;

                            ArrayList<HUnit.ExampleBean>  exampleBeans= new ArrayList<>();
                            // Example lines are split on CRLF, and the mp3 name and URL lists on
                            // "##", matched to lines by index. For example, "Hi##你好\r\nBye##再见"
                            // with "a.mp3##b.mp3" gives two beans, and the first bean gets a.mp3.
                            String[] example_en_array = example_en.split("\r\n");
                            String[] mp3_array = mp3.split("##");
                            String[] mp3url_array = mp3sourl.split("##");

                            for(int j=0;j<example_en_array.length;j++){

                                String example = example_en_array[j];
                                String mp3x ="";
                                String mp3xurl ="";

                                // A missing entry, or one of three characters or fewer, leaves the
                                // mp3 name or URL as an empty string.
                                if(j<mp3_array.length) {if (mp3_array[j].length()>3){mp3x =mp3_array[j];}}
                                if(j<mp3url_array.length) {if (mp3url_array[j].length()>3){mp3xurl =mp3url_array[j];}}
                                String zhstr ="";

                                // each example line is "english##chinese"
                                int idx_zh = example.indexOf("##");
                                // Only the first "##" splits the line: the text after it,
                                // including any later "##", becomes the Chinese part. Without
                                // "##", zh stays an empty string and the whole line is English.
                                if(idx_zh>=0){
                                    String example_back = example.substring(0,idx_zh);
                                    String zhstr2 = example.substring( idx_zh +2,example.length());
                                    example = example_back;
                                    zhstr = zhstr2;
                                }

                                HUnit.ExampleBean exampleBean = new HUnit.ExampleBean();
                                exampleBean.setEn(example);
                                exampleBean.setZh(zhstr);
                                exampleBean.setMp3(mp3x);
                                exampleBean.mp3url = mp3xurl;
                                exampleBeans.add(exampleBean);
                            }
                            hunit.setExample(exampleBeans);
                            hUnits.add(hunit);
                        }
                        if(hUnits.size()>0){
                            // The list is handed over through the static DataSave.hUnits field,
                            // not through the Intent; each successful load replaces the previous
                            // list.
                            DataSave.hUnits = hUnits;
                            Intent intent=new Intent(HomeHuibenActivity.this, ActivityHuiben.class);
                            startActivity(intent);
                        }else {
                            ToastMaker.showShort("内容整理中...");
                        }
                    }
                } else  ToastMaker.showShort("数据为空！");
            }
        }
    };

}

/*
 * Runs the home screen of a textbook study app. It restores the saved book (cover, name, grade)
 * from stored preferences and turns a stored ad list into a ViewPager carousel. A handler task
 * advances that carousel every five seconds. It also builds a grid of feature tiles from the
 * book's flags and the user's check status, and each tile opens an activity by class name. The
 * fields adsList, now_ad_num and m_viewList are shared by initData, the timer task and
 * MyPagerAdapter, so the pages and ads must be in place before the adapter is set and the task is
 * posted.
 */
package com.nordetor.dmxgnyytbkt;

import android.animation.Animator;
import android.animation.AnimatorInflater;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.alibaba.fastjson.JSON;
import com.gyf.barlibrary.ImmersionBar;
import com.nordetor.dmxgnyytbkt.adpter.SimpleBaseAdapter;
import com.nordetor.dmxgnyytbkt.application.MyApplication;
import com.nordetor.dmxgnyytbkt.application.NewUserInfo;
import com.nordetor.dmxgnyytbkt.book.Book;
import com.nordetor.dmxgnyytbkt.book.BookActivity;
import com.nordetor.dmxgnyytbkt.fragment.ZoomOutPageTransformer;
import com.nordetor.dmxgnyytbkt.set.SettingsActivity;
import com.nordetor.dmxgnyytbkt.user.Ads;
import com.nordetor.dmxgnyytbkt.util.SharedUtils;
import com.nordetor.dmxgnyytbkt.view.ToastMaker;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.xutils.common.Callback;
import org.xutils.common.util.DensityUtil;
import org.xutils.image.ImageOptions;
import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

/**
 * The xUtils ContentView annotation supplies the layout, and each ViewInject field is filled with
 * the view of that id from it.
 */
@ContentView(R.layout.activity_main)
public class MainActivity extends BaseActivity {

    // 功能图标资源
    public static final int[] m_ArrayFunctionImages = {R.drawable.tb_bj, R.drawable.tb_kw,R.drawable.tb_ky,R.drawable.tb_lx,
            R.drawable.tb_scj,R.drawable.tb_wd,R.drawable.tb_dc,R.drawable.tb_yx,
            R.drawable.tb_tx,R.drawable.tb_ct,R.drawable.tb_cd,R.drawable.tb_yb,
            R.drawable.tb_pd,R.drawable.tb_tl,R.drawable.tb_jx,R.drawable.tb_hb,
            R.drawable.tb_ty,R.drawable.tb_sp,R.drawable.tb_song,R.drawable.tb_gh};
    // 背景色资源
    public static final int[] m_ArrayFunctionColors = {
            R.color.fcItem1,R.color.fcItem2,R.color.fcItem3,R.color.fcItem4,
            R.color.fcItem5,R.color.fcItem6,R.color.fcItem7,R.color.fcItem8,
            R.color.fcItem9,R.color.fcItem10, R.color.fcItem11,R.color.fcItem12,
            R.color.fcItem13,R.color.fcItem14,R.color.fcItem15,R.color.fcItem16

    };

    @ViewInject(R.id.viewPager) private ViewPager viewPager; // 轮播图片控件
    @ViewInject(R.id.gvFunctions) private GridView gvFunctions; // 功能列表网格控件

    /**
     * Opens HomeMyActivity when tapped (see setListener); right_ll opens SettingsActivity.
     */
    @ViewInject(R.id.left_ll) private LinearLayout left_ll;
    @ViewInject(R.id.right_ll) private LinearLayout right_ll;

    /**
     * Opens BookActivity when tapped; unlike its neighbours this field has package access.
     */
    @ViewInject(R.id.book_ll) LinearLayout book_ll;
    @ViewInject(R.id.book_iv) private ImageView book_iv;
    @ViewInject(R.id.book_tv) private TextView book_tv;
    @ViewInject(R.id.book_tv2) private TextView book_tv2;


    /**
     * Time of the last back press that showed the exit hint; starting at 0 means the first press
     * always shows the hint.
     */
    private long firstTime = 0;
    /**
     * Holds only the ads that pass the filter in initData and stays null when the carousel gate
     * fails; the timer task reads its size, so the task is posted only after this list is filled.
     */
    private List<Ads> adsList;
    /**
     * Carousel page index, seeded from preferences by the delayed start runnable and advanced by
     * the timer task.
     */
    private int now_ad_num = 0;

    /**
     * Holds one inflated page per kept ad, in adsList order, because MyPagerAdapter indexes both
     * lists with the same position.
     */
    private final List<View> m_viewList = new ArrayList<>(); // 轮播列表
    /**
     * Read once when the activity is constructed; when m_checkstatus is true, several tiles below
     * are left out.
     */
    private final NewUserInfo myuser = MyApplication.m_User;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onDestroy() {
        // Drops the pending timer task, because the task re-posts itself every five seconds and
        // would otherwise keep driving viewPager after destruction.
        handler.removeCallbacks(task);
        super.onDestroy();
    }

    @Override
    protected void initData() {
        super.initData();

        // Options for the book cover (40×60 dp); the launcher icon shows while loading and on
        // failure.
        ImageOptions imageOptions = new ImageOptions.Builder()
                .setSize(DensityUtil.dip2px(40), DensityUtil.dip2px(60))
                .setImageScaleType(ImageView.ScaleType.FIT_XY)
                .setLoadingDrawableId(R.mipmap.ic_launcher)
                .setFailureDrawableId(R.mipmap.ic_launcher)
                .build();

        // Kept in a field rather than a local because MyPagerAdapter uses it later, each time a
        // carousel page is instantiated.
        imageOptions2 = new ImageOptions.Builder()
                .setSize(DensityUtil.dip2px(120), DensityUtil.dip2px(120))
                .setImageScaleType(ImageView.ScaleType.FIT_XY)
                .setLoadingDrawableId(R.mipmap.ic_launcher)
                .setFailureDrawableId(R.mipmap.ic_launcher)
                .build();

        // An empty string means no book is saved, so mybook stays null, the cover stays blank and
        // the method returns at the null check before building the grid.
        String mybook_s = SharedUtils.getBook(this);
        if(!mybook_s.equals("")){
            mybook = (Book) JSON.parseObject(mybook_s, Book.class);
            // The image address is the book's photourl plus "&filename=" plus its photo name,
            // routed through the application proxy.
            String uri = MyApplication.getProxy().getProxyUrl(mybook.photourl+"&filename="+mybook.getPhoto());
            x.image().bind(book_iv,uri,imageOptions,null);
            book_tv.setText(mybook.name);
            book_tv2.setText(String.format(Locale.getDefault(), "%s", mybook.getGrade()));
        }

        String ads = SharedUtils.getAppAds(this);
        String ads_show = SharedUtils.getBookStatus(this); //功能开关
        boolean show_flag = false;
        // The carousel is built only when the stored ad text is longer than 10 characters and the
        // status switch equals "1"; otherwise show_flag stays false and the pager is hidden.
        if(ads.length()>10 && "1".equals(ads_show)){
            adsList = new ArrayList<>();
            JSONArray ja=null;
            // Malformed JSON leaves ja null, so adsList stays empty and the carousel is hidden.
            try{ja = new JSONArray(ads); }catch (JSONException ignored){}
            if(ja!=null){
                for(int i=0;i<ja.length();i++){
                    // Each entry is read as an array of photo, link, type, status and photourl; a
                    // missing type defaults to 1 and a missing status to -1, and both defaults
                    // fail the filter below.
                    JSONArray now_one = ja.optJSONArray(i);
                    String ph = now_one.optString(0,""); //photo
                    String li = now_one.optString(1,""); //link
                    int ty = now_one.optInt(2,1); //type
                    int st = now_one.optInt(3,-1); //状态
                    String uri = now_one.optString(4,""); //相对地址 photourl
                    // Keeps only types 100 to 199 with status 0. For example, type 150 with status
                    // 0 is kept, while type 150 with status 1, or type 99, is dropped.
                    if(ty>=100 && ty <200 && st==0){
                        Ads one_a = new Ads();
                        one_a.setPhoto(ph);
                        one_a.setLink(li);
                        one_a.setInfo("b");
                        one_a.photourl = uri;
                        adsList.add(one_a);
                    }
                }
            }


            if (adsList.size()>0){
                show_flag = true;
            }

            if (show_flag) {
                // Pages are inflated before the adapter is set, because the adapter's count is the
                // size of m_viewList.
                createPageItems(adsList);
                viewPager.setAdapter(new MyPagerAdapter(m_viewList,adsList));

                // Stays invisible for 500 ms so the starting page chosen below is set before
                // anything is seen.
                viewPager.setVisibility(View.INVISIBLE);
                viewPager.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        viewPager.setVisibility(View.VISIBLE);
                        // Each visit starts one ad later than the stored index and wraps to 0 at
                        // the end, saving the new start. With 3 ads, a stored 1 gives 3−1=2>1, so
                        // 2 is saved and page 2 is shown; a stored 2 gives 1, so 0 is saved and
                        // page 0 is shown. now_ad_num itself keeps the stored value.
                        now_ad_num = SharedUtils.getHomeAd(MainActivity.this);
                        if ((adsList.size()-now_ad_num)>1){
                            SharedUtils.putHomeAd(MainActivity.this,now_ad_num+1);
                            viewPager.setCurrentItem(now_ad_num+1,false);
                        }else {
                            SharedUtils.putHomeAd(MainActivity.this,0);
                            viewPager.setCurrentItem(0,false);
                        }

                    }
                },500);

                viewPager.setPageTransformer(true, new ZoomOutPageTransformer());
                // Runs the first tick at once, while the pager is still invisible; each tick then
                // schedules the next.
                handler.post(task);
            }
        }

        // A free flag of 1 hides the pager even when ads were kept; it does not remove a task
        // already posted.
        if(SharedUtils.getIfFree(MyApplication.getInstance()) == 1){show_flag = false;}

        if (!show_flag){viewPager.setVisibility(View.GONE);}

        // Without a saved book the grid gets no adapter.
        if (mybook == null){
            return;
        }

        // 初始化扩展功能列表
        int jj = 0;
        // jj indexes m_ArrayFunctionColors and grows only when a tile is added, so shown tiles
        // take consecutive colours. At most 15 tiles can be added against 16 colours, so jj stays
        // in range.
        ArrayList<FunctionItem> m_arrayList = new ArrayList<>();

        //0，干货课堂
        if (Integer.parseInt(mybook.has_ganhuo)>0 && myuser.m_checkstatus==false){
            // These class-name strings are only resolved by reflection when a tile is tapped, so
            // renaming a target activity requires changing its string here too.
            m_arrayList.add(new FunctionItem("干货课堂", m_ArrayFunctionColors[jj], R.drawable.tb_gh,"com.nordetor.dmxgnyytbkt.lesson.UnitLessonActivity")); jj++;
        }
        //2，单词记忆
        if (Integer.parseInt(mybook.has_word)>0 && myuser.m_checkstatus==false){
            m_arrayList.add(new FunctionItem("单词趣背", m_ArrayFunctionColors[jj], R.drawable.tb_dc,"com.nordetor.dmxgnyytbkt.word.HomeWordActivity")); jj++;
        }
        //3，课文详解
        if (Integer.parseInt(mybook.has_textbook)>0){
            m_arrayList.add(new FunctionItem("课文详解", m_ArrayFunctionColors[jj], R.drawable.tb_kw,"com.nordetor.dmxgnyytbkt.kewen.KewenUnit4Activity")); jj++;
        }
        //4，口语指导
        if (Integer.parseInt(mybook.has_kouyu)>0 && myuser.m_checkstatus==false){
            m_arrayList.add(new FunctionItem("口语指导", m_ArrayFunctionColors[jj], R.drawable.tb_ky,"com.nordetor.dmxgnyytbkt.kouyu.KouyuUnitActivity")); jj++;
        }
        //5，同步练习
        if (Integer.parseInt(mybook.has_exer)>0){
            m_arrayList.add(new FunctionItem("同步练习", m_ArrayFunctionColors[jj], R.drawable.tb_lx,"com.nordetor.dmxgnyytbkt.exs.HomeExeActivity")); jj++;
        }
        //6，学霸笔记
        if (Integer.parseInt(mybook.has_biji)>0){
            m_arrayList.add(new FunctionItem("学霸笔记", m_ArrayFunctionColors[jj], R.drawable.tb_bj,"com.nordetor.dmxgnyytbkt.biji.HomeBijiActivity")); jj++;
        }
        //7，单词游戏
        if (Integer.parseInt(mybook.has_word)>0 && myuser.m_checkstatus==false){
            m_arrayList.add(new FunctionItem("单词游戏", m_ArrayFunctionColors[jj], R.drawable.tb_yx,
                    "com.nordetor.dmxgnyytbkt.game.HomeGameActivity")); jj++;
        }
        //8，听写助手
        if (Integer.parseInt(mybook.has_word)>0 && myuser.m_checkstatus==false){
            m_arrayList.add(new FunctionItem("听写助手", m_ArrayFunctionColors[jj], R.drawable.tb_tx,"com.nordetor.dmxgnyytbkt.listen.LWordUnitActivity")); jj++;
        }
        //9，国际音标
        if (Integer.parseInt(mybook.has_yinbiao)>0){
            m_arrayList.add(new FunctionItem("国际音标", m_ArrayFunctionColors[jj], R.drawable.tb_yb,
                    "com.nordetor.dmxgnyytbkt.phonetic.PhoneticMainActivity")); jj++;
        }
        //10.1，重点句型
        if (Integer.parseInt(mybook.has_jx)>0){
            m_arrayList.add(new FunctionItem("重点句型", m_ArrayFunctionColors[jj], R.drawable.tb_jx,
                    "com.nordetor.dmxgnyytbkt.sentence.UnitSentenceActivity")); jj++;
        }
        //10.2, 视频对话
        if (Integer.parseInt(mybook.has_shipin)>0  && myuser.m_checkstatus==false){
            m_arrayList.add(new FunctionItem("视频对话", m_ArrayFunctionColors[jj], R.drawable.tb_sp,
                    "com.nordetor.dmxgnyytbkt.videotxt.HomeVideotxtActivity")); jj++;
        }
        //10.3, 边学边唱
        if (Integer.parseInt(mybook.has_erge)>0  && myuser.m_checkstatus==false){
            m_arrayList.add(new FunctionItem("边学边唱", m_ArrayFunctionColors[jj], R.drawable.tb_song,
                    "com.nordetor.dmxgnyytbkt.song.UnitSongActivity")); jj++;
        }
        //10.4，单词收藏
        if (Integer.parseInt(mybook.has_word)>0 && myuser.m_checkstatus==false){
            m_arrayList.add(new FunctionItem("单词收藏", m_ArrayFunctionColors[jj], R.drawable.tb_scj,"com.nordetor.dmxgnyytbkt.scj.HomeScjActivity")); jj++;
        }
        //10.5，错题本
        if (Integer.parseInt(mybook.has_exer)>0){
            m_arrayList.add(new FunctionItem("错题本", m_ArrayFunctionColors[jj], R.drawable.tb_ct,"com.nordetor.dmxgnyytbkt.ctb.HomeExerBookActivity")); jj++;
        }
        //10.6，单词词典
        if (Integer.parseInt(mybook.has_word)>0){
            // Shown whenever the book has words, even when the check status hides the other word
            // tiles.
            m_arrayList.add(new FunctionItem("单词词典", m_ArrayFunctionColors[jj], R.drawable.tb_cd,"com.nordetor.dmxgnyytbkt.cidian.HomeDictActivity")); jj++;
        }

        gvFunctions.setAdapter(new MyFunctionAdapter(MainActivity.this, m_arrayList));

    }

    //轮播定时任务句柄及任务内容
    private final Handler handler = new Handler();
    /**
     * Re-posts itself before doing its work, so the five-second loop continues until onDestroy
     * removes it.
     */
    private final Runnable task = new Runnable() {
        public void run() {
            handler.postDelayed(this, 5000);//设置延迟时间

            // Wraps after the last page; with 3 ads the index goes 0, 1, 2, 0 and so on. The jump
            // is made without smooth scrolling.
            if (now_ad_num < adsList.size()-1){
                now_ad_num++;
            }else{
                now_ad_num = 0;
            }
            viewPager.setCurrentItem(now_ad_num,false);
        }
    };

    /**
     * Appends one page per ad to m_viewList without clearing it. Pages are inflated without a
     * parent because MyPagerAdapter adds them to the container later.
     */
    public void createPageItems(List<Ads> datas){
        LayoutInflater inflater = LayoutInflater.from(this);

        for (int i = 0; i < datas.size(); i++) {
            View pageView = inflater.inflate(R.layout.viewpage_item, null);
            m_viewList.add(pageView);
        }
    }

    @Override
    protected void setListener() {
        book_ll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(MainActivity.this, BookActivity.class);
                startActivity(intent);
            }
        });

        left_ll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(MainActivity.this, HomeMyActivity.class);
                startActivity(intent);
            }
        });

        right_ll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(MainActivity.this, SettingsActivity.class);
                startActivity(intent);
            }
        });

    }

    @Override
    public void onBackPressed() {
        // A press more than 1000 ms after the last hint shows the hint and records the time; a
        // quicker second press exits. For example, a press at 5000 shows the hint and a press at
        // 5600 (600 ms later) calls AppExit.
        long secondTime = System.currentTimeMillis();
        if (secondTime - firstTime > 1000) {
            ToastMaker.showShortToast("再按一次退出"+ getString(R.string.app_name));
            firstTime = secondTime;
        }
        else {
            MyApplication.getInstance().AppExit();
        }
    }

    @Override
    protected void initImmersionBar() {
        // Uses the ImmersionBar library: the toolbar is treated as the title bar so it is padded
        // below the status bar, and layout adjusts when the keyboard opens.
        ImmersionBar.with(this)
                .titleBar(R.id.toolbar)
                .keyboardEnable(true)
                .init();
    }

    /**
     * View holder saved as the cell's tag, so a recycled grid cell skips findViewById.
     */
    private static class TextViewTag {
        protected TextView tvFunction;
        protected ImageView ivFunction;
        public TextViewTag(TextView tv, ImageView iv) {
            tvFunction = tv;
            ivFunction = iv;
        }
    }

    /**
     * One grid tile: its label, background colour resource, icon resource and the fully qualified
     * name of the activity it opens.
     */
    private static class FunctionItem {
        protected String func_title;
        protected int func_colorResource;
        protected int func_imgResource;
        protected String func_classname;
        public FunctionItem(String functionTitle, int functionColorResource, int functionImageResource,String funcclass) {
            func_title = functionTitle;
            func_colorResource = functionColorResource;
            func_imgResource = functionImageResource;
            func_classname = funcclass;
        }
    }

    /**
     * layoutInflater and datas used here come from SimpleBaseAdapter.
     */
    private class MyFunctionAdapter extends SimpleBaseAdapter<FunctionItem> {
        public MyFunctionAdapter(Context context, ArrayList<FunctionItem> list) {
            super(context, list);
        }

        @Override
        public long getItemId(int i) {
            return i;
        }

        @Override
        public View getView(int i, View view, ViewGroup viewGroup) {
            TextViewTag tvTag;
            // A null view means no recycled cell is available, so a new one is inflated and given
            // its holder.
            if (view == null) {
                // 填充布局控件
                view = layoutInflater.inflate(R.layout.item_function, viewGroup, false);
                TextView tvFunction = view.findViewById(R.id.tvFunction);
                ImageView ivFunction = view.findViewById(R.id.ivFunction);
                tvTag = new TextViewTag(tvFunction, ivFunction);
                // 设置存储重用View
                view.setTag(tvTag);
            } else {
                // 取出存储View
                tvTag = (TextViewTag) view.getTag();
            }

            // 设置功能模块项背景色
            final FunctionItem funcitem = datas.get(i);
            // Colour, text and icon are set on every bind, because a recycled cell still shows the
            // previous tile's values.
            view.setBackgroundResource(funcitem.func_colorResource);
            tvTag.tvFunction.setText(funcitem.func_title);
            tvTag.ivFunction.setImageResource(funcitem.func_imgResource);

            // 点击时按类名打开对应功能
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // An empty class name does nothing. A name that does not resolve is only
                    // printed, so the tap has no effect.
                    if (!TextUtils.isEmpty(funcitem.func_classname)){
                        try {
                            Class<?> cls = Class.forName(funcitem.func_classname);
                            Intent myintent = new Intent(MainActivity.this, cls);
                            startActivity(myintent);
                        } catch (ClassNotFoundException e) {
                            e.printStackTrace();
                        }
                    }
                }
            });

            return view;
        }

    }

    /**
     * Image-load callback for carousel pages: on success it plays the small_to_big2 animator on
     * the loaded view, and every other callback is empty.
     */
    public class CustomBitmapLoadCallBack2 implements Callback.ProgressCallback<Drawable> {

        private final ImageView iv;
        public CustomBitmapLoadCallBack2(ImageView view) {
            this.iv = view;
        }

        @Override
        public void onSuccess(Drawable result) {
            // A fresh animator is inflated for each successful load, so each page animates on its
            // own.
            Animator scaleX = AnimatorInflater.loadAnimator(MainActivity.this.getBaseContext(), R.animator.small_to_big2);
            iv.invalidate();
            scaleX.setTarget(iv);
            scaleX.start();
        }
        /**
         * 网络加载失败的时候回调
         */
        @Override
        public void onError(Throwable ex, boolean isOnCallback) {
        }
        // 下面是用不到的几个接口
        @Override
        public void onCancelled(CancelledException arg0) {
        }
        @Override
        public void onFinished() {
        }
        @Override
        public void onLoading(long total, long current, boolean isDownloading) {
        }
        @Override
        public void onStarted() {
        }
        @Override
        public void onWaiting() {
        }
    };

    /**
     * Pages are prebuilt in m_viewList and reused instead of being inflated per position.
     */
    public class MyPagerAdapter extends PagerAdapter {

        private final List<View> viewList;
        private final List<Ads> datas;

        public MyPagerAdapter(List<View> viewList, List<Ads> datas) {
            this.viewList = viewList;
            this.datas = datas;
        }

        @Override
        public int getCount() {
            // Equals the number of ads, because createPageItems inflates one page per ad.
            return viewList.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // Pages are returned as their own keys, so the page view is its key.
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, final int position) {
            // The image is bound again each time a page is instantiated, and the label shows
            // position + 1 of the total, e.g. position 0 of 3 shows "1/3".
            View pageView = viewList.get(position);

            ImageView iv = pageView.findViewById(R.id.image_view);
            String uri = MyApplication.getProxy().getProxyUrl(datas.get(position).photourl+"&filename="+datas.get(position).getPhoto());
            x.image().bind(iv,uri,imageOptions2,new CustomBitmapLoadCallBack2(iv));

            TextView textView = pageView.findViewById(R.id.text_view);
            textView.setText(String.format(Locale.getDefault(), "%d/%d", position + 1,datas.size()));

            container.addView(pageView);


            iv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Opens the ad's link with ACTION_VIEW, so any app that handles that address
                    // may take it.
                    Uri uri = Uri.parse(datas.get(position).getLink());
                    //uri存放链接
                    Intent intent = new Intent(Intent.ACTION_VIEW,uri);
                    startActivity(intent);
                }
            });

            return pageView;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // Removes the same prebuilt view, so it can be added again when the page returns.
            container.removeView(viewList.get(position));
        }

    }

    /**
     * Set in initData before any carousel page is instantiated.
     */
    private ImageOptions imageOptions2;
    /**
     * Stays null until a saved book is parsed; the feature grid depends on it.
     */
    private Book mybook;

}

/*
 * Builds the home screen: a header with the stored book's cover, name and grade, an optional
 * auto-rotating ad banner, and a grid of feature entries that open other activities by class name.
 * injectView must run first, because it inflates TabPagerBinding and assigns every view field that
 * initData, setListener and initImmersionBar use. initData reads the book and the ad list from
 * AppPrefs, collects banner entries into unitList, and pairs them index by index with pre-inflated
 * pages in bannerViews for PageAdapter. It then builds MenuItem objects for MenuGridAdapter. The
 * banner index is shared by autoPlayTask, the delayed start-up runnable and the saved home-ad
 * index in AppPrefs.
 */
package com.nordetor.dmxgnyytbkt.main;

import app.ui.binding.TabPagerBinding;
import transformer.BannerPageTransformer;

import android.animation.Animator;
import android.animation.AnimatorInflater;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.net.Uri;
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

import com.nordetor.dmxgnyytbkt.application.MyApplication;
import com.nordetor.dmxgnyytbkt.book.Book;
import com.nordetor.dmxgnyytbkt.book.BookActivity;
import com.nordetor.dmxgnyytbkt.set.SettingsActivity;
import com.nordetor.app.util.AppPrefs;
import com.nordetor.app.util.AppUtils;
import com.nordetor.app.util.FileInfo;
import com.nordetor.app.util.ToastUtils;
import com.nordetor.dmxgnyytbkt.view.BaseActivity;
import com.nordetor.dmxgnyytbkt.view.BaseListAdapter;

import json.JsonUtil;
import statusbar.StatusBarUtil;
import density.DensityUtil2;

import res.Animators;
import res.Backgrounds;
import res.Drawables;
import res.Icons;
import res.Ids;
import res.Layouts;
import res.Strings;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.xutils.common.Callback;
import org.xutils.image.ImageOptions;
import org.xutils.x;

public class MainActivity extends BaseActivity {
    /**
     * Set in injectView, where every other view field below is taken from it.
     */
    public TabPagerBinding binding;
    public GridView menuGrid;
    /**
     * Raw list of FileInfo banner entries. It stays null unless ads are present and the book
     * status is "1", and autoPlayTask is only posted once it holds at least one entry.
     */
    public List unitList;
    public ViewPager bannerPager;
    public ImageView coverImage;
    public TextView nameText;
    public TextView gradeText;
    public LinearLayout orderLayout;
    public LinearLayout userLayout;
    public LinearLayout settingsLayout;
    public ImageOptions imageOptions;
    /**
     * Time in milliseconds of the last back press that showed the exit toast; zero means there has
     * been none yet.
     */
    public long lastBackPressTime = 0;
    /**
     * Index of the banner page being shown, written by both autoPlayTask and the delayed start-up
     * runnable in initData.
     */
    public int currentPage = 0;
    public final List bannerViews = new ArrayList<>();
    /**
     * Created without a looper argument, so it posts to the looper of the thread that constructs
     * the activity.
     */
    public final Handler handler = new Handler();
    /**
     * Advances the banner every 5000 ms and wraps to the first page after the last; with three
     * entries the index goes 0, 1, 2, 0, and with one entry it stays 0.
     */
    public final Runnable autoPlayTask = new Runnable() {
        @Override
        public void run() {
            // Returning here ends the loop for good, because the task is only rescheduled further
            // down.
            if (!AppUtils.isActivityAlive(MainActivity.this)) {
                return;
            }
            // Rescheduled before moving the page so the cycle continues; the page change below
            // passes false, so it does not smooth-scroll.
            handler.postDelayed(this, 5000L);
            if (currentPage < unitList.size() - 1) {
                currentPage++;
            } else {
                currentPage = 0;
            }
            bannerPager.setCurrentItem(currentPage, false);
        }
    };

    /**
     * Parsed from the JSON string in AppPrefs; the menu section of initData reads its has_ fields
     * as numeric strings.
     */
    public Book book;
    // 菜单格子的背景，按入口的显示顺序依次使用
    public static final int[] menuIconIds = {
            Backgrounds.menuIcon1, Backgrounds.menuIcon2, Backgrounds.menuIcon3, Backgrounds.menuIcon4,
            Backgrounds.menuIcon5, Backgrounds.menuIcon6, Backgrounds.menuIcon7, Backgrounds.menuIcon8,
            Backgrounds.menuIcon9, Backgrounds.menuIcon10, Backgrounds.menuIcon11, Backgrounds.menuIcon12,
            Backgrounds.menuIcon13, Backgrounds.menuIcon14, Backgrounds.menuIcon15, Backgrounds.menuIcon16
    };

    /**
     * Fills the header, then sets up the banner, then builds the menu grid, all on views assigned
     * in injectView.
     */
    @Override
    public void initData() {
        super.initData();
        // Counts the menu entries added so far and picks the next background from menuIconIds.
        int idx = 0;
        // Used only for the header cover and scaled to a 40 by 60 dp box.
        ImageOptions options = new ImageOptions.Builder()
                .setSize(DensityUtil2.dpToPx(this, 40.0F), DensityUtil2.dpToPx(this, 60.0F))
                .setImageScaleType(ImageView.ScaleType.FIT_XY)
                .setLoadingDrawableId(Drawables.placeholder)
                .setFailureDrawableId(Drawables.placeholder)
                .build();
        // Kept in a field for the banner pages, which set no fixed size.
        this.imageOptions = new ImageOptions.Builder()
                .setImageScaleType(ImageView.ScaleType.FIT_XY)
                .setLoadingDrawableId(Drawables.placeholder)
                .setFailureDrawableId(Drawables.placeholder)
                .build();
        String bookStr = AppPrefs.getBook(this);
        // An empty stored string leaves book unset and the header untouched.
        if (!bookStr.equals("")) {
            book = (Book) JsonUtil.fromJson(bookStr, Book.class);
            // Looks first for a cached file named from myuser.curBook, an underscore and the photo
            // name. If that file is absent, the image is fetched through the application proxy
            // from photourl with the file name appended.
            String imageUrl = MyApplication.cacheDir + myuser.curBook + "_" + book.getPhoto();
            File imageFile = new File(imageUrl);
            if (!imageFile.exists()) {
                imageUrl = MyApplication.getProxy().getProxyUrl(book.photourl + "&filename=" + book.getPhoto());
            }
            x.image().bind(coverImage, imageUrl, options, null);
            nameText.setText(book.name);
            gradeText.setText(String.format(Locale.getDefault(), "%s", book.getGrade()));
        }
        String appAdsJson = AppPrefs.getAppAds(this);
        String bookStatus = AppPrefs.getBookStatus(this);
        boolean hasBanner = false;
        // The banner needs an ad string longer than 10 characters and a book status of "1";
        // otherwise unitList stays null and the pager ends up hidden.
        if (appAdsJson.length() > 10 && "1".equals(bookStatus)) {
            unitList = new ArrayList();
            JSONArray appAds = null;
            try {
                // A string that is not a JSON array leaves appAds null, so no entries are
                // collected.
                appAds = new JSONArray(appAdsJson);
            } catch (JSONException e) {
            }
            if (appAds != null) {
                for (int i = 0; i < appAds.length(); i++) {
                    // Each ad is itself an array read by index: path, name, type (default 1),
                    // position (default -1) and URL.
                    JSONArray item = appAds.optJSONArray(i);
                    String path = item.optString(0, "");
                    String name = item.optString(1, "");
                    int type = item.optInt(2, 1);
                    int position = item.optInt(3, -1);
                    String url = item.optString(4, "");
                    // Only types 100 to 199 at position 0 become banner entries. For example, type
                    // 150 at position 0 is kept, while type 150 at position 1 or type 200 is
                    // skipped. The name later serves as the link opened on tap, and label holds
                    // the URL base for the image.
                    if (type >= 100 && type < 200 && position == 0) {
                        FileInfo finfo = new FileInfo();
                        finfo.setPath(path);
                        finfo.setName(name);
                        finfo.label = url;
                        unitList.add(finfo);
                    }
                }
            }
            if (unitList.size() > 0) {
                // Pages are inflated before the adapter is created, so bannerViews and unitList
                // line up index by index.
                addBannerViews(unitList);
                bannerPager.setAdapter(new PageAdapter(bannerViews, unitList));
                // Kept invisible until the runnable below has picked the start page 500 ms later.
                bannerPager.setVisibility(View.INVISIBLE);
                bannerPager.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (!AppUtils.isActivityAlive(MainActivity.this)) {
                            return;
                        }
                        bannerPager.setVisibility(View.VISIBLE);
                        // Resumes from the saved index, moves one past it and saves the new value,
                        // so the next launch starts further on. With three entries, a saved 1
                        // shows page 2 and saves 2, while a saved 2 fails the size check and wraps
                        // to page 0, saving 0.
                        currentPage = AppPrefs.getHomeAd(MainActivity.this);
                        if (unitList.size() - currentPage > 1) {
                            AppPrefs.setHomeAd(MainActivity.this, currentPage + 1);
                            bannerPager.setCurrentItem(currentPage + 1, false);
                        } else {
                            AppPrefs.setHomeAd(MainActivity.this, 0);
                            bannerPager.setCurrentItem(0, false);
                        }
                    }
                }, 500L);
                bannerPager.setPageTransformer(true, new BannerPageTransformer());
                // Starts the loop at once. Its first run already moves to page 1 when there are
                // two or more entries, and the delayed runnable then overwrites currentPage with
                // the saved index.
                handler.post(autoPlayTask);
                hasBanner = true;
            }
        }
        // A free flag of 1 hides the pager even when ad entries were loaded.
        if (AppPrefs.getIfFree(MyApplication.getInstance()) == 1) {
            hasBanner = false;
        }
        if (!hasBanner) {
            bannerPager.setVisibility(View.GONE);
        }
        // 根据 has_xxx 开关构建快捷入口列表
        ArrayList items = new ArrayList();
        // Entries are added in a fixed order and each takes the next background. If only has_word
        // and has_exer are positive, the grid shows 单词趣背, 同步练习, 单词游戏, 听写助手, 单词收藏, 错题本 and 单词词典 on
        // menuIcon1 through menuIcon7. Integer.parseInt throws NumberFormatException on a
        // non-numeric flag.
        if (Integer.parseInt(book.has_ganhuo) > 0) {
            // 干货课堂
            items.add(new MenuItem("干货课堂", menuIconIds[0], Icons.iconLesson, "com.nordetor.dmxgnyytbkt.lesson.UnitLessonActivity"));
            idx++;
        }
        if (Integer.parseInt(book.has_word) > 0) {
            // 单词趣背
            items.add(new MenuItem("单词趣背", menuIconIds[idx], Icons.iconWord, "com.nordetor.dmxgnyytbkt.word.HomeWordActivity"));
            idx++;
        }
        if (Integer.parseInt(book.has_textbook) > 0) {
            // 课文详解
            items.add(new MenuItem("课文详解", menuIconIds[idx], Icons.iconKewen, "com.nordetor.dmxgnyytbkt.kewen.KewenUnit4Activity"));
            idx++;
        }
        if (Integer.parseInt(book.has_kouyu) > 0) {
            // 口语指导
            items.add(new MenuItem("口语指导", menuIconIds[idx], Icons.iconKouyu, "com.nordetor.dmxgnyytbkt.kouyu.KouyuUnitActivity"));
            idx++;
        }
        if (Integer.parseInt(book.has_exer) > 0) {
            // 同步练习
            items.add(new MenuItem("同步练习", menuIconIds[idx], Icons.iconExer, "com.nordetor.dmxgnyytbkt.exs.HomeExeActivity"));
            idx++;
        }
        if (Integer.parseInt(book.has_biji) > 0) {
            // 学霸笔记
            items.add(new MenuItem("学霸笔记", menuIconIds[idx], Icons.iconBiji, "com.nordetor.dmxgnyytbkt.biji.HomeBijiActivity"));
            idx++;
        }
        if (Integer.parseInt(book.has_word) > 0) {
            // 单词游戏
            items.add(new MenuItem("单词游戏", menuIconIds[idx], Icons.iconGame, "com.nordetor.dmxgnyytbkt.game.HomeGameActivity"));
            idx++;
        }
        if (Integer.parseInt(book.has_word) > 0) {
            // 听写助手
            items.add(new MenuItem("听写助手", menuIconIds[idx], Icons.iconListen, "com.nordetor.dmxgnyytbkt.listen.LWordUnitActivity"));
            idx++;
        }
        if (Integer.parseInt(book.has_yinbiao) > 0 && !myuser.batchMode) {
            // 国际音标：批量模式下隐藏
            items.add(new MenuItem("国际音标", menuIconIds[idx], Icons.iconPhonetic, "com.nordetor.dmxgnyytbkt.phonetic.PhoneticMainActivity"));
            idx++;
        }
        if (Integer.parseInt(book.has_jx) > 0) {
            // 重点句型
            items.add(new MenuItem("重点句型", menuIconIds[idx], Icons.iconSentence, "com.nordetor.dmxgnyytbkt.sentence.UnitSentenceActivity"));
            idx++;
        }
        if (Integer.parseInt(book.has_shipin) > 0) {
            // 视频对话
            items.add(new MenuItem("视频对话", menuIconIds[idx], Icons.iconVideo, "com.nordetor.dmxgnyytbkt.videotxt.HomeVideotxtActivity"));
            idx++;
        }
        if (Integer.parseInt(book.has_erge) > 0) {
            // 边学边唱
            items.add(new MenuItem("边学边唱", menuIconIds[idx], Icons.iconSong, "com.nordetor.dmxgnyytbkt.song.UnitSongActivity"));
            idx++;
        }
        // A current book of 125 shows this entry even when has_word is not positive.
        if (Integer.parseInt(book.has_word) > 0 || myuser.curBook == 125) {
            // 单词收藏（has_word > 0 或 curBook 为 125）
            items.add(new MenuItem("单词收藏", menuIconIds[idx], Icons.iconScj, "com.nordetor.dmxgnyytbkt.scj.HomeScjActivity"));
            idx++;
        }
        if (Integer.parseInt(book.has_exer) > 0) {
            // 错题本
            items.add(new MenuItem("错题本", menuIconIds[idx], Icons.iconExerBook, "com.nordetor.dmxgnyytbkt.ctb.HomeExerBookActivity"));
            idx++;
        }
        // This is the last entry, so idx is not advanced; the fifteen possible entries fit within
        // the sixteen backgrounds.
        if (Integer.parseInt(book.has_word) > 0 || myuser.curBook == 125) {
            // 单词词典（has_word > 0 或 curBook 为 125）
            items.add(new MenuItem("单词词典", menuIconIds[idx], Icons.iconDict, "com.nordetor.dmxgnyytbkt.cidian.HomeDictActivity"));
        }
        menuGrid.setAdapter(new MenuGridAdapter(this, items));
    }

    @Override
    public void initImmersionBar() {
        super.initImmersionBar();
        // Pads the header toolbar for the status bar, which needs binding, so injectView must
        // already have run.
        StatusBarUtil.setTitleBar(this, binding.headerBinding.toolbar);
    }

    @Override
    public void injectView() {
        super.injectView();
        // Inflates the layout and maps its header, grid, pager and cover views to the fields the
        // rest of the class uses.
        binding = TabPagerBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        userLayout = binding.headerBinding.leftContainer;
        settingsLayout = binding.headerBinding.centerContainer;
        menuGrid = binding.gridView;
        bannerPager = binding.viewPager;
        coverImage = binding.iconView;
        nameText = binding.titleView;
        gradeText = binding.descView;
        orderLayout = binding.bodyLayout;
    }

    @Override
    public void onBackPressed() {
        long now = System.currentTimeMillis();
        // Two presses within one second exit the app. A press at time t shows the toast; a second
        // press at t+800 ms calls exitApp, while one at t+1500 ms shows the toast again and
        // restarts the window. The superclass back handling is never called.
        if (now - lastBackPressTime > 1000L) {
            ToastUtils.showShort("再按一次退出" + getString(Strings.exitTip));
            lastBackPressTime = now;
        } else {
            MyApplication.getInstance().exitApp();
        }
    }

    @Override
    public void setListener() {
        // The book selection entry is hidden when batchMode is on with a positive batchDepth, and
        // in that case it gets no click listener.
        if (myuser.batchMode && myuser.batchDepth > 0) {
            orderLayout.setVisibility(View.GONE);
        } else {
            orderLayout.setVisibility(View.VISIBLE);
            orderLayout.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    Intent intent = new Intent(MainActivity.this, BookActivity.class);
                    startActivity(intent);
                }
            });
        }
        userLayout.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                Intent intent = new Intent(MainActivity.this, HomeMyActivity.class);
                startActivity(intent);
            }
        });

        settingsLayout.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                Intent intent = new Intent(MainActivity.this, SettingsActivity.class);
                startActivity(intent);
            }
        });
    }

    /**
     * 为每个广告条目创建一个轮播页视图。
     */
    public void addBannerViews(List list) {
        // Inflated with attachToRoot false because PageAdapter adds each page to the container
        // itself. One page is appended per entry, so bannerViews must be empty before the call to
        // stay aligned with the list.
        LayoutInflater inflater = LayoutInflater.from(this);
        for (int i = 0; i < list.size(); i++) {
            View view = inflater.inflate(Layouts.banner_item, bannerPager, false);
            bannerViews.add(view);
        }
    }

    /**
     * Plain holder for one grid entry; its background comes from menuIconIds according to the
     * entry's place in the display order.
     */
    public static class MenuItem {

        /** 菜单显示文字 */
        public String title;

        /** 背景资源 */
        public int backgroundRes;

        /** 菜单图标 */
        public int iconRes;

        /** 点击后跳转的 Activity 全限定类名 */
        public String className;

        /** 构造函数 -- 参数：title 菜单文字，backgroundRes 背景，iconRes 图标，className 目标 Activity */
        public MenuItem(String title, int backgroundRes, int iconRes, String className) {
            this.title = title;
            this.backgroundRes = backgroundRes;
            this.iconRes = iconRes;
            this.className = className;
        }

    }

    /**
     * An inner class, so its click handlers can start activities from MainActivity; its data list
     * holds MenuItem objects.
     */
    public class MenuGridAdapter extends BaseListAdapter {

        public MenuGridAdapter(Context context, ArrayList items) {
            super(context, items);
        }

        @Override
        public long getItemId(int position) {
            // The position serves as the id because entries have no id of their own.
            return (long) position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder;
            // Inflates a new cell only when no recycled view is passed in, and caches its title
            // and icon views in a ViewHolder tag so reused cells skip findViewById.
            if (convertView == null) {
                convertView = this.layoutInflater.inflate(Layouts.menu_item, parent, false);
                TextView titleView = convertView.findViewById(Ids.titleView);
                ImageView iconView = convertView.findViewById(Ids.iconView);
                holder = new ViewHolder(titleView, iconView);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            final MenuItem item = (MenuItem) this.datas.get(position);
            // Background, text, icon and click target are set on every bind, because a recycled
            // cell may have shown a different entry.
            convertView.setBackgroundResource(item.backgroundRes);
            holder.titleText.setText(item.title);
            holder.iconView.setImageResource(item.iconRes);
            convertView.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    if (!TextUtils.isEmpty(item.className)) {
                        try {
                            // Resolves the target activity from its fully qualified name at click
                            // time. A name with no matching class is only logged, and nothing
                            // opens.
                            Class<?> clazz = Class.forName(item.className);
                            Intent intent = new Intent(MainActivity.this, clazz);
                            startActivity(intent);
                        } catch (ClassNotFoundException e) {
                            e.printStackTrace();
                        }
                    }
                }
            });
            return convertView;
        }

    }

    /**
     * Caches the title and icon views of one grid cell.
     */
    public static class ViewHolder {

        public TextView titleText;

        public ImageView iconView;

        public ViewHolder(TextView titleText, ImageView iconView) {
            this.titleText = titleText;
            this.iconView = iconView;
        }

    }

    /**
     * Only a successful load is acted on; every other callback is left empty.
     */
    public class ImageLoadCallback implements Callback.ProgressCallback {

        public final ImageView imageView;

        public ImageLoadCallback(ImageView imageView) {
            this.imageView = imageView;
        }

        @Override
        public void onWaiting() {
        }

        @Override
        public void onStarted() {
        }

        @Override
        public void onLoading(long arg0, long arg1, boolean arg2) {
        }

        @Override
        public void onCancelled(Callback.CancelledException arg0) {
        }

        @Override
        public void onError(Throwable arg0, boolean arg1) {
        }

        @Override
        public void onFinished() {
        }

        @Override
        public void onSuccess(Object arg0) {
            // Forwards to the Drawable overload; the result is cast, so a result that is not a
            // Drawable would throw ClassCastException.
            onSuccess((Drawable) arg0);
        }

        // 图片加载完成后播放动画
        public void onSuccess(Drawable drawable) {
            Context context = MainActivity.this.getBaseContext();
            // Loads the animator resource from the base context and plays it on the banner image
            // that has just been filled.
            Animator anim = AnimatorInflater.loadAnimator(context, Animators.flipAnimator);
            imageView.invalidate();
            anim.setTarget(imageView);
            anim.start();
        }

    }

    /**
     * Serves the pre-built pages in views, with items holding the matching FileInfo at each index.
     * Both lists must be the same length, because getCount uses views while the page counter and
     * image lookup use items.
     */
    public class PageAdapter extends PagerAdapter {

        public final List views;

        public final List items;

        public PageAdapter(List views, List items) {
            this.views = views;
            this.items = items;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // Only detaches the page; it stays in views, so instantiateItem can add the same view
            // back later.
            container.removeView((View) this.views.get(position));
        }

        @Override
        public int getCount() {
            return this.views.size();
        }

        @Override
        public Object instantiateItem(ViewGroup container, final int position) {
            // The stored view itself is returned as the page key, which is why isViewFromObject
            // compares by identity.
            View view = (View) this.views.get(position);
            final ImageView bannerImageView = view.findViewById(Ids.imgPhoto);
            bannerImageView.setScaleType(ImageView.ScaleType.FIT_XY);
            // Same lookup as the cover: a cached file named from the book number and the path,
            // otherwise a proxy URL built from label plus the file name.
            String imgUrl = MyApplication.cacheDir + myuser.curBook + "_" + ((FileInfo) this.items.get(position)).getPath();
            File imgFile = new File(imgUrl);
            if (!imgFile.exists()) {
                imgUrl = MyApplication.getProxy().getProxyUrl(((FileInfo) this.items.get(position)).label + "&filename=" + ((FileInfo) this.items.get(position)).getPath());
            }
            x.image().bind(bannerImageView, imgUrl, MainActivity.this.imageOptions, new ImageLoadCallback(bannerImageView));
            TextView pageText = view.findViewById(Ids.txtPage);
            // Shows a one-based counter, for example 2/5 on the second of five pages.
            pageText.setText(String.format(Locale.getDefault(), "%d/%d", position + 1, this.items.size()));
            container.addView(view);
            bannerImageView.setOnClickListener(new View.OnClickListener() {
                public void onClick(View arg0) {
                    // The entry's name is parsed as the URI to open. The view intent starts only
                    // if some activity matches with MATCH_DEFAULT_ONLY; otherwise a toast says
                    // that no browser is available.
                    Uri uri = Uri.parse(((FileInfo) PageAdapter.this.items.get(position)).getName());
                    Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                    PackageManager packageManager = MyApplication.getInstance().getPackageManager();
                    List activities = packageManager.queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY);
                    if (!activities.isEmpty()) {
                        MainActivity.this.startActivity(intent);
                    } else {
                        ToastUtils.showShort("您的系统没有可用浏览器。");
                    }
                }
            });
            return view;
        }

        @Override
        public boolean isViewFromObject(View arg0, Object arg1) {
            return arg0 == arg1;
        }

    }

}

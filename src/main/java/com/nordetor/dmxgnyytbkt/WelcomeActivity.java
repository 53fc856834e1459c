/*
 * Splash screen that asks for agreement to the terms, then logs in through AsyncHttpPost and
 * passes the reply, on the main thread, to loginHandler or plainLoginHandler. Both handlers end in
 * applyLoginResponse, which copies the positional fields of the server's JSONArray into myuser and
 * AppGlobals and checks the result against the user ID stored in the "kaouyu" preferences. It then
 * either shows one recommendation image in a ViewPager with a 10-second countdown, or waits 1.5
 * seconds, before opening LoginActivity. onCreate uses bottomLayout, agreeImage and promptLayout
 * right after super.onCreate, so injectView must have bound them by then.
 */
package com.nordetor.dmxgnyytbkt;

import app.ui.binding.ViewPagerBinding;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.nordetor.dmxgnyytbkt.application.MyApplication;
import com.nordetor.dmxgnyytbkt.book.Book;
import com.nordetor.dmxgnyytbkt.user.UserXieyiActivity;
import com.nordetor.dmxgnyytbkt.user.UserYinsiActivity;
import com.nordetor.app.util.AppGlobals;
import com.nordetor.app.util.AppPrefs;
import com.nordetor.app.util.AppUtils;
import com.nordetor.app.util.AsyncHttpPost;
import com.nordetor.app.util.FileInfo;
import com.nordetor.app.util.ToastUtil;
import com.nordetor.dmxgnyytbkt.view.BaseActivity;
import com.nordetor.dmxgnyytbkt.view.MessageDialog;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.json.JSONArray;
import org.xutils.image.ImageOptions;
import org.xutils.x;

import json.JsonUtil;

import res.DrawableIds;
import app.res2.LayoutRes;
import res.ResourceIds;

/** 欢迎界面 */
public class WelcomeActivity extends BaseActivity {
    /**
     * Raw list of FileInfo. It is only assigned on the advertisement path of applyLoginResponse,
     * and slideRunnable and the delayed pager runnable read it only after that assignment.
     */
    public ArrayList adList;
    public Button exitButton;
    public RecommendCountdownTimer countdownTimer;
    public ViewPager viewPager;
    public RelativeLayout adContainer;
    public Button retryButton;
    public TextView countdownText;
    public TextView agreementText;
    public RelativeLayout promptLayout;
    public TextView privacyText;
    public LinearLayout bottomLayout;
    /**
     * 0 means the terms are not accepted, 1 means accepted. It is loaded from AppPrefs.getXieyi
     * and is only persisted by the retry and exit buttons.
     */
    public int agreeState;
    public ImageOptions imageOptions;
    public ViewPagerBinding binding;
    public ImageView agreeImage;
    public final List<View> pageViews = new ArrayList<>();
    /**
     * Index of the page the pager shows. Its starting value comes from AppPrefs.getWelcomeAd, so
     * the ad shown rotates across launches.
     */
    public int currentPage = 0;
    /**
     * Set by a tap on an ad image. Only the 1.5-second no-ad runnable in applyLoginResponse reads
     * it.
     */
    public boolean adClicked = false;
    /**
     * Receives the first login reply. A what of 97 carries the parsed JSONArray in obj; any other
     * what is shown to the user as an error code.
     */
    public Handler loginHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg == null) return;//异常
            if(msg.what==97){
                JSONArray user = (JSONArray) msg.obj;
                if (user == null) {
                    ToastUtil.showShort("解析登录信息错误");//异常
                }
                else if(user.optInt(12,0)==2){
                    MessageDialog dialog = MessageDialog.create(WelcomeActivity.this, "重要提示", "系统检测到您的设备信息变化，可能您已从其他设备登录。" +
                                    "您可在个人中心选择“重新登录”，以取回您的账号。点击取消按钮直接退出。", null,
                                    "确定(8秒)", new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialogInterface, int i) {
                                            dialogInterface.dismiss();
                                            // Clears the user ID both in memory and in
                                            // preferences. commit writes synchronously, so the IDs
                                            // are zeroed before the new login with index "0" is
                                            // sent.
                                            myuser.pageIndex = 0;
                                            SharedPreferences.Editor editor = getSharedPreferences("kaouyu", Context.MODE_PRIVATE).edit();
                                            editor.putInt("UserID", 0);
                                            editor.putString("UserIndex", "0");
                                            editor.commit();
                                            // The reply goes to plainLoginHandler, which skips the
                                            // device-change check. Because pageIndex is now 0,
                                            // applyLoginResponse will take whatever positive index
                                            // the server returns.
                                            AsyncHttpPost.getInstance(plainLoginHandler).transform_login("0");
                                        }
                                    }, "取消", new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialogInterface, int i) {
                                            dialogInterface.dismiss();
                                            MyApplication.getInstance().exitApp();
                                        }
                                    }, null, null, false, false);
                    Button okButton = dialog.getPositiveButton();
                    // The confirm button stays disabled until the 8-second timer below finishes,
                    // so the user must wait before re-logging in.
                    okButton.setEnabled(false);//倒计时8秒
                    dialog.show();
                    new CountDownTimer(8000, 1000) {
                        @Override
                        public void onTick(long millisUntilFinished) {
                            // Integer division truncates the seconds, e.g. 7999 ms remaining shows
                            // "确定(7秒)".
                            okButton.setText("确定(" + millisUntilFinished / 1000 + "秒)");
                        }

                        @Override
                        public void onFinish() {
                            okButton.setEnabled(true);
                            okButton.setText("确定");
                        }
                    }.start();
                }
                else {//登录成功，更新信息
                    applyLoginResponse(user);
                }
            }else{
                ToastUtil.showShort("请求服务错误："+msg.what);//异常
            }
        }
    };
    public final Handler slideHandler = new Handler();
    /**
     * Reposts itself every 3 seconds before moving on, and stops once the activity is no longer
     * alive. Past the last page it wraps to 0; with the single ad the code builds, size - 1 is 0,
     * so it always shows page 0.
     */
    public final Runnable slideRunnable = new Runnable() {
        @Override
        public void run() {
            if (!AppUtils.isActivityAlive(WelcomeActivity.this)) return;//Activity已销毁

            slideHandler.postDelayed(this, 3000);
            if (currentPage < adList.size() - 1) {
                currentPage++;
            } else {
                currentPage = 0;
            }
            viewPager.setCurrentItem(currentPage, false);
        }
    };
    /**
     * Same handling as loginHandler but without the device-change check. It is used for the
     * re-login started from that dialog.
     */
    public Handler plainLoginHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg == null) return;//异常
            if(msg.what==97){
                JSONArray user = (JSONArray) msg.obj;
                if (user == null) {
                    ToastUtil.showShort("解析登录信息错误");//异常
                }
                else {//登录成功，更新信息
                    applyLoginResponse(user);
                }
            }else{
                ToastUtil.showShort("请求服务错误："+msg.what);//异常
            }
        }
    };

    /**
     * Inflates one unattached page per item (attachToRoot is false) so the adapter can add it
     * later. The list is only appended to, so each call adds items.size() more pages.
     */
    public void createPageViews(List<FileInfo> items) {
        LayoutInflater inflater = LayoutInflater.from(this);
        for (int i = 0; i < items.size(); i++) {
            View pageView = inflater.inflate(LayoutRes.adPageItem, viewPager, false);
            pageViews.add(pageView);
        }
    }

    @Override
    public void injectView() {
        super.injectView();
        binding = ViewPagerBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        ViewPagerBinding i = binding;
        adContainer = i.contentLayout;
        bottomLayout = i.tabLayout;
        agreeImage = i.tabIcon;
        countdownText = i.nextButton;
        viewPager = i.pager;
        exitButton = i.backButton;
        retryButton = i.skipButton;
        privacyText = i.pageTitle;
        agreementText = i.pageSubtitle;
        promptLayout = i.bottomBar;
    }

    /**
     * The reply is read by position: 0 user index, 1 drawEnable, 2 update flag, 3 APK name, 4
     * update message, 5 batch flag, 6 ad list, 8 token, 9 chapter, 11 book id. Element 10 is read
     * and its value discarded.
     */
    public final void applyLoginResponse(JSONArray user) {
        int userIndex = user.optInt(0, 0);
        myuser.drawEnable = user.optInt(1, 0);
        myuser.updateFlag = user.optInt(2, 0);
        myuser.updateApkName = user.optString(3, "");
        myuser.updateMessage = user.optString(4, "");
        myuser.batchMode = user.optInt(5, 0) > 0;
        JSONArray appAds = user.optJSONArray(6);//推荐图片描述列表
        String curToken = user.optString(8, "");
        String curChapter = user.optString(9, "");
        user.optString(10, "");
        int curBook = user.optInt(11, 0);
        AppGlobals.currentToken = curToken;
        // The chained assignment stores the same chapter string in both AppGlobals fields.
        AppGlobals.currentChapter = AppGlobals.wxAppId = curChapter;
        // A book record is saved only in batch mode and only when the server gives a positive book
        // id.
        if (myuser.batchMode && curBook > 0) {
            myuser.curBook = curBook;
            myuser.batchDepth = curBook;
            Book book = new Book();
            book.setId(String.valueOf(myuser.curBook));
            AppPrefs.setBook(this, JsonUtil.toJson(book));
        }
        // Reconciles the server's index with the stored one. For example, stored 0 and server 57
        // saves 57. Stored 12 and server 57 shows a toast and returns, so no screen change
        // follows.
        if (userIndex > 0) {
            if(myuser.pageIndex != userIndex ){//保存用户号
                if(myuser.pageIndex > 0){//有用户号，但与登录号不一致
                    ToastUtil.showShort("用户信息出错，请退出后重试。");//异常
                    return;
                }
                else {//保存用户号，第一次登录时生效
                    myuser.pageIndex = userIndex;
                    SharedPreferences sharedPreferences = getSharedPreferences("kaouyu", Context.MODE_PRIVATE);
                    SharedPreferences.Editor editor = sharedPreferences.edit();
                    editor.putInt("UserID", myuser.pageIndex);
                    // Unlike the dialog path, apply here writes to disk asynchronously.
                    editor.apply();//apply提交
                }
            }
        }

        // Continuing requires a positive user index, taken either from preferences or from the
        // server just above. Otherwise only a toast is shown and the screen stays.
        if (myuser.pageIndex > 0) {
            if (myuser.batchMode) {//批量模式
                AppPrefs.setIfFree(this, 1);
            } else {//非批量模式
                AppPrefs.setIfFree(this, 0);
                // Only the first entry of the ad list is used. Each entry is an array of path,
                // link, display flag, type and name.
                if (appAds != null && appAds.length() > 0) {//推荐图片
                    AppPrefs.setAppAds(this, appAds.toString());
                    JSONArray ad = appAds.optJSONArray(0);//取第一条
                    String adPath = ad.optString(0, "");
                    String adLabel = ad.optString(1, "");//URI
                    int adIndex = ad.optInt(2, 0);
                    int adType = ad.optInt(3, 0);
                    String adName = ad.optString(4, "");
                    // A type-0 link that contains "wxlink?" already has a query string, so the
                    // source parameter is appended with "&".
                    if (adType == 0 && adLabel.contains("wxlink?")) {//为外部跳转广告
                        adLabel += "&source=com.nordetor.dmxgnyytbkt";
                    }
                    // The ad is shown only when its flag is 1, its type is 0 or 2, and the stored
                    // book status is "1". In every other case the code falls through to the
                    // 1.5-second path.
                    if (adIndex == 1 && (adType == 0 || adType == 2) && AppPrefs.getBookStatus(this).equals("1")) {
                        adList = new ArrayList<>();
                        FileInfo item = new FileInfo();
                        item.path = adPath;
                        item.name = adLabel;
                        item.label = adName;
                        item.index = adType;
                        adList.add(item);
                        // imageOptions must exist before setAdapter, because instantiateItem
                        // passes it to the image loader.
                        imageOptions = new ImageOptions.Builder()
                                .setImageScaleType(ImageView.ScaleType.FIT_XY)
                                .setLoadingDrawableId(DrawableIds.placeholderImage)
                                .setFailureDrawableId(DrawableIds.placeholderImage)
                                .build();
                        createPageViews(adList);
                        viewPager.setAdapter(new ImagePagerAdapter(pageViews, adList));
                        // The pager is hidden for 200 ms and then jumps to the page after the one
                        // stored last time. With one ad and a stored value of 0, i = 1 - 0 = 1,
                        // which is not above 1, so the stored value resets to 0 and page 0 is
                        // shown.
                        viewPager.setVisibility(View.INVISIBLE);
                        viewPager.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                if (!AppUtils.isActivityAlive(WelcomeActivity.this)) return;//Activity已销毁

                                viewPager.setVisibility(View.VISIBLE);
                                currentPage = AppPrefs.getWelcomeAd(WelcomeActivity.this);
                                int i = adList.size() - currentPage;
                                if (i > 1) {
                                    AppPrefs.setWelcomeAd(WelcomeActivity.this, currentPage + 1);
                                    viewPager.setCurrentItem(currentPage + 1, false);
                                } else {
                                    AppPrefs.setWelcomeAd(WelcomeActivity.this, 0);
                                    viewPager.setCurrentItem(0, false);
                                }
                            }
                        }, 200);
                        slideHandler.post(slideRunnable);
                        adContainer.setVisibility(View.VISIBLE);
                        // A 10-second countdown ticking every second. Its onFinish hides the ad
                        // and opens LoginActivity. The return skips the 1.5-second no-ad path.
                        countdownTimer = new RecommendCountdownTimer(10000, 1000);
                        countdownTimer.start();
                        return;
                    }
                }
            }
            //非广告
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (!AppUtils.isActivityAlive(WelcomeActivity.this)) return;//Activity已销毁
                    if(adClicked) return;//正在广告跳转中

                    startLoginActivity();
                }
            }, 1500);
        }
        else{
            ToastUtil.showShort("用户信息出错");//异常
        }
    }

    /**
     * finish() removes the splash screen from the back stack once LoginActivity starts.
     */
    public final void startLoginActivity() {
        Intent intent = new Intent(getApplicationContext(), LoginActivity.class);
        startActivity(intent);
        finish();
    }

    /**
     * "UserIndex" is a string sent to the login request, while "UserID" is an int loaded into
     * pageIndex. A stored positive ID also restores the saved book id as the current book.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        bottomLayout.setVisibility(View.GONE);
        SharedPreferences sharedPreferences = getApplicationContext().getSharedPreferences("kaouyu", Context.MODE_PRIVATE);
        String userIndex = sharedPreferences.getString("UserIndex", "0");
        myuser.pageIndex = sharedPreferences.getInt("UserID", 0);
        myuser.curBook = sharedPreferences.getInt("CurBook", 0);
        if (myuser.pageIndex > 0) {
            Book book = new Book();
            book.setId(String.valueOf(myuser.curBook));
            AppPrefs.setBook(this, JsonUtil.toJson(book));
        }
        // The ad list is blanked on every launch. Only the non-batch branch of applyLoginResponse,
        // when ads are present, writes it again.
        AppPrefs.setAppAds(this, "");
        agreeState = AppPrefs.getXieyi(this);//同意状态
        // If the terms are not yet accepted, the prompt is brought to the front and login waits
        // for retryButton.
        if (agreeState == 0) {
            agreeImage.setImageResource(DrawableIds.uncheckedIcon);
            promptLayout.setVisibility(View.VISIBLE);
            promptLayout.bringToFront();
            return;
        }
        agreeImage.setImageResource(DrawableIds.checkedIcon);
        promptLayout.setVisibility(View.GONE);
        //已同意协议，下面开始登录
        AsyncHttpPost.getInstance(loginHandler).transform_login(userIndex);
    }

    /**
     * Cancelling the countdown stops onFinish from scheduling a move to LoginActivity after
     * destruction.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (countdownTimer != null) {
            countdownTimer.cancel();
        }
    }

    /**
     * Wires the skip, agree, privacy, terms, exit and checkbox views, all bound in injectView.
     */
    @Override
    public void setListener() {
        // countdownText doubles as the skip control. It hides the ad and opens login after 2
        // seconds.
        countdownText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                adContainer.setVisibility(View.GONE);
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (!AppUtils.isActivityAlive(WelcomeActivity.this)) return;//Activity已销毁

                        startLoginActivity();
                    }
                }, 2000);
            }
        });

        // Persists acceptance as 1 and starts the same login as onCreate, using the stored
        // "UserIndex". It does not consult agreeState.
        retryButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                agreeState = 1;
                AppPrefs.setXieyi(WelcomeActivity.this, 1);
                promptLayout.setVisibility(View.GONE);
                SharedPreferences sharedPreferences = getApplicationContext().getSharedPreferences("kaouyu", Context.MODE_PRIVATE);
                String userIndex = sharedPreferences.getString("UserIndex", "0");
                //已同意协议，下面开始登录
                AsyncHttpPost.getInstance(loginHandler).transform_login(userIndex);
            }
        });

        privacyText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(getApplicationContext(), UserYinsiActivity.class);
                startActivity(intent);
            }
        });

        agreementText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent2 = new Intent(getApplicationContext(), UserXieyiActivity.class);
                startActivity(intent2);
            }
        });

        // Resets acceptance to 0 before exiting, so the prompt appears again on the next launch.
        exitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ToastUtil.showLong("您将无法继续使用本软件！");
                AppPrefs.setXieyi(WelcomeActivity.this, 0);
                finish();
                MyApplication.getInstance().exitApp();
            }
        });

        // Flips the icon and the in-memory agreeState, starting from the stored value rather than
        // the in-memory one. Nothing here writes to preferences.
        agreeImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                agreeState = AppPrefs.getXieyi(WelcomeActivity.this);
                if (agreeState == 0) {
                    agreeImage.setImageResource(DrawableIds.checkedIcon);
                    agreeState = 1;
                } else {
                    agreeImage.setImageResource(DrawableIds.uncheckedIcon);
                    agreeState = 0;
                }
            }
        });
    }

    /**
     * Serves the views made in advance by createPageViews, one per FileInfo at the same index.
     * destroyItem only detaches a view, so the list keeps it for reuse.
     */
    public class ImagePagerAdapter extends PagerAdapter {
        public final List<View> pageViews;
        public final List<FileInfo> items;

        public ImagePagerAdapter(List<View> pageViews, List<FileInfo> items) {
            this.pageViews = pageViews;
            this.items = items;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView(pageViews.get(position));
        }

        @Override
        public int getCount() {
            return pageViews.size();
        }

        @Override
        public Object instantiateItem(ViewGroup container, final int position) {
            View view = pageViews.get(position);
            ImageView imageView = view.findViewById(ResourceIds.adImage);
            imageView.setScaleType(ImageView.ScaleType.FIT_XY);
            // Prefers a local file named filePath + curBook + "_" + path; e.g. book 3 and path
            // "a.jpg" give filePath + "3_a.jpg". If that file is missing, it loads through the
            // proxy URL built from label and filename.
            String fileUrl = MyApplication.filePath + myuser.curBook + "_" + items.get(position).getPath();
            File checkFile = new File(fileUrl);
            if(!checkFile.exists()) {
                fileUrl = MyApplication.getProxy()
                        .getProxyUrl(items.get(position).label + "&filename=" + items.get(position).getPath());
            }
            x.image().bind(imageView, fileUrl, imageOptions, null);

            TextView textView = view.findViewById(ResourceIds.pageIndicator);
            // Shows a 1-based position over the total, e.g. "1/1" for the single ad.
            textView.setText(String.format(Locale.getDefault(), "%d/%d", position + 1, items.size()));
            container.addView(view);
            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    FileInfo currentItem = items.get(position);
                    int i = currentItem.index;
                    // index holds the ad type. Type 0 opens the link in a browser, but only when
                    // some activity resolves the intent. Type 2 opens the app-store page, using
                    // name as the package id.
                    if (i == 0) {
                        adClicked = true;//广告跳转中，不进入登录界面
                        Uri url = Uri.parse(currentItem.getName());
                        Intent intent = new Intent(Intent.ACTION_VIEW, url);
                        if (!MyApplication.getInstance().getPackageManager().queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY).isEmpty()) {
                            startActivity(intent);
                        } else {
                            ToastUtil.showShort("您的系统没有可用浏览器。");
                        }
                    } else if (i == 2) {//应用跳转
                        try {
                            adClicked = true;//广告跳转中，不进入登录界面
                            Uri uri = Uri.parse("market://details?id=" + currentItem.getName());
                            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            startActivity(intent);
                        } catch (Exception e) {
                            ToastUtil.showShort("您的手机没有安装Android应用市场");
                            e.printStackTrace();
                        }
                    }
                }
            });
            return view;
        }

        @Override
        public boolean isViewFromObject(View paramView, Object paramObject) {
            // instantiateItem returns the page view itself, so a key matches a page by identity.
            return paramView == paramObject;
        }
    }

    // Countdown Timer
    public class RecommendCountdownTimer extends CountDownTimer {
        public RecommendCountdownTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            countdownText.setText(String.format(Locale.getDefault(), " 关闭推荐 %d", millisUntilFinished / 1000));
        }

        @Override
        public void onFinish() {
            adContainer.setVisibility(View.GONE);
            if (countdownTimer != null) {
                countdownTimer.cancel();
            }
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (!AppUtils.isActivityAlive(WelcomeActivity.this)) return;//Activity已销毁

                    startLoginActivity();
                }
            }, 1000);
        }
    }
}

/*
 * Fetches the details of the user's current textbook, shows its cover, name and grade, then either
 * offers an app update or moves on to the main screen. initData starts the request, and
 * bookInfoHandler receives the reply on the main thread, saves the book to preferences and calls
 * checkForUpdate. An update runs through the dialog, then updateHandler (download URL), then
 * downloadFile, then installApk, with onActivityResult resuming the install after the settings
 * screen. Every failure path in that chain dismisses the dialog and falls back to
 * openMainActivity. Without a current book, or on any reply code other than 102, the user is sent
 * to BookActivity instead.
 */
package com.nordetor.dmxgnyytbkt;

import app.ui.binding.ItemCardBinding;
import res.DrawableIds;
import app.res2.LayoutRes;
import res.ResourceIds;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.FileProvider;

import com.nordetor.dmxgnyytbkt.application.MyApplication;
import com.nordetor.dmxgnyytbkt.book.Book;
import com.nordetor.dmxgnyytbkt.book.BookActivity;
import com.nordetor.dmxgnyytbkt.main.MainActivity;
import com.nordetor.app.util.AppPrefs;
import com.nordetor.app.util.AppUtils;
import com.nordetor.app.util.AsyncHttpPost;
import com.nordetor.app.util.DownloadTask;
import com.nordetor.app.util.ToastUtils;
import com.nordetor.dmxgnyytbkt.view.BaseActivity;
import com.nordetor.dmxgnyytbkt.view.MessageDialog;

import json.JsonUtil;

import java.io.File;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.Executors;

import org.json.JSONArray;
import org.xutils.image.ImageOptions;
import org.xutils.x;

/**
 * 登录主界面
 */

public class LoginActivity extends BaseActivity
{
    /**
     * Body section of the card layout; hidden while batch mode is on with a positive depth, shown
     * otherwise.
     */
    public LinearLayout container;

    /**
     * Cover, title and grade views taken from the binding in injectView and filled only when the
     * book reply arrives.
     */
    public ImageView coverView;
    public TextView nameView;
    public TextView gradeView;

    /**
     * Built in onCreate and used for every cover bind, so the failure drawable appears when
     * neither the cached file nor the proxy URL loads.
     */
    public ImageOptions imageOptions;

    /**
     * Generated binding for the card layout; its root is the whole content view.
     */
    public ItemCardBinding binding;

    /**
     * Picks the first step from myuser.curBook: a positive id starts an async book-info request
     * whose reply lands in bookInfoHandler, while zero or a negative id goes straight to book
     * binding and closes this screen.
     */
    @Override
    public void initData()
    {
        super.initData();

        // Clears the go-to-login flag so that a later start does not redirect back here.
        AppPrefs.setShouldGoLogin(this, 0);

        if (myuser.curBook > 0)
        {
            AsyncHttpPost.getInstance(bookInfoHandler).new_books(myuser.curBook);
        }
        else
        {
            // 没绑定教材，跳转到绑定界面
            startActivity(new Intent(getApplicationContext(), BookActivity.class));
            finish();
        }
    }

    @Override
    public void injectView()
    {
        // The parent's injectView runs first; this override then replaces the content view with
        // the inflated card binding.
        super.injectView();

        binding = ItemCardBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        container = binding.bodyLayout;

        coverView = binding.iconView;
        nameView = binding.titleView;
        gradeView = binding.descView;
    }

    /**
     * Runs on the main looper, so it can touch views directly; it turns the positional JSON reply
     * into a Book, persists it and then hands control to checkForUpdate.
     */
    public Handler bookInfoHandler = new Handler(Looper.getMainLooper())
    {
        @Override
        public void handleMessage(Message msg)
        {
            super.handleMessage(msg);

            if (msg != null)
            {
                // Code 102 carries the book array; any other code is treated as "no usable book"
                // and sends the user to BookActivity.
                if (msg.what == 102)
                {
                    JSONArray arr = (JSONArray) msg.obj;
                    if (arr != null)
                    {
                        // Fields are read by fixed position, and optInt/optString give 0 or ""
                        // when an index is missing or of the wrong type, so a short array yields
                        // an empty book rather than an exception.
                        int has_word = arr.optInt(0, 0);
                        int has_diandu = arr.optInt(1, 0);
                        int has_kouyu = arr.optInt(2, 0);
                        int has_textbook = arr.optInt(3, 0);
                        int has_tingli = arr.optInt(4, 0);
                        int has_biji = arr.optInt(5, 0);
                        int has_ganhuo = arr.optInt(6, 0);
                        int has_kwjj = arr.optInt(7, 0);
                        int has_jx = arr.optInt(8, 0);
                        int has_erge = arr.optInt(9, 0);
                        int has_shipin = arr.optInt(10, 0);
                        int has_exer = arr.optInt(11, 0);
                        int has_diandu2 = arr.optInt(12, 0);
                        int has_yinbiao = arr.optInt(13, 0);
                        int has_pindu = arr.optInt(14, 0);
                        int has_word2 = arr.optInt(15, 0);
                        int has_huiben = arr.optInt(16, 0);
                        int has_zimu = arr.optInt(17, 0);
                        int has_tongyao = arr.optInt(18, 0);
                        int has_yufa = arr.optInt(19, 0);
                        int booktype = arr.optInt(20, 0);

                        String title = arr.optString(22, "");//book name
                        String bookgrade = arr.optString(23, "");
                        String photo = arr.optString(24, "");
                        String photourl = arr.optString(25, "");
                        int price = arr.optInt(26, 0);
                        int sale_price = arr.optInt(27, 0);
                        String ad_info = arr.optString(28, "");
                        String detail = arr.optString(29, "");
                        int active = arr.optInt(33, 0);

                        // The course flags are clamped before storing: any positive count becomes
                        // "1", while 0 and negatives are kept, so 3 gives "1", 0 gives "0" and -1
                        // gives "-1".
                        Book book = new Book();
                        book.setId(String.valueOf(myuser.curBook));
                        book.setGrade(bookgrade);
                        book.setName(title);
                        book.setPhoto(photo);
                        book.setPrice(String.valueOf(price));
                        book.setSale_price(String.valueOf(sale_price));
                        book.setAd_info(ad_info);
                        book.setDetail(detail);

                        // 课程状态0不可用，1可用
                        book.has_word       = String.valueOf(has_word > 0 ? 1 : has_word);
                        book.has_diandu     = String.valueOf(has_diandu > 0 ? 1 : has_diandu);
                        book.has_kouyu      = String.valueOf(has_kouyu > 0 ? 1 : has_kouyu);
                        book.has_textbook   = String.valueOf(has_textbook > 0 ? 1 : has_textbook);
                        book.has_tingli     = String.valueOf(has_tingli > 0 ? 1 : has_tingli);
                        book.has_biji       = String.valueOf(has_biji > 0 ? 1 : has_biji);
                        book.has_ganhuo     = String.valueOf(has_ganhuo > 0 ? 1 : has_ganhuo);
                        book.has_kwjj       = String.valueOf(has_kwjj > 0 ? 1 : has_kwjj);
                        book.has_jx         = String.valueOf(has_jx > 0 ? 1 : has_jx);
                        book.has_erge       = String.valueOf(has_erge > 0 ? 1 : has_erge);
                        book.has_shipin     = String.valueOf(has_shipin > 0 ? 1 : has_shipin);
                        book.has_exer       = String.valueOf(has_exer > 0 ? 1 : has_exer);
                        book.has_diandu2    = String.valueOf(has_diandu2 > 0 ? 1 : has_diandu2);
                        book.has_yinbiao    = String.valueOf(has_yinbiao > 0 ? 1 : has_yinbiao);
                        book.has_pindu      = String.valueOf(has_pindu > 0 ? 1 : has_pindu);
                        book.has_word2      = String.valueOf(has_word2 > 0 ? 1 : has_word2);
                        book.has_huiben     = String.valueOf(has_huiben > 0 ? 1 : has_huiben);
                        book.has_zimu       = String.valueOf(has_zimu > 0 ? 1 : has_zimu);
                        book.has_tongyao    = String.valueOf(has_tongyao > 0 ? 1 : has_tongyao);
                        book.has_yufa       = String.valueOf(has_yufa > 0 ? 1 : has_yufa);

                        book.booktype = booktype;
                        book.photourl = photourl;
                        book.setActive(active > 0);

                        // The whole book is kept as JSON in preferences, and its active flag is
                        // stored separately as "1" or "0" for readers that only need the status.
                        AppPrefs.setBook(LoginActivity.this, JsonUtil.toJson(book));
                        AppPrefs.setBookStatus(LoginActivity.this, book.isActive() ? "1" : "0");

                        // In batch mode with a positive depth the book card stays hidden, but the
                        // update check below still runs.
                        if (myuser.batchMode && myuser.batchDepth > 0)
                        {
                            container.setVisibility(View.GONE);
                        }
                        else container.setVisibility(View.VISIBLE);

                        // The cache file name joins the book id and photo name, so book 12 with
                        // photo "a.jpg" becomes imageCachePath + "12_a.jpg".
                        String filepath = MyApplication.imageCachePath + myuser.curBook + "_" + book.getPhoto();
                        if (!new File(filepath).exists())
                        {
                            // With no cached copy, the remote photo URL with the file name
                            // appended is routed through the application's proxy, and that proxied
                            // URL is what gets bound.
                            filepath = MyApplication.getProxy().
                                    getProxyUrl(book.photourl + "&filename=" + book.getPhoto());
                        }
                        x.image().bind(coverView, filepath, imageOptions, null);

                        nameView.setText(book.getName());
                        gradeView.setText(String.format(Locale.getDefault(), "%s", book.getGrade()));

                        // Moves on to the update check only after a successful parse; a null array
                        // just shows a toast and leaves the user on this screen.
                        checkForUpdate();
                    }
                    else ToastUtils.showShort("获取book信息失败！");
                }
                else
                {
                    Intent intent = new Intent(getApplicationContext(), BookActivity.class);
                    startActivity(intent);
                    finish();
                }
            }
        }
    };

    /**
     * Receives the answer to the local-update request sent from the update dialog; code 171
     * carries the download URL at index 0, and any other code is ignored, leaving the dialog open.
     */
    public Handler updateHandler = new Handler(Looper.getMainLooper())
    {
        @Override
        public void handleMessage(Message msg)
        {
            super.handleMessage(msg);

            if (msg != null && msg.what == 171)
            {
                JSONArray jsonArray = (JSONArray) msg.obj;
                if (jsonArray != null)
                {
                    // An empty or missing URL means nothing to download, so the dialog closes and
                    // the app continues to the main screen.
                    String url = jsonArray.optString(0, "");
                    if (!TextUtils.isEmpty(url))
                    {
                        File destFile = getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS);
                        // The app-specific downloads folder is created if needed; if creation
                        // fails, the update is skipped rather than blocking startup.
                        if (!destFile.exists() && !destFile.mkdirs())
                        {
                            if (dialog != null && dialog.isShowing()) dialog.dismiss();
                            openMainActivity();
                        }
                        else
                        {
                            File savedFile = new File(destFile, myuser.updateApkName);
                            // The APK is saved under myuser.updateApkName, the same name
                            // installApk later resolves in the same folder.
                            downloadFile(url, savedFile.getAbsolutePath());
                        }
                    }
                    else
                    {
                        if (dialog != null && dialog.isShowing()) dialog.dismiss();
                        openMainActivity();
                    }
                }
                else
                {
                    if (dialog != null && dialog.isShowing()) dialog.dismiss();
                    openMainActivity();
                }                
            }
        }
    };

    public ProgressBar progressBar;
    /**
     * Downloads url to savePath on a new cached thread pool and reports back through the listener;
     * it relies on checkForUpdate having already created progressBar.
     */
    public final void downloadFile(String url, String savePath)
    {
        // 下载APK
        DownloadTask downloadTask = new DownloadTask(new DownloadTask.DownloadListener()
        {
            @Override
            public void onProgress(Integer... values)
            {
                // values[0] is used as a percentage, matching the bar's maximum of 100 set in
                // checkForUpdate.
                progressBar.setProgress(values[0]);
            }

            @Override
            public void onResult(String result)
            {
                // The task signals success by returning the save path itself; any other result, or
                // a missing file, counts as failure and falls back to the main screen.
                if (savePath.equals(result))
                {
                    File filePath = new File(savePath);
                    if (filePath.exists())
                    {
                        progressBar.setProgress(100);

                        // Only API levels 26 through 29 check the unknown-sources permission here;
                        // other levels call installApk directly.
                        int i = Build.VERSION.SDK_INT;
                        if (i >= Build.VERSION_CODES.O && i < Build.VERSION_CODES.R)
                        {
                            // Android 8.0以上安装未知应用需要请求权限
                            if (!getPackageManager().canRequestPackageInstalls())
                            {
                                // This permission is granted on the settings screen, not at
                                // runtime; onActivityResult installs when it returns (request 2).
                                startActivityForResult(new Intent(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES, Uri.parse("package:" + getPackageName())), 2);
                            }
                            else installApk();
                        }
                        else installApk();
                        
                    }
                    else
                    {
                        if (dialog != null && dialog.isShowing()) dialog.dismiss();
                        openMainActivity();
                    }
                }
                else
                {
                    if (dialog != null && dialog.isShowing()) dialog.dismiss();
                    openMainActivity();
                }
            }
        });
        // A fresh cached pool is created for each download, and the URL and save path are passed
        // to the task in that order.
        downloadTask.executeOnExecutor(Executors.newCachedThreadPool(), url, savePath);
    }

    /**
     * Finishing after the start removes this screen from the back stack, so Back from the main
     * screen does not return here.
     */
    public final void openMainActivity()
    {
        Intent intent = new Intent(getApplicationContext(), MainActivity.class);
        startActivity(intent);
        finish();
    }

    // 结果回调
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        super.onActivityResult(requestCode, resultCode, data);

        // Request code 2 is the unknown-sources settings screen opened from downloadFile; any
        // result other than RESULT_OK only shows a toast and leaves the user on this screen.
        if (requestCode == 2)
        {
            if (resultCode == Activity.RESULT_OK)
            {
                installApk();
            }
            else Toast.makeText(this, "获取权限失败，无法更新。", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        // Stops setup when the parent reports the activity as invalid, leaving imageOptions unset.
        if (!isActivityValid()) return;

        // 加载封面图等
        imageOptions = new ImageOptions.Builder()
                .setImageScaleType(ImageView.ScaleType.FIT_XY)
                .setFailureDrawableId(DrawableIds.default_cover).build();
    }

    @Override
    public void setListener()
    {
        super.setListener();
    }

    /**
     * A positive myuser.updateFlag shows the update dialog with three choices; otherwise the main
     * screen opens after a 2-second delay, provided the activity is still alive.
     */
    public final void checkForUpdate()
    {
        if (myuser.updateFlag > 0)
        {
            // 需要更新
            View contentView = View.inflate(this, LayoutRes.dialog_update, null);
            // progressBar is created here from the dialog layout, so downloadFile can only update
            // it after this dialog has been built.
            progressBar = contentView.findViewById(ResourceIds.update_progress);
            progressBar.setMax(100);
            // 初始化 TextView，并设置文本
            TextView textView = contentView.findViewById(ResourceIds.update_message);
            textView.setText(myuser.updateMessage);

            // The dialog is assigned to the inherited dialog field so the update and download
            // handlers can dismiss it later.
            dialog = MessageDialog.create(LoginActivity.this, "新版本更新", null,
                    contentView, "本地更新", new DialogInterface.OnClickListener()
                    {
                        @Override
                        public void onClick(DialogInterface dialog, int which)
                        {
                            // Local update asks the server for a download URL for the APK name;
                            // the reply goes to updateHandler and the dialog stays open to show
                            // progress.
                            AsyncHttpPost.getInstance(updateHandler).getURL(myuser.updateApkName);
                        }
                    },
                    "浏览器更新", new DialogInterface.OnClickListener()
                    {
                        @Override
                        public void onClick(DialogInterface dialog, int which)
                        {
                            // The web link is built from the API root with every "v3/" segment
                            // removed, then the fixed update path is appended.
                            final Uri uri = Uri.parse(AsyncHttpPost.ApirootUrl.replace("v3/", "") + "Ufiles/wxlink?appid=com.nordetor.dmxgnyytbkt&source=com.nordetor.dmxgnyytbkt");
                            Intent intent = new Intent(Intent.ACTION_VIEW, uri);

                            // 获取所有能打开该链接的应用（包括浏览器）
                            PackageManager packageManager = MyApplication.getInstance().getPackageManager();
                            // Checking for a matching activity first avoids starting an intent
                            // that nothing can handle; if none is found, a toast is shown instead.
                            List<ResolveInfo> resolveInfos = packageManager.queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY);

                            if (!resolveInfos.isEmpty()) startActivity(intent);
                            else ToastUtils.showShort("您的系统没有可用浏览器。");

                            // After the browser choice the app exits whether or not a browser was
                            // found.
                            dialog.dismiss();
                            finish();
                            MyApplication.getInstance().exitApp();
                        }
                    },
                    "取消", new DialogInterface.OnClickListener()
                    {
                        @Override
                        public void onClick(DialogInterface dialog, int which)
                        {
                            dialog.dismiss();
                            // The one-second delay lets the dialog close before navigation, and
                            // the liveness check skips the action if the activity has already
                            // gone.
                            new Handler().postDelayed(new Runnable()
                            {
                                @Override
                                public void run()
                                {
                                    if (!AppUtils.isActivityAlive(LoginActivity.this)) return;

                                    // An update flag of 2 makes cancelling exit the app; any other
                                    // positive flag lets the user continue to the main screen.
                                    if (myuser.updateFlag == 2)
                                    {
                                        finish();
                                        MyApplication.getInstance().exitApp();
                                    }
                                    else openMainActivity();
                                }
                            }, 1000);
                        }
                    },
                    true, false);
            dialog.show();    
        }
        else
        {
            new Handler().postDelayed(new Runnable()
            {
                @Override
                public void run()
                {
                    if (!AppUtils.isActivityAlive(LoginActivity.this)) return;

                    openMainActivity();
                }
            }, 2000);  // 延迟2秒
        }
        
        
    }
    
    // 安装APP
    public final void installApk()
    {
        // Rebuilds the path used by updateHandler and installs from it, so the download folder and
        // updateApkName must not change between download and install.
        File destFile = getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS);
        File saveFile = new File(destFile, myuser.updateApkName);
        Uri apkUri = null;

        Intent intent = new Intent();
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.setAction(Intent.ACTION_VIEW);
        // The URI form depends on the API level: plain file URIs below 24, and a FileProvider
        // content URI with read and write grants from 24 up, because the installer cannot open raw
        // file paths there.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M)
        {
            // android 6.0以下
            apkUri = Uri.parse("file://" + saveFile.getAbsolutePath());
        }
        else if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N)
        {
            // android 7.0以下
            apkUri = Uri.fromFile(saveFile);
        }
        else
        {
            // android 7.0及以上
            String authority = "com.nordetor.dmxgnyytbkt.fileprovider";
            // The authority string must match the FileProvider declared for this package, or
            // getUriForFile cannot resolve the file.
            apkUri = FileProvider.getUriForFile(this, authority, saveFile);
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION
                    | Intent.FLAG_GRANT_WRITE_URI_PERMISSION
                    | Intent.FLAG_GRANT_PERSISTABLE_URI_PERMISSION);
        }
        
        if (apkUri != null)
        {
            intent.setDataAndType(apkUri, "application/vnd.android.package-archive");
            startActivity(intent);
            
            // Three seconds after launching the installer, this process kills itself if the
            // activity is still alive, so the old version stops running during the install.
            new Handler().postDelayed(new Runnable()
            {
                @Override
                public void run()
                {
                    if (!AppUtils.isActivityAlive(LoginActivity.this)) return;

                    android.os.Process.killProcess(android.os.Process.myPid());
                }
            }, 3000);
        }
    }
}

/*
 * Shows a list of downloadable apps fetched from a remote source, and downloads the package a user
 * picks while showing its progress. onCreate builds the toolbar and a wait dialog, then asks
 * FetchTaskManager for request 123 with this activity as callback. onSuccess turns the returned
 * JSON rows into AppInfo records, starts fetching their icons and hands the records to
 * AppListAdapter, which then closes the wait dialog. Each row's buttons read the AppInfo stored as
 * the button's tag, and the download button calls startDownload, which keeps at most one
 * UpdateAppManager alive in updateManager.
 */
package com.nordetor.dmxgnyytbkt.user;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;

import res.DrawableIds;
import app.res2.IdRes;
import app.res2.LayoutRes;
import res.ResourceIds;

import com.nordetor.dmxgnyytbkt.application.MyApplication;
import com.nordetor.app.util.ApiUtil;
import com.nordetor.app.util.FetchTaskManager;
import com.nordetor.app.util.HttpDownloadFetcher;
import com.nordetor.app.util.UpdateAppManager;
import com.nordetor.dmxgnyytbkt.view.BaseActivity;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import statusbar.StatusBarUtil;
import density.DensityUtil2;
import org.json.JSONArray;
import qrcode.QrCodeWriter;

public class AppMarketActivity extends BaseActivity implements FetchTaskManager.FetchCallback {
    public Toolbar toolbar;
    /**
     * Shown from onCreate until the first non-empty list is set, and dismissed again in onDestroy.
     */
    public Dialog waitDialog;
    /**
     * Directory for icon files, with a trailing slash so that file names can be appended to it
     * directly; onSuccess, getView and isInsideAppDir all build paths this way.
     */
    public String appDir;
    /**
     * The download currently running, if any; startDownload cancels it before starting a new one,
     * and onDestroy cancels it.
     */
    public UpdateAppManager updateManager;
    public FrameLayout progressContainer;
    public ProgressBar progressBar;
    public TextView progressText;
    /**
     * Pixel size of the default display, or 720 by 1280 when no WindowManager is available; the
     * enlarged QR dialog uses screenWidth.
     */
    public int screenWidth;
    public int screenHeight;

    /**
     * One row of the app list, filled from a JSON row in onSuccess; the six int fields and the
     * link are passed on unchanged to ApiUtil.gotoAppDetail.
     */
    public static class AppInfo {
        public String link = "";
        public String title = "";
        public String description = "";
        public String version = "";
        public String downloadUrl = "";
        /**
         * First "##"-separated entry of the row's file names, used as the icon's file name under
         * appDir and as the icon view's tag.
         */
        public String fileName;
        public String imageUrl;
        public int type;
        public int score;
        public int downloadCount;
        public int rating;
        public int flags;

        public String getLink() { return link; }
        public int getType() { return type; }
        public int getScore() { return score; }
        public int getDownloadCount() { return downloadCount; }
        public int getRating() { return rating; }
        public int getFlags() { return flags; }
    }

    /**
     * Binds AppInfo records to rows of LayoutRes.itemApp, reusing views through ViewHolder tags.
     */
    public class AppListAdapter extends BaseAdapter {
        /**
         * Raw list that is expected to hold only AppInfo objects, since getView casts each element
         * to AppInfo.
         */
        public final ArrayList items;
        public LayoutInflater inflater;

        public AppListAdapter(Context context, ArrayList listItems) {
            inflater = LayoutInflater.from(context);
            items = listItems;
        }

        @Override
        public int getCount() {
            return items.size();
        }

        @Override
        public Object getItem(int position) {
            return null;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // A recycled row keeps its holder in the view tag, so the lookups run only when a row
            // is first inflated.
            final ViewHolder holder;
            if (convertView == null) {
                convertView = inflater.inflate(LayoutRes.itemApp, parent, false);
                holder = new ViewHolder();
                holder.titleView = convertView.findViewById(ResourceIds.resId2131231477);
                holder.iconView = convertView.findViewById(ResourceIds.resId2131231031);
                holder.openButton = convertView.findViewById(ResourceIds.resId2131230828);
                holder.downloadButton = convertView.findViewById(ResourceIds.resId2131230833);
                holder.detailButton = convertView.findViewById(ResourceIds.resId2131230835);
                holder.hintView = convertView.findViewById(ResourceIds.resId2131231488);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }

            // Icon height is 1.5 times its measured width
            holder.iconView.post(new Runnable() {
                @Override
                public void run() {
                    int w = holder.iconView.getWidth();
                    ViewGroup.LayoutParams params = new LinearLayout.LayoutParams(w, (int)(w * 1.5));
                    holder.iconView.setLayoutParams(params);
                }
            });

            final AppInfo item = (AppInfo) items.get(position);
            // appDir ends with a slash, so this is the icon's file path; onSuccess kept only names
            // that resolve inside appDir.
            final File imageFile = new File(appDir + item.fileName);
            // The tag records which item a possibly recycled view currently shows, so an icon
            // download that finishes late can tell whether its row still belongs to it.
            holder.iconView.setTag(item.fileName);
            if (imageFile.exists() && imageFile.isFile()) {
                holder.iconView.setImageBitmap(BitmapFactory.decodeFile(imageFile.getAbsolutePath()));
            } else {
                // Cleared first so a reused row does not keep the previous item's icon while the
                // download runs.
                holder.iconView.setImageDrawable(null);
                HttpDownloadFetcher downloader = HttpDownloadFetcher.getInstance();
                downloader.ensureExecutor();
                downloader.loadBitmap(item.imageUrl, appDir, item.fileName,
                        new HttpDownloadFetcher.BitmapCallback() {
                    @Override
                    public void onBitmapLoaded(Bitmap result, int tag) {
                        if (!ApiUtil.isActivityAlive(AppMarketActivity.this)) return;
                        // Drops the bitmap when the row has since been rebound to another item, or
                        // when the activity is no longer alive.
                        if (!item.fileName.equals(holder.iconView.getTag())) return;
                        holder.iconView.setImageBitmap(result);
                    }
                });
            }

            holder.titleView.setText(item.title);
            // Each button carries the data its listener needs as its tag, so one listener class
            // serves every row.
            holder.downloadButton.setTag(item);
            holder.downloadButton.setOnClickListener(new DownloadClickListener());
            holder.detailButton.setTag(item);
            holder.detailButton.setOnClickListener(new StartClickListener());
            // The open button's tag is the description text, which OpenLinkClickListener parses as
            // a URI.
            holder.openButton.setTag(item.description);
            holder.openButton.setOnClickListener(new OpenLinkClickListener());

            holder.hintView.post(new Runnable() {
                @Override
                public void run() {
                    holder.hintView.setText("扫码下载（点击放大）");
                    // Posted so the width is known. The QR image is a square that is 24dp narrower
                    // than the hint text: if 24dp converts to 48px, a hint 400px wide gives a
                    // 352px square.
                    int size = holder.hintView.getWidth() - DensityUtil2.dpToPx(AppMarketActivity.this, 24.0F);
                    Bitmap qrBitmap = QrCodeWriter.encodeBitmap(
                            "https://app.vendor.example/Ufiles/wxlink?appid=com.example.app&source=com.example.app",
                            size, 0xFF000000,
                            BitmapFactory.decodeResource(getResources(), DrawableIds.defaultIcon));
                    BitmapDrawable bitmapDrawable = new BitmapDrawable(getResources(), qrBitmap);
                    // Bounds must be set explicitly because setCompoundDrawables, unlike the
                    // intrinsic-bounds variant, draws a drawable with the size of its bounds.
                    bitmapDrawable.setBounds(0, 0, size, size);
                    holder.hintView.setCompoundDrawables(null, null, null, bitmapDrawable);
                    // Tapping the QR code shows it enlarged in a dialog
                    holder.hintView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Dialog dialog = new Dialog(AppMarketActivity.this, IdRes.dialogTheme);
                            dialog.setContentView(LayoutRes.dialogQrCode);
                            Window window = dialog.getWindow();
                            if (window != null) {
                                // The dialog is a square 90% of the screen width wide, for example
                                // 648px on a 720px screen; it reuses the same drawable as the row.
                                int size = (int)(screenWidth * 0.9);
                                window.setLayout(size, size);
                                window.setGravity(Gravity.CENTER);
                                window.setDimAmount(0.7f);
                            }
                            dialog.setCanceledOnTouchOutside(true);
                            dialog.setCancelable(true);
                            ImageView iv = dialog.findViewById(ResourceIds.resId2131231053);
                            iv.setImageDrawable(bitmapDrawable);
                            dialog.show();
                        }
                    });
                }
            });

            return convertView;
        }

        public class ViewHolder {
            public TextView titleView;
            public ImageView iconView;
            public Button openButton;
            public Button downloadButton;
            public Button detailButton;
            public TextView hintView;
        }

        public class OpenLinkClickListener implements View.OnClickListener {
            @Override
            public void onClick(View v) {
                // Starts the activity only if some activity can handle ACTION_VIEW for this URI,
                // and otherwise shows a toast saying no browser is available.
                String url = (String) v.getTag();
                Uri uri = Uri.parse(url);
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                List activities = MyApplication.getInstance().getPackageManager()
                        .queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY);
                if (!activities.isEmpty()) {
                    startActivity(intent);
                } else {
                    Toast.makeText(AppMarketActivity.this, "您的系统没有可用浏览器。", Toast.LENGTH_SHORT).show();
                }
            }
        }

        public class DownloadClickListener implements View.OnClickListener {
            @Override
            public void onClick(View v) {
                AppInfo item = (AppInfo) v.getTag();
                // The item's version string is passed as the download's file name.
                startDownload(item.downloadUrl, item.version);
            }
        }

        public class StartClickListener implements View.OnClickListener {
            @Override
            public void onClick(View v) {
                AppInfo item = (AppInfo) v.getTag();
                ApiUtil.gotoAppDetail(AppMarketActivity.this, item.getLink(),
                        item.getType(), item.getScore(), item.getDownloadCount(),
                        item.getRating(), item.getFlags());
            }
        }
    }

    @Override
    public void initImmersionBar() {
        super.initImmersionBar();
        // Uses the toolbar field, so this override must run after onCreate has assigned toolbar,
        // which is why onCreate calls it only after the lookup.
        StatusBarUtil.applyToolbar(this, toolbar);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (!isActivityValid()) return;
        setContentView(LayoutRes.activityMain);
        progressContainer = findViewById(ResourceIds.resId2131230981);
        progressBar = findViewById(ResourceIds.resId2131231234);
        progressText = findViewById(ResourceIds.resId2131231500);

        toolbar = findViewById(ResourceIds.resId2131230871);
        TextView titleText = toolbar.findViewById(ResourceIds.resId2131231431);
        View backButton = toolbar.findViewById(ResourceIds.resId2131231085);
        initImmersionBar();

        titleText.setText("示例应用商店");
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // The dialog stays up until onSuccess posts its dismissal after binding a non-empty list.
        waitDialog = showWaitDialog("加载中...", true, null);

        FetchTaskManager fetchManager = FetchTaskManager.getInstance();
        fetchManager.ensureExecutor();
        // The id is sent as the string "123", and onSuccess accepts only a requestId of 123 in
        // return.
        fetchManager.requestData(String.valueOf(123), this);

        WindowManager wm = (WindowManager) getSystemService(WINDOW_SERVICE);
        DisplayMetrics metrics = new DisplayMetrics();
        if (wm != null) {
            wm.getDefaultDisplay().getMetrics(metrics);
            screenWidth = metrics.widthPixels;
            screenHeight = metrics.heightPixels;
        } else {
            screenWidth = 720;
            screenHeight = 1280;
        }

        // appDir is assigned after the request is issued, while onSuccess and the adapter read it,
        // so they rely on the result arriving after onCreate has finished.
        appDir = getFilesDir() + "/app/";
        File dir = new File(appDir);
        if (!dir.exists()) {
            dir.mkdirs();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (!isActivityValid()) return;
        // Dismissing here keeps the dialog's window from outliving the activity, and canceling
        // updateManager stops its callbacks from touching this activity's views.
        if (waitDialog != null) {
            waitDialog.dismiss();
            waitDialog = null;
        }
        if (updateManager != null) {
            updateManager.cancel();
            updateManager = null;
        }
    }

    @Override
    public void onSuccess(int requestId, String dataType, JSONArray array, String content, byte[] rawBytes) {
        // Results for other request ids, and a null array, are ignored.
        if (requestId != 123 || array == null) return;
        ArrayList<AppInfo> items = new ArrayList();
        HttpDownloadFetcher imageDownloader = HttpDownloadFetcher.getInstance();
        imageDownloader.ensureExecutor();
        // Column layout of each row: 0 link, 1 title, 4 version, 5 download URL, 6 file names, 7
        // image URLs, 8 description, 9 to 13 the int fields; optString and optInt fall back to ""
        // or 0 when a column is missing.
        for (int i = 0; i < array.length(); i++) {
            AppInfo item = new AppInfo();
            JSONArray itemArray = array.optJSONArray(i);
            item.link = itemArray.optString(0, "");
            item.title = itemArray.optString(1, "");
            item.version = itemArray.optString(4, "");
            item.downloadUrl = itemArray.optString(5, "");
            String fileNames = itemArray.optString(6, "");
            String images = itemArray.optString(7, "");
            item.description = itemArray.optString(8, "");
            item.type = itemArray.optInt(9, 0);
            item.score = itemArray.optInt(10, 0);
            item.downloadCount = itemArray.optInt(11, 0);
            item.rating = itemArray.optInt(12, 0);
            item.flags = itemArray.optInt(13, 0);
            // Multiple entries are separated by "##"; only the first one is used
            String[] fileNameArray = fileNames.split("##");
            item.fileName = fileNameArray.length > 0 ? fileNameArray[0] : "";
            String[] imageArray = images.split("##");
            item.imageUrl = imageArray.length > 0 ? imageArray[0] : "";
            if (TextUtils.isEmpty(item.imageUrl) || TextUtils.isEmpty(item.fileName)) {
                continue;
            }
            // Rows whose file name would resolve outside appDir are dropped, so that neither
            // prefetchFile nor getView writes or reads a file outside that directory.
            if (!isInsideAppDir(item.fileName)) {
                continue;
            }

            // Downloads start as soon as the rows are parsed; getView later either decodes the
            // saved file or requests the bitmap itself if the file is not there yet.
            imageDownloader.prefetchFile(item.imageUrl, appDir, item.fileName);
            items.add(item);
        }

        if (!items.isEmpty()) {
            ListView listView = findViewById(ResourceIds.resId2131231149);
            listView.setAdapter(new AppListAdapter(this, items));
            listView.setOnItemClickListener(new EmptyItemClickListener());
            // Posting queues the dismissal on the UI thread behind the work already queued for the
            // newly set list.
            listView.post(new Runnable() {
                @Override
                public void run() {
                    if (waitDialog != null) {
                        waitDialog.dismiss();
                        waitDialog = null;
                    }
                }
            });
        }
    }

    @Override
    public void onError(FetchTaskManager.FetchError errorType, String message) {
    }

    /**
     * Compares canonical paths, which resolve ".." and similar segments, and requires the target
     * to lie strictly below appDir. For example "../x.png" resolves to the parent directory and
     * fails. An empty name resolves to appDir itself and also fails, because the separator is
     * missing. Any IOException counts as outside.
     */
    private boolean isInsideAppDir(String name) {
        try {
            String base = new File(appDir).getCanonicalPath();
            String target = new File(appDir + name).getCanonicalPath();
            return target.startsWith(base + File.separator);
        } catch (IOException e) {
            return false;
        }
    }

    public static class EmptyItemClickListener implements AdapterView.OnItemClickListener {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        }
    }

    public final void startDownload(final String url, final String fileName) {
        if (TextUtils.isEmpty(url)) {
            Toast.makeText(this, "更新地址无效", Toast.LENGTH_SHORT).show();
            return;
        }

        // Only one UpdateAppManager is kept: an earlier download is canceled before the new one is
        // created.
        if (updateManager != null) {
            updateManager.cancel();
            updateManager = null;
        }

        updateManager = new UpdateAppManager(AppMarketActivity.this, url, fileName);
        updateManager.setCallback(new UpdateAppManager.UpdateCallback() {
            @Override
            public void onProgress(int percent) {
                progressBar.setProgress(percent);
                progressText.setText(percent + "%");
                // Any report of 100% or more hides the progress bar, and onSuccess hides it too,
                // so the bar disappears whichever callback comes first.
                if (percent >= 100) {
                    progressContainer.setVisibility(View.GONE);
                }
            }

            @Override
            public void onSuccess() {
                progressBar.setProgress(100);
                progressText.setText("100%");
                progressContainer.setVisibility(View.GONE);
            }

            @Override
            public void onError(Throwable error) {
            }
        });

        // Made visible before the download starts so that the first progress callbacks update a
        // visible bar.
        progressContainer.setVisibility(View.VISIBLE);
        updateManager.startDownload(false);
    }
}

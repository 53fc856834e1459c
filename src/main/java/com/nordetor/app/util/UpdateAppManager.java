/*
 * Downloads an APK from a URL through the system DownloadManager into the app's external downloads
 * directory, then copies it into the cache directory and opens the package installer through a
 * FileProvider URI. startDownload enqueues the request, registers the completion receiver and
 * starts a ProgressPoller that reads byte counts every 200 ms. The receiver and the poller share
 * downloadId and downloadManager, so both depend on startDownload having run first. Results reach
 * the optional UpdateCallback on the main thread, and cancel undoes the registration, the cache
 * copy and the queued download.
 */
package com.nordetor.app.util;

import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import androidx.core.content.FileProvider;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class UpdateAppManager {
    public final Context context;
    public DownloadManager downloadManager;
    public final String url;
    public final String fileName;
    /**
     * Set by enqueue in startDownload; the receiver, the poller, queryProgress and cancel all look
     * up the download by this id.
     */
    public long downloadId;
    public UpdateCallback callback;
    /**
     * Blocks a second enqueue while a download is running; it is cleared on success, on failure or
     * by cancel.
     */
    public boolean downloading = false;

    public UpdateAppManager(Context context, String url, String fileName) {
        this.context = context;
        this.url = url;
        this.fileName = fileName;
    }

    public void setCallback(UpdateCallback callback) {
        this.callback = callback;
    }

    /**
     * Runs for every DOWNLOAD_COMPLETE broadcast, but reads the status of the stored downloadId
     * rather than the intent's id, so only this manager's download decides the outcome; statuses
     * other than success or failure are ignored.
     */
    public BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // 查询下载状态
            DownloadManager.Query query = new DownloadManager.Query();
            query.setFilterById(downloadId);
            Cursor cursor = downloadManager.query(query);
            if (cursor.moveToFirst()) {
                int columnIndex = cursor.getColumnIndexOrThrow(DownloadManager.COLUMN_STATUS);
                int status = cursor.getInt(columnIndex);
                if (status == DownloadManager.STATUS_SUCCESSFUL) {
                    // 下载成功
                    downloading = false;
                    if (callback != null) {
                        // Both posts go to the main looper in order, so onProgress(100) is
                        // delivered before onSuccess even if the poller stopped earlier.
                        runOnMainThread(() -> callback.onProgress(100));
                        runOnMainThread(() -> callback.onSuccess());
                    }
                    // 获取下载好的Uri并安装APK
                    Uri downloadedUri = downloadManager.getUriForDownloadedFile(downloadId);
                    installApk(downloadedUri);
                    cursor.close();
                    context.unregisterReceiver(receiver);
                    receiver = null; // 置为null，避免重复注销
                } else if (status == DownloadManager.STATUS_FAILED) {
                    // 下载失败
                    downloading = false;
                    if (callback != null) {
                        runOnMainThread(() -> callback.onError(new Exception("下载失败")));
                    }
                    cursor.close();
                    context.unregisterReceiver(receiver);
                    receiver = null;
                }
            }
        }
    };

    /**
     * Field initializers run in declaration order, so this keeps the original receiver after
     * onReceive or cancel sets receiver to null, which lets startDownload register it again.
     */
    private final BroadcastReceiver downloadReceiver = receiver;

    public final void deleteOldFile() {
        // 删除已存在的旧APK
        File oldFile = new File(context.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS), fileName);
        if (oldFile.exists()) {
            boolean deleted = oldFile.delete();
            if (!deleted) {
                Log.e("UpdateAppManager", "旧文件删除失败: " + oldFile.getAbsolutePath());
            }
        }
    }

    /**
     * silent hides the system notification; otherwise the notification shows during the download
     * and after it completes.
     */
    public void startDownload(boolean silent) {
        if (url == null || url.isEmpty()) {
            if (callback != null) {
                runOnMainThread(() -> callback.onError(new Exception("无效的下载地址")));
            }
            return;
        }
        // A second call while the flag is set returns without any callback.
        if (downloading) {
            return;
        }
        downloading = true;
        // Clears an earlier file at the destination path that the new request writes to.
        deleteOldFile();
        DownloadManager.Request request = new DownloadManager.Request(Uri.parse(url));
        request.setAllowedOverRoaming(true); // 允许漫游网络
        if (silent) {
            request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_HIDDEN);
        } else {
            request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
        }
        if (android.os.Build.VERSION.SDK_INT < android.os.Build.VERSION_CODES.Q) {
            request.setVisibleInDownloadsUi(false);
        }
        request.setTitle("应用更新");
        request.setDescription("正在下载新版本...");
        // 保存到外部存储应用专属目录
        request.setDestinationInExternalFilesDir(context, Environment.DIRECTORY_DOWNLOADS, fileName);
        if (downloadManager == null) {
            downloadManager = (DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);
        }
        if (downloadManager != null) {
            downloadId = downloadManager.enqueue(request);
        }
        if (receiver == null) {
            receiver = downloadReceiver;
        }
        // 注册广播接收器监听下载完成
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            context.registerReceiver(receiver, new IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE), Context.RECEIVER_EXPORTED);
        } else {
            context.registerReceiver(receiver, new IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE));
        }
        // 启动进度轮询
        final Handler handler = new Handler();
        handler.postDelayed(new ProgressPoller(this, handler), 100);
    }

    /**
     * Every callback goes through here, so UpdateCallback methods run on the main thread whichever
     * thread the receiver or the poller uses.
     */
    public static void runOnMainThread(Runnable runnable) {
        new Handler(Looper.getMainLooper()).post(runnable);
    }

    public final void installApk(Uri fileUri) {
        // FileProvider.getUriForFile needs a provider declared under this authority whose paths
        // cover the cache directory; otherwise it throws, and the catch below passes the error to
        // onError.
        String authority = context.getPackageName() + ".fileprovider";
        try {
            // The downloaded content is copied into the cache so the installer receives a
            // FileProvider URI with a read grant.
            File apkFile = copyUriToCache(context, fileUri);
            Uri tempUri = FileProvider.getUriForFile(context, authority, apkFile);
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setDataAndType(tempUri, "application/vnd.android.package-archive");
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            context.startActivity(intent);
        } catch (Exception e) {
            Log.e("installApk", "安装失败", e);
            if (callback != null) {
                runOnMainThread(() -> callback.onError(e));
            }
        }
    }

    /**
     * Writes to cacheDir/fileName in 1 KB chunks and overwrites any earlier copy;
     * try-with-resources closes both streams even when a read or write fails.
     */
    public final File copyUriToCache(Context context, Uri uri) throws IOException {
        try (InputStream is = context.getContentResolver().openInputStream(uri)) {
            if (is == null) {
                throw new IOException("无法打开文件流");
            }
            File cacheFile = new File(context.getCacheDir(), fileName);
            try (FileOutputStream fos = new FileOutputStream(cacheFile)) {
                byte[] buffer = new byte[1024];
                int read;
                while ((read = is.read(buffer)) != -1) {
                    fos.write(buffer, 0, read);
                }
            }
            return cacheFile;
        }
    }


    public void cancel() {
        // 注销广播接收器，防止内存泄漏
        if (receiver != null) {
            // Unregistering a receiver that is not registered throws; the exception is caught and
            // logged, and in that case receiver stays non-null.
            try {
                context.unregisterReceiver(receiver);
                receiver = null;
            } catch (Exception e) {
                Log.e("UpdateAppManager", "unregisterReceiver error", e);
            }
        }
        // 删除缓存的APK文件
        File cacheFile = new File(context.getCacheDir(), fileName);
        if (cacheFile.exists()) {
            boolean deleted = cacheFile.delete();
            if (!deleted) {
                Log.e("UpdateAppManager", "缓存APK删除失败: " + cacheFile.getAbsolutePath());
            }
        }
        // 取消下载管理器中的下载任务
        if (downloadId != -1L && downloadManager != null) {
            downloadManager.remove(downloadId);
        }
        downloading = false;
    }

    public interface UpdateCallback {
        void onProgress(int progress);
        void onSuccess();
        void onError(Throwable e);
    }
    /**
     * Re-posts itself on the same handler every 200 ms until the download reaches 100 percent,
     * succeeds, fails or no longer has a row.
     */
    private class ProgressPoller implements Runnable {
        private final UpdateAppManager manager;
        private final Handler handler;
        public ProgressPoller(UpdateAppManager manager, Handler handler) {
            this.manager = manager;
            this.handler = handler;
        }
        @Override
        public void run() {
            Cursor cursor = manager.queryProgress();
            boolean done = false;
            // 查询DownloadManager进度
            if (cursor.moveToFirst()) {
                do {
                    int totalIndex = cursor.getColumnIndex(DownloadManager.COLUMN_TOTAL_SIZE_BYTES);
                    int downloadedIndex = cursor.getColumnIndex(DownloadManager.COLUMN_BYTES_DOWNLOADED_SO_FAR);
                    long total = cursor.getLong(totalIndex);
                    long downloaded = cursor.getLong(downloadedIndex);
                    // The multiplication is done on longs, so large files do not overflow: 512000
                    // of 1024000 bytes gives 51200000 / 1024000 = 50. A total that is not above 0
                    // reports 0.
                    int percent = total > 0 ? (int) (downloaded * 100 / total) : 0;
                    int status = cursor.getInt(cursor.getColumnIndexOrThrow(DownloadManager.COLUMN_STATUS));
                    if (manager.callback != null) {
                        int finalPercent = percent;
                        runOnMainThread(() -> manager.callback.onProgress(finalPercent));
                    }
                    // 已达到100%、成功或失败时结束轮询
                    if (percent == 100 || status == DownloadManager.STATUS_SUCCESSFUL || status == DownloadManager.STATUS_FAILED) {
                        done = true;
                    }
                } while (!cursor.isLast() && cursor.moveToNext());
            } else {
                // An empty result, for example after cancel has removed the entry, stops polling.
                done = true;
            }
            cursor.close();
            if (!done) {
                handler.postDelayed(this, 200);
            }
        }
    }
    /**
     * Needs the downloadManager that startDownload sets; a call before that throws
     * NullPointerException.
     */
    public Cursor queryProgress() {
        DownloadManager.Query query = new DownloadManager.Query();
        query.setFilterById(downloadId);
        return downloadManager.query(query);
    }

}

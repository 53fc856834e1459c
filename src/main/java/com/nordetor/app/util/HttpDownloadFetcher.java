/*
 * Fetches a URL into dir/fileName on a shared pool of three threads and reports back on the main
 * thread. loadBitmap, downloadFile and prefetchFile each submit a task that calls fetch. fetch
 * returns an existing file at once, and otherwise downloads through a temporary file. loadBitmap
 * then decodes the file on the worker thread, and loadBitmap and downloadFile post the outcome
 * through mainHandler. Callers take the one instance from getInstance and call ensureExecutor
 * first if the pool may have been shut down.
 */
package com.nordetor.app.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Downloads files over HTTP into a folder on a small thread pool. A file already there is not
 * fetched again. Callbacks run on the main thread.
 */
public class HttpDownloadFetcher {

    public interface BitmapCallback {
        /**
         * tag is 0 when the image was loaded, -1 when it could not be fetched or decoded.
         */
        void onBitmapLoaded(Bitmap bitmap, int tag);
    }

    public interface DownloadCallback {
        /**
         * statusErrorCode is 0 when the file is in its folder, -1 when it could not be fetched.
         */
        void onComplete(File file, int statusErrorCode);
    }

    public abstract static class InstanceHolder {
        /**
         * Created when InstanceHolder is first touched, which is the first getInstance call; JVM
         * class initialization makes that happen once even across threads.
         */
        public static final HttpDownloadFetcher instance = new HttpDownloadFetcher();
    }

    public static HttpDownloadFetcher getInstance() {
        return InstanceHolder.instance;
    }

    /**
     * At most three downloads run at once, and further tasks wait in the pool's queue; the field
     * is not final so that ensureExecutor can replace it.
     */
    private ExecutorService executor = Executors.newFixedThreadPool(3);
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    /**
     * A shut-down pool rejects submit with RejectedExecutionException, so this puts a fresh
     * three-thread pool in its place.
     */
    public void ensureExecutor() {
        if (executor.isShutdown()) {
            executor = Executors.newFixedThreadPool(3);
        }
    }

    public void loadBitmap(final String url, final String dir, final String fileName, final BitmapCallback callback) {
        executor.submit(new Runnable() {
            @Override
            public void run() {
                File file = fetch(url, dir, fileName);
                // decodeFile yields null for a file that is not a decodable image, and the
                // callback sees that as tag -1, the same as a failed download.
                final Bitmap bitmap = file != null ? BitmapFactory.decodeFile(file.getAbsolutePath()) : null;
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (callback != null) callback.onBitmapLoaded(bitmap, bitmap != null ? 0 : -1);
                    }
                });
            }
        });
    }

    public void downloadFile(final String url, final String dir, final String fileName, final DownloadCallback callback) {
        executor.submit(new Runnable() {
            @Override
            public void run() {
                // A null file means fetch failed, and the status code is derived from that alone.
                final File file = fetch(url, dir, fileName);
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        callback.onComplete(file, file != null ? 0 : -1);
                    }
                });
            }
        });
    }

    public void prefetchFile(final String url, final String dir, final String fileName) {
        executor.submit(new Runnable() {
            @Override
            public void run() {
                // The result and any failure are dropped; a later load of the same dir and
                // fileName finds the file already there and skips the network.
                fetch(url, dir, fileName);
            }
        });
    }

    /**
     * The file in dir, downloaded first if missing; null on any failure. The body goes to a
     * temporary file that is renamed when complete, so a broken download leaves nothing behind.
     */
    private static File fetch(String url, String dir, String fileName) {
        File target = new File(dir, fileName);
        // isFile rather than exists, so a directory with that name does not count as a cached
        // file.
        if (target.isFile()) {
            return target;
        }
        HttpURLConnection connection = null;
        File temp = null;
        try {
            // The result of mkdirs is ignored; if the folder cannot be made, createTempFile below
            // throws and fetch returns null.
            new File(dir).mkdirs();
            connection = (HttpURLConnection) new URL(url).openConnection();
            // Each limit is 30 s for its own phase, and the read limit applies to each blocking
            // read, not to the whole download.
            connection.setConnectTimeout(30000);
            connection.setReadTimeout(30000);
            // Any status other than 200 counts as a failure, and no file is written.
            if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                return null;
            }
            // Each call gets a uniquely named temp file, so two fetches of the same name never
            // write into each other.
            temp = File.createTempFile("download", ".tmp", new File(dir));
            try (InputStream in = connection.getInputStream(); OutputStream out = new FileOutputStream(temp)) {
                byte[] buffer = new byte[8192];
                int n;
                while ((n = in.read(buffer)) != -1) {
                    out.write(buffer, 0, n);
                }
            }
            // If the rename fails but target is now a file, as when a parallel fetch of the same
            // name renamed first, that file is returned instead.
            if (temp.renameTo(target) || target.isFile()) {
                return target;
            }
            return null;
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        } finally {
            // After a successful rename the temp path no longer exists, so this removes only
            // partial or leftover bodies, including those left by an exception.
            if (temp != null && temp.exists()) {
                temp.delete();
            }
            if (connection != null) {
                connection.disconnect();
            }
        }
    }
}

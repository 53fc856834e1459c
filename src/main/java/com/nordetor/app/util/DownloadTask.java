/*
 * Downloads one URL to a local file on a background thread and reports percent progress and a
 * final string to an optional DownloadListener. The URL and save path given to execute reach
 * doInBackground, which calls download. publishProgress values come back through onProgressUpdate
 * and deliverProgress, and the returned string reaches the listener through onPostExecute and
 * deliverResult. The result is the save path on success, otherwise a string starting with ERR_.
 */
package com.nordetor.app.util;

import android.os.AsyncTask;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class DownloadTask extends AsyncTask<String, Integer, String> {

    /**
     * Downloader Listener
     */
    public interface DownloadListener {
        void onProgress(Integer... progress);

        void onResult(String result);
    }

    // Internal Data Reference
    public final DownloadListener listener;

    /**
     * Downloader
     *
     * @param listener listener interface
     */
    public DownloadTask(DownloadListener listener) {
        this.listener = listener;
    }

    /**
     * Deliver download result
     *
     * @param result result
     */
    public void deliverResult(String result) {
        if (listener != null)
            listener.onResult(result);
    }

    /**
     * Deliver download progress
     *
     * @param progress progress
     */
    public void deliverProgress(Integer... progress) {
        super.onProgressUpdate(progress);
        if (listener != null)
            listener.onProgress(progress);
    }

    /**
     * Thread Methods
     */
    @Override
    public String doInBackground(String... params) {
        return download(params);
    }

    /**
     * UI Thread Methods
     */
    @Override
    public void onPostExecute(String s) {
        deliverResult(s);
    }

    @Override
    public void onProgressUpdate(Integer... values) {
        deliverProgress(values);
    }

    /**
     * Download process
     * @param params download args : 0: url  1: save path
     * @return the save path, or an error message beginning with "ERR_"
     */

    public String download(String... params) {
        // The params are read before the try, so fewer than two arguments throws instead of
        // returning an ERR_ string.
        String url = params[0];
        String savePath = params[1];
        HttpURLConnection connection = null;
        OutputStream output = null;
        InputStream input = null;
        int data_length;
        try {
        // open connection
            URL D_url = new URL(url);
            connection = (HttpURLConnection) D_url.openConnection();
            connection.connect();
            // check connection
            if (connection.getResponseCode() != HttpURLConnection.HTTP_OK)
                return "ERR_Server returned HTTP " + connection.getResponseCode()
                        + " " + connection.getResponseMessage();
            // get file size
            data_length = connection.getContentLength();
            // start download
            input = connection.getInputStream();
            output = new FileOutputStream(savePath);
            byte[] data = new byte[1024];
            // total is a long, so total * 100 cannot overflow an int; for example, 512 of 2048
            // bytes publishes 25, and a length of -1 (unknown) publishes nothing.
            long total = 0;
            int count;
            while ((count = input.read(data)) != -1) {
                // check cancel
                if (isCancelled()) {
                    input.close();
                    // Returns with the partly written file left at savePath; finally still closes
                    // the streams and disconnects.
                    return "ERR_CANCELLED";
                }
                total += count;
                // publishing the progress
                if (data_length > 0)
                    publishProgress((int) (total * 100 / data_length));
                output.write(data, 0, count);
            }
        } catch (Exception e) {
            // Any exception, such as a bad URL or an unwritable save path, becomes ERR_ plus the
            // exception text; this and the early returns above still pass through finally.
            return "ERR_" + e.toString();
        } finally {
            try {
                if (output != null) {   output.flush();   output.close();   }
                if (input != null)      input.close();
            } catch (IOException ignored) { }
            if (connection != null)     connection.disconnect();
        }
        // check file
        if (data_length == 0) {
            //delete file
            boolean dRet=true;
            // Reached only when the copy loop finished; a reported length of zero removes whatever
            // file was created and reports an error instead of the path.
            File file = new File(savePath);
            if (file.isFile() && file.exists( ))
            {
                dRet = file.delete( );
            }
            // dRet stays true when no regular file exists, so only a failed delete gives
            // ERR_FAIL_DELFILE.
            if(!dRet)
            {
                return "ERR_FAIL_DELFILE";
            }
            return "ERR_FILE_SIZE";
        }
        return savePath;
    }
}

package com.nordetor.app.util;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;

import com.google.gson.Gson;
import com.nordetor.dmxgnyytbkt.application.MyApplication;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.zip.GZIPInputStream;

import org.json.JSONArray;
import org.json.JSONException;

//网络请求在线程池中执行，结果回调切回主UI线程
public class FetchTaskManager {
    /**
     * Both methods are always posted to the main looper. In every shown call, onError's second
     * argument is a short message text.
     */
    public interface FetchCallback {
        void onSuccess(int status, String info, JSONArray arrData, String filePath, byte[] binaryData);
        void onError(FetchError errorFlag, String filePath);
    }

    public static enum FetchError {
        HTTP_ERROR_CONNECTION,
        HTTP_ERROR_INPUTSTREAM,
        HTTP_ERROR_JSONARRAY,
        HTTP_ERROR_SIGNALING,
        HTTP_ERROR_DATAEMPTY,
        HTTP_ERROR_SERVERERROR,
        HTTP_ERROR_HTTPFAILED;
        public static FetchError[] getAllErrors(){
            return new FetchError[] {
                    HTTP_ERROR_CONNECTION,
                    HTTP_ERROR_INPUTSTREAM,
                    HTTP_ERROR_JSONARRAY,
                    HTTP_ERROR_SIGNALING,
                    HTTP_ERROR_DATAEMPTY,
                    HTTP_ERROR_SERVERERROR,
                    HTTP_ERROR_HTTPFAILED};
        }
    }
    /**
     * The part before "2" picks the request body layout. The part after picks how handleResponse
     * reads the reply.
     */
    public static enum RequestType {
        HTTP_JSON_2_JSON,       //JSON发，JSON回
        HTTP_JSON_2_JSONFILE,   //JSON发，JSON+文件回
        HTTP_JSONFILE_2_JSON,   //JSON+文件发，JSON回
        HTTP_JSONFILE_2_JSONFILE; //JSON+文件发，JSON+文件回
        public static RequestType[] getAllTypes(){
            return new RequestType[]{
                    HTTP_JSON_2_JSON,
                    HTTP_JSON_2_JSONFILE,
                    HTTP_JSONFILE_2_JSON,
                    HTTP_JSONFILE_2_JSONFILE
            };
        }
    }

    /**
     * The pool has five fixed threads, so at most five requests run at once and the rest wait in
     * its queue.
     */
    public ExecutorService executor;
    public FetchTaskManager() {
        executor = Executors.newFixedThreadPool(5);
    }

    /**
     * The instance is created when this holder class is first loaded. JVM class initialisation
     * makes that creation happen exactly once.
     */
    public abstract static class InstanceHolder {
        public static final FetchTaskManager instance = new FetchTaskManager();
        public static FetchTaskManager getInstance() {
            return instance;
        }
    }

    public static FetchTaskManager getInstance() {
        return InstanceHolder.getInstance();
    }

    public void requestData(String funcid, FetchCallback callback) {
        Map<String, String> map = new HashMap<String, String>();
        map.put("funcid", funcid);
        map.put("brand", AppUtils.getBrandCode());
        // Signing runs on the caller's thread. The network work runs on the pool.
        String strJson = buildSignedJson(map, callback);
        TextPack pack = new TextPack(strJson);
        executor.submit(new FetchTask(System.getProperty("app.apiroot", "https://app.service.example/v3/") + "Ufiles/marketapp", pack, callback, RequestType.HTTP_JSON_2_JSON));
    }

    // Adds the common request fields and the signature, then serializes the map to JSON
    public final String buildSignedJson(Map<String, String> map, FetchCallback callback) {
        String strNonce = AppUtils.randomString(6);
        map.put("appid", "YOUR_APP_ID");
        // The user id is the session's pageIndex (MyApplication.appSettings).
        map.put("userid", String.valueOf(MyApplication.appSettings.pageIndex));
        map.put("appversion", String.valueOf(100006));
        map.put("api", "3");
        map.put("time", String.valueOf((int) (System.currentTimeMillis() / 1000L)));
        map.put("nonce", strNonce);

        // If signing fails, onError is posted, but the JSON is still built and returned with an
        // empty signal.
        String strSig = "";
        try {
            // The signature covers every field added so far, so new fields must be put before this
            // call. "signal" itself is added afterwards and is not signed.
            strSig = AppUtils.buildSignedQuery(map, 0);
        } catch (Exception e) {
            Log.e("FETCHTASK", "Error Signaling", e);
            if(callback != null){
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    public void run() {
                    callback.onError(FetchError.HTTP_ERROR_SIGNALING, "Error Signaling");
                }
                });
            }
        }
        map.put("signal", strSig);
        // The JSON key order follows HashMap iteration, not insertion order.
        return new Gson().toJson(map);
    }

    // 线程池被关闭后重新创建
    public void ensureExecutor() {
        // Only a shut-down pool is replaced. requestData does not call this itself.
        if (executor.isShutdown()) {
            executor = Executors.newFixedThreadPool(5);
        }
    }

    public static class FetchTask implements Runnable {
        public final String url;
        public final TextPack params;
        public final FetchCallback callback;
        public final RequestType requestType;
        public FetchTask(String urlPath, TextPack params, FetchCallback callback, RequestType requestType) {
            this.url = urlPath;
            this.params = params;
            this.callback = callback;
            this.requestType = requestType;
        }

        /**
         * connect() runs before the body is written. The output and input flags must therefore be
         * set above it.
         */
        public final HttpURLConnection openConnection(String urlPath) throws IOException {
            URL url = new URL(urlPath);
            HttpURLConnection connection = (HttpURLConnection) url.openConnection();
            connection.setRequestMethod("POST");
            connection.setConnectTimeout(20000);
            connection.setReadTimeout(20000);
            connection.setRequestProperty("Accept", "*/*");
            connection.setRequestProperty("Accept-Encoding", "gzip, deflate");
            connection.setRequestProperty("Content-Type", "multipart/form-data;boundary=" + UUID.randomUUID().toString());
            connection.setDoOutput(true);
            connection.setDoInput(true);
            connection.connect();
            return connection;
        }

        public final void disconnectQuietly(HttpURLConnection connection) {
            if (connection != null) {
                connection.disconnect();
            }
        }

        @Override
        public void run() {
            FetchResult result = new FetchResult();
            HttpURLConnection connection = null;

            try {
                connection = openConnection(url);

                writeRequestBody(connection, params, requestType);

                // The JSON is parsed only after a 200 response, because handleResponse has already
                // reported other codes.
                if (handleResponse(connection, result, requestType)) {
                    handleJsonResponse(result);
                }
            } catch (IOException e) {
                Log.e("FETCHTASK", "HttpURLConnection Error", e);
                if (callback != null) {
                    new Handler(Looper.getMainLooper()).post(new Runnable() {
                        @Override
                        public void run() {
                        callback.onError(FetchError.HTTP_ERROR_CONNECTION, "HttpURLConnection Error");
                    }
                    });
                }
                // A null exception message is appended as the text "null".
                result.filePath += e.getMessage();
            } finally {
                // 在方法退出时断开连接
                disconnectQuietly(connection);
            }
        }

        public final void writeRequestBody(HttpURLConnection connection, TextPack params, RequestType requestType) throws IOException {
            String ctLine = connection.getRequestProperty("Content-Type");
            // The boundary is the random UUID that openConnection put into the Content-Type
            // header. It contains no '=', so index 1 is the whole boundary.
            String boundary = ctLine.split("=")[1];

            // 使用try-with-resources确保流被关闭
            try (DataOutputStream out = new DataOutputStream(connection.getOutputStream())) {
                // JSON-only requests write the JSON part and the closing boundary. File requests
                // write the JSON part, the optional FileText part, the file header, the file bytes
                // and the closing boundary, in that order.
                switch (requestType) {
                    case HTTP_JSON_2_JSON:
                    case HTTP_JSON_2_JSONFILE:
                        writeJsonPart(out, boundary, params.jsonData);
                        writeBoundaryEnd(out, boundary);
                        break;

                    case HTTP_JSONFILE_2_JSON:
                    case HTTP_JSONFILE_2_JSONFILE:
                        writeJsonPart(out, boundary, params.jsonData);
                        writeFileParts(out, boundary, params);
                        writeFileContent(out, params.filePath); // 写入文件内容
                        writeBoundaryEnd(out, boundary); // 写入结束边界
                        break;
                }
            }
            // 在try-with-resources语句中，资源（这里是DataOutputStream）会被自动关闭
            // 因此不需要显式调用out.close()
        }

        public final void writeJsonPart(DataOutputStream out, String boundary, String jsonData) throws IOException {
            StringBuilder strSend = new StringBuilder("--").append(boundary).append("\r\n");
            strSend.append("Content-Disposition: form-data; name=\"JsonData\"\r\n\r\n");
            strSend.append(jsonData).append("\r\n");
            out.write(strSend.toString().getBytes());
        }

        public final void writeFileParts(DataOutputStream out, String boundary, TextPack params) throws IOException {
            if (!TextUtils.isEmpty(params.fileText)) {
                String strParam = "--" + boundary + "\r\nContent-Disposition: form-data; name=\"FileText\"\r\n\r\n" + params.fileText + "\r\n";
                out.write(strParam.getBytes());
            }
            // The file bytes must follow directly after this header.
            String strParam = "name=\"" + params.fileFieldName + "\";filename=\"" + params.fileName + "\"";
            String strHeader = "--" + boundary + "\r\nContent-Disposition: form-data; " + strParam + "\r\n\r\n";
            out.write(strHeader.getBytes());
        }

        public final void writeFileContent(DataOutputStream out, String filePath) throws IOException {
            // An empty path writes no bytes, but the file part header is already written.
            if (!TextUtils.isEmpty(filePath)) {
                try (FileInputStream in = new FileInputStream(filePath)) {
                    byte[] bufferOut = new byte[1024];
                    int bytes;
                    while ((bytes = in.read(bufferOut)) != -1) {
                        out.write(bufferOut, 0, bytes);
                    }
                }
                // 确保在方法结束时文件资源被关闭
            }
            // out由调用方打开，并由调用方负责关闭
        }

        public final void writeBoundaryEnd(DataOutputStream out, String boundary) throws IOException {
            String boundaryEndMarker = "--" + boundary + "--\r\n";
            out.write(boundaryEndMarker.getBytes());
        }

        public final boolean handleResponse(HttpURLConnection connection, FetchResult result, RequestType requestType) throws IOException {
            // 检查响应码
            int responseCode = connection.getResponseCode();
            // Only exactly 200 counts as success. Any other code, including other 2xx codes, goes
            // to HTTP_ERROR_HTTPFAILED.
            if (responseCode == 200) {
                // 请求成功，根据请求类型读取响应数据
                switch (requestType) {
                    case HTTP_JSON_2_JSON:
                    case HTTP_JSONFILE_2_JSON:
                        // 读取JSON响应
                        String jsonData = readResponseText(connection.getInputStream(), connection.getHeaderField("Content-Encoding"));
                        result.jsonData = jsonData;
                        break;

                    case HTTP_JSON_2_JSONFILE:
                    case HTTP_JSONFILE_2_JSONFILE:
                        // 读取二进制响应，可能包括文件和JSON
                        readBinaryResponse(connection, result);
                        break;
                }
                return true;
            } else {
                // 请求失败，记录错误信息
                if (callback != null) {
                    new Handler(Looper.getMainLooper()).post(new Runnable() {
                        @Override
                        public void run() {
                        callback.onError(FetchError.HTTP_ERROR_HTTPFAILED, "HTTP Return Error");
                    }
                    });
                }
                // On failure filePath carries the error text, not a path.
                result.filePath = "HTTP失败：code=" + responseCode;
            }
            return false;
        }

        public final InputStream openDecodedStream(InputStream rawStream, String contentEncoding) throws IOException {
            // Any encoding value containing "gzip" is unzipped. All other encodings are passed
            // through unchanged.
            if (!TextUtils.isEmpty(contentEncoding) && contentEncoding.contains("gzip")) {
                return new GZIPInputStream(rawStream);
            }
            return rawStream;
        }

        /**
         * This reads to the end of the stream but does not close it. The caller owns the stream.
         */
        public final byte[] readAllBytes(InputStream stream) throws IOException {
            try (ByteArrayOutputStream baos = new ByteArrayOutputStream()) {
                byte[] buf = new byte[1024];
                int length;
                while ((length = stream.read(buf)) != -1) {
                    baos.write(buf, 0, length);
                }
                return baos.toByteArray();
            }
        }

        public final void handleJsonResponse(FetchResult result) {
            if (TextUtils.isEmpty(result.jsonData)) {
                if (callback != null) {
                    new Handler(Looper.getMainLooper()).post(new Runnable() {
                        @Override
                        public void run() {
                        callback.onError(FetchError.HTTP_ERROR_DATAEMPTY, "Server Data Empty");
                    }
                    });
                }
                return;
            }
            try {
                JSONArray json = new JSONArray(result.jsonData);
                // The response is an array: [status, info, dataStatus, dataInfo, dataArray]. A
                // missing status reads as -1 and is treated as a server error.
                int status = json.optInt(0, -1);
                String info = json.optString(1, "");
                if (status != 0) {
                    if (callback != null) {
                        new Handler(Looper.getMainLooper()).post(new Runnable() {
                            @Override
                            public void run() {
                            callback.onError(FetchError.HTTP_ERROR_SERVERERROR, "Server Error:" + info);
                        }
                        });
                    }
                } else {
                    int dataStatus = json.optInt(2, 0);
                    String dataInfo = json.optString(3, "");
                    // The info text lands in filePath only when readBinaryResponse set no path.
                    if (TextUtils.isEmpty(result.filePath)) {
                        result.filePath = info;
                    }
                    if (callback != null) {
                        new Handler(Looper.getMainLooper()).post(new Runnable() {
                            @Override
                            public void run() {
                            // optJSONArray(4) gives null when index 4 is missing or is not an
                            // array. Nothing in this class sets binaryData.
                            callback.onSuccess(dataStatus, dataInfo, json.optJSONArray(4), result.filePath, result.binaryData);
                        }
                        });
                    }
                }
            } catch (JSONException e) {
                Log.e("FETCHTASK", "new JSONArray Error", e);
                if (callback != null) {
                    new Handler(Looper.getMainLooper()).post(new Runnable() {
                        @Override
                        public void run() {
                        callback.onError(FetchError.HTTP_ERROR_JSONARRAY, "new JSONArray Error");
                    }
                    });
                }
            }
        }

        /**
         * On failure this posts HTTP_ERROR_INPUTSTREAM and returns "". handleJsonResponse then
         * also posts HTTP_ERROR_DATAEMPTY.
         */
        public final String readResponseText(InputStream inputStream, String contentEncoding) {
            try (InputStream decodedStream = openDecodedStream(inputStream, contentEncoding)) {
                byte[] bytes = readAllBytes(decodedStream);
                return new String(bytes, StandardCharsets.UTF_8);
            } catch (Exception e) {
                Log.e("FETCHTASK", "readInputStream Error", e);
                if (callback != null) {
                    new Handler(Looper.getMainLooper()).post(new Runnable() {
                        @Override
                        public void run() {
                        callback.onError(FetchError.HTTP_ERROR_INPUTSTREAM, "readInputStream Error");
                    }
                    });
                }
                return "";
            }
        }

        /**
         * The body is Json-Length bytes of UTF-8 JSON followed by the file bytes. A missing or
         * non-numeric length header throws IOException.
         */
        public final void readBinaryResponse(HttpURLConnection connection, FetchResult result) throws IOException {
            InputStream inputStream = openDecodedStream(connection.getInputStream(), connection.getHeaderField("Content-Encoding"));

            //json_len and file_len
            String jsonLengthHeader = connection.getHeaderField("Json-Length");
            String fileLengthHeader = connection.getHeaderField("File-Length");
            int jsonLength;
            int fileLength;
            try {
                jsonLength = Integer.parseInt(jsonLengthHeader);
                fileLength = Integer.parseInt(fileLengthHeader);
            } catch (NumberFormatException e) {
                inputStream.close();
                throw new IOException("Invalid length header", e);
            }

            if (jsonLength < 0) {
                inputStream.close();
                throw new IOException("Invalid Json-Length: " + jsonLength);
            }

            //json to string
            ByteArrayOutputStream jsonOut = new ByteArrayOutputStream();
            byte[] jsonBuffer = new byte[1024];

            int remainingJsonBytes = jsonLength;
            // If the stream ends early, jsonData holds only the bytes that arrived.
            while (remainingJsonBytes > 0) {
                int read = inputStream.read(jsonBuffer, 0, Math.min(jsonBuffer.length, remainingJsonBytes));
                if (read == -1) break; // 到达流的末尾
                jsonOut.write(jsonBuffer, 0, read);
                remainingJsonBytes -= read;
            }
            // 将JSON字节转换为字符串

            result.jsonData = new String(jsonOut.toByteArray(), StandardCharsets.UTF_8);
            // File-Length only decides whether a file follows. The file bytes are then read until
            // the end of the stream, whatever the header value.
            if(fileLength > 0){//file to filepath
                String basePath = "";
                String fileName = "";
                // The output goes beside the request file with an "out_" prefix. For example,
                // "/d/a.wav" is written to "/d/out_a.wav". A path with no separator leaves both
                // parts empty.
                int lastSeparatorIndex = params.filePath.lastIndexOf(File.separator);
                // 检查是否找到分隔符
                if (lastSeparatorIndex != -1) {
                    // 分割路径和文件名
                    basePath = params.filePath.substring(0, lastSeparatorIndex + 1);
                    fileName = "out_" + params.filePath.substring(lastSeparatorIndex + 1);
                }

                long totalBytesRead = 0;
                byte[] buffer = new byte[1024];
                int bytesRead;
                try (FileOutputStream fos = new FileOutputStream(basePath + fileName)) {
                    while ((bytesRead = inputStream.read(buffer)) != -1) {
                        totalBytesRead += bytesRead;
                        fos.write(buffer, 0, bytesRead);
                    }
                    if(totalBytesRead > 0){
                        // This reports the "out_" file written above.
                        result.filePath = basePath + fileName;
                    } else {
                        result.filePath = "";
                    }
                }
            }
            // This also closes the connection's underlying input stream.
            inputStream.close();
        }

    }

}

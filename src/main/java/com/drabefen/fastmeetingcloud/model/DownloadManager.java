/*
 * Downloads one file from a semicolon-separated list of URLs on an AsyncTask, trying the URLs in
 * order until one answers 200 and is fully written to disk. Progress and the final result reach
 * the DownloadAPKCallback through onProgressUpdate and onPostExecute. The static index, shared by
 * all AsyncDownload instances, selects the current URL; downloadAPK resets it to 0, and each
 * failure starts a new task for the next index. The static asyncDownload always holds the latest
 * task, so cancelDown can reach the one that is running.
 */
package com.drabefen.fastmeetingcloud.model;

import android.os.AsyncTask;
import android.text.TextUtils;

import com.drabefen.fastmeetingcloud.callback.DownloadAPKCallback;
import com.drabefen.fastmeetingcloud.model.login.ServerManager;
import com.drabefen.fastmeetingcloud.okhttp.SSLSocketClient;
import com.drabefen.log.Logger;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class DownloadManager {

    private static final String TAG = "DownloadManager";

    private static AsyncDownload asyncDownload;

    public static void downloadAPK(String url, File downloadFile, DownloadAPKCallback callback) {
        // An empty url, null file or null callback returns silently, so the callback is never
        // called.
        if (TextUtils.isEmpty(url) || callback == null || downloadFile == null) {
            return;
        }

        // Example: "a;b" becomes ["a", "b"], so a is tried first and b only if a fails.
        String[] urls = url.split(";");
        AsyncDownload.index = 0;
        asyncDownload = new AsyncDownload(urls, downloadFile, callback);
        asyncDownload.execute();

    }

    public static void cancelDown() {
        if (asyncDownload != null) {
            // cancelCall aborts the HTTP call, which the read loop also checks; after
            // cancel(true), AsyncTask calls onCancelled instead of onPostExecute, so no retry and
            // no result callback follow.
            asyncDownload.cancelCall();
            asyncDownload.cancel(true);
        }
    }

    /**
     * 异步下载 APK，失败时依次尝试下一个地址
     */
    private static class AsyncDownload extends AsyncTask<Void, Long, Boolean> {

        private final String[] urls;

        private final File file;

        private Call call;

        /**
         * Static, so every AsyncDownload reads and advances the same position in urls.
         */
        private static int index = 0;

        private final DownloadAPKCallback callback;

        public AsyncDownload(String[] urls, File downloadFile, DownloadAPKCallback callback) {
            this.urls = urls;
            this.file = downloadFile;
            this.callback = callback;
        }

        @Override
        protected Boolean doInBackground(Void... params) {
            FileOutputStream fileOutputStream = null;
            InputStream inputStream = null;
            Response response = null;
            try {
                OkHttpClient.Builder builder = new OkHttpClient.Builder();
                // 设置超时
                builder.connectTimeout(2, TimeUnit.SECONDS);
                // Connecting may take 2 seconds and each read 30 seconds before an exception ends
                // this attempt.
                builder.readTimeout(30, TimeUnit.SECONDS);
                // For servers other than the current FM server, the client uses SSLSocketClient's
                // socket factory and hostname verifier.
                if (!ServerManager.getInstance().isCurFMServer()) {
                    builder.sslSocketFactory(SSLSocketClient.getSSLSocketFactory())
                            .hostnameVerifier(SSLSocketClient.getHostnameVerifier());
                }
                OkHttpClient okHttpClient = builder.build();

                Request.Builder req_builder = new Request.Builder();

                req_builder.url(urls[index]);
                Request request = req_builder.build();
                call = okHttpClient.newCall(request);
                response = call.execute();
                // Only 200 counts as success; any other code returns false and moves on to the
                // next URL.
                if (response.code() == 200) {

                    inputStream = response.body().byteStream();
                    byte[] buff = new byte[2048];
                    long downloadedSize = 0;

                    //获取文件大小
                    long total = response.body().contentLength();

                    // contentLength is -1 when the length is unknown, and that value is passed to
                    // the callback unchanged.
                    publishProgress(0L, total);
                    // 写入文件
                    fileOutputStream = new FileOutputStream(file);
                    // The file is written in chunks of up to 2048 bytes, with cancellation checked
                    // and progress published for each chunk.
                    int len;
                    while ((len = inputStream.read(buff)) != -1) {
                        if (call.isCanceled()) {

                            Logger.info(TAG, "call canceled.");
                            return false;
                        }

                        downloadedSize += len;
                        fileOutputStream.write(buff, 0, len);

                        // 进度
                        publishProgress(downloadedSize, total);
                    }
                    fileOutputStream.flush();

                } else {
                    return false;
                }
            } catch (Exception e) {
                // Any exception, including a timeout or a cancelled call, counts as failure for
                // this URL.
                Logger.error(TAG, e);

                return false;
            } finally {
                // The finally block runs on every return path, including the cancelled return
                // inside the loop.
                if (response != null) {
                    response.body().close();
                }

                if (call != null && !call.isCanceled()) {
                    call.cancel();
                }

                if (inputStream != null) {
                    try {
                        inputStream.close();
                    } catch (IOException e) {
                        Logger.error(TAG, e);
                    }
                }
                if (fileOutputStream != null) {
                    try {
                        //刷新缓冲区
                        fileOutputStream.flush();
                        // A failed close is only logged and does not change the result.
                        fileOutputStream.close();
                    } catch (IOException e) {
                        Logger.error(TAG, e);
                    }
                }

            }

            // Reached only on the 200 path; every failure returns false earlier.
            return true;
        }

        @Override
        protected void onProgressUpdate(Long... values) {
            // values[0] is the bytes written so far and values[1] the total reported by the
            // server.
            callback.progress(values[0], values[1]);
        }

        @Override
        protected void onPostExecute(Boolean isSuccess) {

            // Example with two URLs: index 0 fails, 2 > 1, so index becomes 1 and a new task
            // starts; if that fails too, 2 > 2 is false and the callback gets false.
            if (isSuccess) {
                // 下载成功，回调结果
                callback.result(isSuccess, file);
                // The index is reset after a final result, and downloadAPK also resets it before
                // each new download.
                index = 0;
            } else if (urls.length > index + 1) {
                index++;
                asyncDownload = new AsyncDownload(urls, file, callback);
                asyncDownload.execute();

            } else {
                // 下载失败，回调结果
                callback.result(isSuccess, file);
                index = 0;
            }
        }

        public void cancelCall() {
            if (call != null) {
                call.cancel();
            }
        }
    }

}

/*
 * Turns the most recent crash log into a JSON report and sends it to a crash-analysis endpoint in
 * two steps. uploadCrashInfo finds the log by the crash time CrashLogUtil stored and unpacks any
 * zip archives from the cache directory into the crash directory. It then loads appKey, ftpDir and
 * hstAnalysis when needed and keeps the JSON in the static crashMessage. postCrashRequest must run
 * afterwards: it posts that message as a form field to the ANALYSIS_POST_CRASHINFO address from
 * ServerConfig and clears it. Because crashMessage is static, the pending report is shared by
 * every instance, and a second uploadCrashInfo before posting replaces the first.
 */
package com.drabefen.manager.crash;

import android.content.Context;
import android.os.Environment;
import android.text.TextUtils;

import com.drabefen.log.Logger;
import com.drabefen.manager.config.ServerConfig;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;
import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserFactory;
import org.zeroturnaround.zip.ZipUtil;

public class AnalysisCrashInfoUpload {

    private static final String TAG = "CrashHandler";

    /**
     * These three are filled by setNetConfig and kept for later calls on the same instance.
     */
    private String appKey;
    private String ftpDir;
    private String hstAnalysis;

    /**
     * Report waiting to be posted; null means nothing is pending.
     */
    private static String crashMessage = null;

    public void uploadCrashInfo(Context context, String configFileName, CrashUploadParam uploadParam) {
        //是否有sd卡
        if (!this.isExistSd()) {
            Logger.info(TAG, "sd is not exist!");
            return;
        }

        long crashTime = CrashLogUtil.getCrashTime(context);
        Logger.info(TAG, "getCrashTime : " + crashTime);

        // A negative stored time ends the method with nothing prepared, leaving any pending
        // crashMessage as it was.
        if (crashTime < 0) {
            Logger.info(TAG, "crashTime < 0 return");
            return;
        }
        // The name is derived from the stored time exactly as CrashHandler named the file when
        // writing it, so both sides depend on getCrashFileName with the same timestamp.
        String crashFileName = CrashLogUtil.getCrashFileName(crashTime);
        File crashLogFile = new File(CrashHandler.FSMEETING_CRASH_DIR + File.separator + crashFileName);

        //解压zip包
        File crashLogZipDir = new File(CrashHandler.FSMEETING_CACHE_DIR);
        if (crashLogZipDir.exists() && crashLogZipDir.isDirectory()) {
            File[] listFile = crashLogZipDir.listFiles();
            if (listFile == null) {
                Logger.info(TAG, "crashLogZipDir listFile null so return");
                return;
            }
            for (int i = 0; i < listFile.length; i++) {
                File f = listFile[i];
                // Any non-empty file whose name contains "zip" anywhere is unpacked, and each one
                // is deleted afterwards even if unpacking failed, so an archive is never processed
                // twice.
                if (f.isFile() && f.getName().contains("zip") && f.length() > 0) {
                    try {
                        ZipUtil.unpack(f, new File(CrashHandler.FSMEETING_CRASH_DIR));
                        Logger.error(TAG, "unzip : " + f.getName());
                    } catch (Exception e) {
                        Logger.error(TAG, "unzip : failed" + e);
                    }
                    f.delete();
                }
            }
        }


        //文件是否存在
        if (!crashLogFile.exists()) {
            Logger.error(TAG, "crashLogFile do not exists ");
            return;
        }


        // Config loads lazily; if either value is still empty after loading, it is loaded again on
        // the next call.
        if (TextUtils.isEmpty(hstAnalysis) || TextUtils.isEmpty(appKey)) {
            setNetConfig(context, configFileName, uploadParam);
        }


        //生成崩溃信息
        AnalysisCrashInfo analysisCrashInfo = getCrashInfo(context, crashLogFile);
        // The text of a JSONObject is at least a pair of braces, so a report with missing fields
        // still passes the empty check below.
        String crashMsg = buildCrashJson(analysisCrashInfo);
        Logger.error(CrashHandler.TAG, crashMsg);
        logCompleteMsg(crashMsg);
        if (TextUtils.isEmpty(crashMsg)) {
            Logger.error(TAG, "crash msg is null, so return");
            return;
        }
        crashMessage = crashMsg;

    }

    private void logCompleteMsg(String crashMsg) {
        int strLength = crashMsg.length();
        int start = 0;
        int end = 2*1000;
        // Logs in 2000-character slices with numbered tags, at most 100 slices; for example 4500
        // characters give slices 0–2000, 2000–4000 and 4000–4500 under CompleteMsg___0 to
        // CompleteMsg___2, and text past 200000 characters is not logged.
        for (int i = 0; i < 100; i++) {
            if (strLength > end) {
                Logger.error("CompleteMsg___" + i, crashMsg.substring(start, end));
                start = end;
                end = end + 2*1000;
            } else {
                Logger.error("CompleteMsg___" + i, crashMsg.substring(start, strLength));
                break;
            }
        }
    }

    /**
     * Returns false without any network call when no report is pending, and true once a request is
     * queued; true does not mean the server accepted it.
     */
    public boolean postCrashRequest() {
        if (crashMessage == null) {
            return false;
        }

        FormBody.Builder builder = new FormBody.Builder();
        builder.add("content", crashMessage);
        FormBody body = builder.build();
        Request.Builder newBuilder = new Request.Builder();
        newBuilder.url(ServerConfig.getAddress("ANALYSIS_POST_CRASHINFO"));
        newBuilder.post(body);
        // Asks the server to close the connection after replying.
        newBuilder.addHeader("connection", "close");
        Logger.debug(TAG, "start to report to analysis, url : " + hstAnalysis);
        runRequest(newBuilder.build());
        // Cleared as soon as the request is queued, before any response arrives, so a failed send
        // is not repeated.
        crashMessage = null;
        return true;
    }

    private void runRequest(Request request) {
        // A new client is built for each request; enqueue runs the call on OkHttp's dispatcher
        // thread, where both callbacks also run.
        OkHttpClient client = new OkHttpClient.Builder().build();
        Call call = client.newCall(request);
        call.enqueue(new Callback() {

            @Override
            public void onFailure(Call call, IOException e) {
                Logger.error(TAG, "failure", e);
                call.cancel();
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                Logger.error(TAG, "success" + response.toString());
                // Closing the body releases the connection; the response content is never read.
                response.body().close();
                call.cancel();
            }
        });
    }

    private void setNetConfig(Context context, String configFileName, CrashUploadParam uploadParam) {
        // Values from uploadParam take precedence and the asset is not read; any field it leaves
        // null stays null.
        if (uploadParam != null) {
            ftpDir = uploadParam.ftpCrashDir;
            appKey = uploadParam.appkey;
            hstAnalysis = uploadParam.analysisBaseUrl;
        } else {
            // The asset named by configFileName supplies ftpDir, appKey and hstAnalysis elements;
            // other tags are ignored, and any error is logged, keeping fields read so far.
            try (InputStream configStream = context.getAssets().open(configFileName)) {
                XmlPullParserFactory factory = XmlPullParserFactory.newInstance();
                XmlPullParser xmlPull = factory.newPullParser();
                xmlPull.setInput(configStream, "utf-8");
                int eventType = xmlPull.getEventType();
                while (eventType != XmlPullParser.END_DOCUMENT) {
                    switch (eventType) {
                        case XmlPullParser.START_DOCUMENT:
                            break;
                        case XmlPullParser.START_TAG:
                            String tagName = xmlPull.getName();
                            if (tagName.equals("ftpDir")) {
                                ftpDir = xmlPull.nextText();
                            } else if (tagName.equals("appKey")) {
                                appKey = xmlPull.nextText();
                            } else if (tagName.equals("hstAnalysis")) {
                                hstAnalysis = xmlPull.nextText();
                            }
                            break;
                        case XmlPullParser.END_TAG:
                            break;
                        default:
                            break;
                    }
                    eventType = xmlPull.next();
                }
            } catch (Exception e) {
                Logger.error(TAG, "", e);
            }
        }
    }

    private String buildCrashJson(AnalysisCrashInfo analysisCrashInfo) {
        JSONObject json = new JSONObject();
        // Android's JSONObject.put removes the key when the value is null, so absent fields are
        // left out rather than written as null; a JSONException keeps the fields put before it.
        try {
            json.put("appkey", analysisCrashInfo.getAppKey());
            json.put("version", analysisCrashInfo.getVersion());
            json.put("deviceId", analysisCrashInfo.getDeviceId());
            json.put("time", analysisCrashInfo.getTime());
            json.put("crashAddress", analysisCrashInfo.getCrashAddress());
            json.put("crashFile", analysisCrashInfo.getCrashFile());
            json.put("crashDesc", analysisCrashInfo.getCrashDesc());
            json.put("downloadURL", analysisCrashInfo.getDownloadURL());
        } catch (JSONException e) {
            Logger.error(TAG, "", e);
        }
        return json.toString();
    }

    private AnalysisCrashInfo getCrashInfo(Context context, File crashFile) {
        AnalysisCrashInfo analysisCrashInfo = new AnalysisCrashInfo();
        CrashInfo crashInfo = new CrashInfo();
        analysisCrashInfo.setAppKey(appKey);
        analysisCrashInfo.setVersion(CrashLogUtil.getAppVersionName());
        analysisCrashInfo.setDeviceId(crashInfo.getUniqueId(context));
        // The crash time is read again from CrashLogUtil rather than passed in; it both formats
        // the report time and, with ftpDir, builds the download URL.
        long time = CrashLogUtil.getCrashTime(context);
        analysisCrashInfo.setTime(crashInfo.getCrashTime(time));
        analysisCrashInfo.setCrashAddress(crashInfo.getCrashAddress(crashFile));
        analysisCrashInfo.setCrashFile(crashFile.getAbsolutePath());
        analysisCrashInfo.setCrashDesc(crashInfo.getCrashDesc(crashFile));
        analysisCrashInfo.setDownloadURL(crashInfo.getDownloadUrl(ftpDir, time));
        return analysisCrashInfo;
    }

    /**
     * sd卡是否存在
     */
    private boolean isExistSd() {
        return (Environment.getExternalStorageState()
                .equals(Environment.MEDIA_MOUNTED));


    }

}

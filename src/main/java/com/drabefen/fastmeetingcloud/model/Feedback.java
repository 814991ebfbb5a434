/*
 * Builds a diagnostic report, packs it with one day's log folder into a zip in the cache
 * directory, and uploads that zip over FTP on a pool thread while reporting progress to a caller's
 * Handler. The calls run in order. createFeedbackXML writes Report.xml into the log path.
 * zipLogFile packs the day folder, folds Report.xml into the archive and stores the result in
 * uploadFile. uploadFTP then needs that file and installs the Handler that the shared transfer
 * listener posts to. The listener deletes the zip when the transfer ends, so each upload needs a
 * fresh zipLogFile call.
 */
package com.drabefen.fastmeetingcloud.model;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Xml;

import com.drabefen.fastmeetingcloud.util.FeedbackParam;
import com.drabefen.fastmeetingcloud.util.XmlUtil;
import com.drabefen.manager.model.ThreadPoolManager;
import com.drabefen.manager.util.SDUtils;
import com.drabefen.nativeapi.adaptor.RoomUserInfo;

import it.sauronsoftware.ftp4j.FTPClient;
import it.sauronsoftware.ftp4j.FTPDataTransferListener;
import it.sauronsoftware.ftp4j.FTPFile;

import java.io.File;
import java.io.FileOutputStream;
import java.text.SimpleDateFormat;
import java.util.Date;

import org.xmlpull.v1.XmlSerializer;
import org.zeroturnaround.zip.ZipUtil;

public class Feedback {
    private static final String TAG=Feedback.class.getSimpleName();

    private Context context;
    private File uploadFile=null;
    private Handler uiHandler;

    /**
     * Single listener reused by every upload. It relies on uiHandler and uploadFile having been
     * set by uploadFTP before the transfer starts.
     */
    private FTPDataTransferListener ftpListener=new FTPDataTransferListener() {
        // Running byte count across transferred callbacks. It is reset in started so a second
        // upload does not continue from the first one's total.
        private long transferredSize=0;

        public void started() {
            transferredSize=0;
            uiHandler.sendEmptyMessage(HANLDER_MSG_START);
        }

        public void transferred(int size) {
            Message msg= uiHandler.obtainMessage();
            transferredSize+=size;
            // Multiplies before dividing in long arithmetic so the percentage keeps precision,
            // e.g. 524288 bytes sent of a 2097152-byte file gives 524288*100/2097152 = 25.
            int process= (int) (transferredSize*100/ uploadFile.length());
            msg.arg1=process;
            msg.what=HANLDER_MSG_TRANSFERRED;
            uiHandler.sendMessage(msg);
        }

        public void failed() {
            uiHandler.sendEmptyMessage(HANLDER_MSG_FAIL);
            // The zip is removed on failure as well as on completion or abort, so a retry must
            // rebuild it with zipLogFile.
            deleteZipFile();
        }

        public void completed() {
            uiHandler.sendEmptyMessage(HANLDER_MSG_COMPLETED);
            deleteZipFile();
        }

        public void aborted() {
            uiHandler.sendEmptyMessage(HANLDER_MSG_ABORTED);
            deleteZipFile();
        }
    };

    /**
     * Message codes delivered to the caller's Handler; only HANLDER_MSG_TRANSFERRED carries data,
     * the percent in arg1.
     */
    public static final int HANLDER_MSG_START=101;
    public static final int HANLDER_MSG_FAIL=102;
    public static final int HANLDER_MSG_COMPLETED=103;
    public static final int HANLDER_MSG_TRANSFERRED=104;
    public static final int HANLDER_MSG_ABORTED=105;

    public Feedback(Context context){
        this.context=context;
    }
    /**
     * 生成反馈错误，用户的信息
     */
    public void createFeedbackXML(String errorDesc, String contact, String item_text, RoomUserInfo roomUserInfo){
        // Returns silently without an SD card or log path, so the caller cannot tell that no
        // report was written.
        if(!SDUtils.isExistSD()){
            return;
        }

        String logPath= SDUtils.getLogPath();
        if(TextUtils.isEmpty(logPath)){
            return;
        }
        // Fixed name, overwritten on every call; zipFile looks for this same name and deletes it
        // once it has been packed.
        File xmlFile=new File(logPath,"Report.xml");

        XmlSerializer mSerializer= Xml.newSerializer();
        FeedbackParam mFeedbackParam=new FeedbackParam();

        // Any serializer or IO error is only printed, which can leave a partly written Report.xml
        // behind.
        try(FileOutputStream outputStream=new FileOutputStream(xmlFile)){
            mSerializer.setOutput(outputStream,"UTF-8");
            mSerializer.startDocument("UTF-8",true);
            mSerializer.startTag(null,"root");

            addXMLTag(mSerializer,"time",mFeedbackParam.getCurrentTime());
            addXMLTag(mSerializer,"osinfo",mFeedbackParam.getOSVersion());
            addXMLTag(mSerializer,"cpuinfo",mFeedbackParam.getCPUInfo());
            addXMLTag(mSerializer,"meminfo",mFeedbackParam.getMemoryInfo());
            addXMLTag(mSerializer,"productid",mFeedbackParam.getProductId());
            addXMLTag(mSerializer,"product",mFeedbackParam.getProductName());
            addXMLTag(mSerializer,"version",mFeedbackParam.getClientConfigAPPVersion());
            addXMLTag(mSerializer,"runinfo",mFeedbackParam.getRunInfoByState(roomUserInfo));
            // These two elements are always written, but empty.
            addXMLTag(mSerializer,"audiocap","");
            addXMLTag(mSerializer,"audioplay","");
            addXMLTag(mSerializer,"videocap",mFeedbackParam.getCameraNumberToString());
            // The error block nests one item, holding a fixed code and the item text, followed by
            // the free-form description.
            mSerializer.startTag(null,"error");
            mSerializer.startTag(null,"item");
            addXMLTag(mSerializer,"code","2001");
            addXMLTag(mSerializer,"text",item_text);
            mSerializer.endTag(null,"item");
            addXMLTag(mSerializer,"desc",errorDesc);
            mSerializer.endTag(null,"error");
            addXMLTag(mSerializer,"contact",contact);

            mSerializer.endTag(null,"root");
            mSerializer.endDocument();
            // Flushes before try-with-resources closes the stream.
            outputStream.flush();
        }catch (Exception ex){
            ex.printStackTrace();
        }

    }

    /**
     * Null or empty text becomes an empty string, so every tag is written as an empty element
     * rather than skipped. A failure on one tag is printed and the caller goes on to the next tag.
     */
    private void addXMLTag(XmlSerializer mSerializer,String tagName,String text){
        String content="";
        if(!TextUtils.isEmpty(text)){
            content=text;
        }
        try{
            mSerializer.startTag(null,tagName);
            mSerializer.text(content);
            mSerializer.endTag(null,tagName);
        }catch (Exception ex){
            ex.printStackTrace();
        }
    }

    /**
     * 压缩日志文件
     */
    public File zipLogFile(){
        // The folder is named by getTodayFormat, which is the last crash's date or else today.
        String logPath= SDUtils.getLogPath();
        if(TextUtils.isEmpty(logPath)){
            return null;
        }

        String todayFormat = getTodayFormat();
        File logFile=new File(logPath,todayFormat);
        if(!logFile.exists()){
            // A folder created here is empty, so zipFile returns null for it; null therefore means
            // "no logs" as well as "no log path".
            logFile.mkdirs();
        }

        return zipFile(logFile);
    }

    /**
     * 压缩文件夹
     */
    private File zipFile(File dirFile){
        File zipFile=null;
        // Returns null for a missing path, a non-directory, or a directory with no entries.
        if(dirFile==null||!dirFile.isDirectory()){
            return null;
        }
        if(dirFile.list().length<1){
            return null;
        }
        String logPath= SDUtils.getLogPath();
        String todayFormat = getTodayFormat();


        // Reads the crash time again rather than sharing it with getTodayFormat, falling back to
        // the current time when it is negative.
        long crashTime = XmlUtil.getCrashTime(context);
        if (crashTime < 0) {
            crashTime = System.currentTimeMillis();
        }
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd-HH-mm-ss");
        String strTime = sdf.format(new Date(crashTime));

        String cachePath= SDUtils.getCacheDir();
        // Name has the form <yyyy-MM-dd-HH-mm-ss>-<crash millis>.zip, so zips from different crash
        // times do not collide in the cache directory.
        String zipName=strTime+"-"+crashTime+".zip";
        String tmpZipName="tmp.zip";

        zipFile=new File(cachePath,zipName);
        File tmpZipFile=new File(cachePath,tmpZipName);
        // Clears a leftover tmp.zip so pack starts from a new archive.
        if(tmpZipFile.exists()){
            tmpZipFile.delete();
        }


        // Prefixes each entry so a file app.log in the folder is stored as log/<day>/app.log
        // inside the archive.
        ZipUtil.pack(dirFile,tmpZipFile,zipEntry -> {
            return "log/"+todayFormat+"/"+zipEntry;
        });

        File reportFile=new File(logPath,"Report.xml");
        if(reportFile.exists()){
            // Writes tmp.zip plus Report.xml at the archive root into the final zip. The temp file
            // and the report are then deleted so the next report starts fresh.
            ZipUtil.addEntry(tmpZipFile,"Report.xml",reportFile,zipFile);
            tmpZipFile.delete();
            reportFile.delete();
        }else{
            // Without a report the temp archive simply becomes the final zip.
            tmpZipFile.renameTo(zipFile);
        }
        // Remembered for uploadFTP and for the listener's progress and deletion.
        uploadFile=zipFile;
        return zipFile;
    }

    /**
     * 返回崩溃日期（无崩溃记录时为当天）
     * 格式: yyyy-MM-dd
     */
    private String getTodayFormat(){
        // A negative crash time is treated as "no crash recorded" and replaced by the current
        // time.
        long crashTime = XmlUtil.getCrashTime(context);
        if (crashTime < 0) {
            crashTime = System.currentTimeMillis();
        }

        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        return sdf.format(new Date(crashTime));
    }

    /**
     * 反馈错误日志到FTP服务器
     */
    public void uploadFTP(Handler handler){
        // Returns silently unless zipLogFile has produced a zip that still exists. A zip already
        // deleted by the listener after an earlier upload also stops here.
        if(handler==null||uploadFile==null||!uploadFile.exists()){
            return;
        }
        // Overwrites the Handler used by the shared listener, so only the most recent caller
        // receives progress.
        uiHandler =handler;
        ThreadPoolManager.getInstance().execute(()->{
            FTPClient client = new FTPClient();
            try {
                client.connect("ftp.example");
                client.login("FTP_USER", "FTP_PASSWORD");
                client.changeDirectory("android/manual");
                // Uploads into a per-day subdirectory named like the log folder, creating it when
                // the listing lacks it.
                String newDirName = getTodayFormat();

                if (!isExistDir(client.list(), newDirName)) {
                    client.createDirectory(newDirName);
                }
                client.changeDirectory(newDirName);

                client.upload(uploadFile,ftpListener);
            } catch (Exception e) {
                e.printStackTrace();
                // Connection, login or directory errors are reported with the same code as a
                // failed transfer.
                uiHandler.sendEmptyMessage(HANLDER_MSG_FAIL);
            } finally {
                try {
                    if (client.isConnected()) {
                        // Disconnects in finally so the connection is closed whether or not the
                        // upload succeeded.
                        client.disconnect(true);
                    }
                } catch (Exception ignored) {
                }
            }
        });
    }

    /**
     * 判断当前目录是否存在
     * @param list ftp下的所有文件夹列表
     */
    private boolean isExistDir(FTPFile[] list, String day){
        // A null listing or empty name returns false, which makes the caller attempt to create the
        // directory.
        if(list==null||TextUtils.isEmpty(day)){
            return false;
        }
        boolean exist=false;
        for(FTPFile file:list){
            // Only directory entries count; a plain file with the same name does not match.
            if(file.getType()==FTPFile.TYPE_DIRECTORY){
                if(file.getName().equals(day)){
                    exist=true;
                    break;
                }
            }
        }

        return exist;
    }

    /**
     * 删除ZIP日志压缩文件
     */
    private void deleteZipFile(){
        // Leaves uploadFile pointing at the deleted file, so uploadFTP returns early until
        // zipLogFile runs again.
        if(uploadFile!=null&&uploadFile.exists()){
            uploadFile.delete();
        }
    }
}

/*
 * Packages the pending crash into a zip and sends it to an FTP server in the background.
 * uploadCrashLog reads the crash time that CrashLogUtil keeps in preferences and finds that
 * crash's log. It loads FTP settings from a CrashUploadParam or from an XML asset with encrypted
 * credentials. It then builds a per-crash staging folder holding the day's platform logs, a
 * generated XML report, the crash log and, optionally, native dump files. The folder is zipped and
 * uploadFTP sends it on the thread pool. On success crashListener cleans up and resets the stored
 * crash time to -1, so the same crash is not sent again.
 */
package com.drabefen.manager.crash;

import android.content.Context;
import android.os.Environment;
import android.text.TextUtils;
import android.util.Xml;

import com.drabefen.log.Logger;
import com.drabefen.manager.model.ThreadPoolManager;
import com.drabefen.manager.util.CommonConstants;
import com.drabefen.manager.util.RsaCoder;

import it.sauronsoftware.ftp4j.FTPClient;
import it.sauronsoftware.ftp4j.FTPDataTransferListener;
import it.sauronsoftware.ftp4j.FTPFile;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserFactory;
import org.xmlpull.v1.XmlSerializer;
import org.zeroturnaround.zip.ZipUtil;

public class CrashLogUpload {
    private static final String REPORT_TYPE_CRASH = "crash";
    /**
     * Root of the platform logs; uploadCrashLog appends the crash date in yyyy-MM-dd form to pick
     * that day's folder.
     */
    private static final String PLATFORM_FRONT_DIR = CommonConstants.SD_DIR + File.separator + "log" + File.separator;
    /**
     * Staging folder for the current crash. uploadCrashLog assigns it before renameNativeCrashDir
     * reads it, so that order must hold.
     */
    private File crashDirFile;

    /**
     * Kept as a field so crashListener.completed can delete the zip once the upload succeeds.
     */
    private File zipFile;
    /**
     * Kept so crashListener.completed can reset the stored crash time through CrashLogUtil.
     */
    private Context context;
    /**
     * These FTP settings are filled by setNetConfig. A later call on the same instance skips
     * reloading them once both server and username are set.
     */
    private String ftpDir;
    private String ftpUsername;
    private String ftpPassword;
    private String ftpServer;
    private String ftpReportName;
    private String configFiles;
    private CrashUploadParam crashUploadParam;

    public CrashLogUpload() {

    }

    public void uploadCrashLog(Context context, boolean isUploadNativeCrash, String configFile, CrashUploadParam crashUploadParam) {
        this.configFiles = configFile;
        this.crashUploadParam = crashUploadParam;
        if (!isExistSd() && context != null) {
            Logger.info("CrashHandler", "sd not exist, return");
            return;
        }

        this.context = context;
        // A negative value (the default -1) means no crash is pending, either because none was
        // recorded or because a previous upload completed.
        long crashTime = CrashLogUtil.getCrashTime(context);
        if (crashTime < 0) {
            Logger.info("CrashHandler", "crashTime < 0, return");
            return;
        }

        String crashLogName = CrashLogUtil.getCrashFileName(crashTime);
        File crashLogFile = new File(CrashHandler.FSMEETING_CRASH_DIR + File.separator + crashLogName);
        // On an earlier attempt the log may already have been moved into the staging folder, so a
        // retry after a failed upload still proceeds when only this copy exists.
        File movedCrashLogFile = new File(CrashHandler.FSMEETING_CACHE_DIR + File.separator
                + CrashLogUtil.getCrashDirName(crashTime) + File.separator + crashLogName);
        if (!crashLogFile.exists() && !movedCrashLogFile.exists()) {
            Logger.info("CrashHandler", "crashLogFile do not exists, return");
            return;
        }

        // The settings must be loaded before createReportFile, which names the report after
        // ftpReportName, and before uploadFTP, which reads the server and credentials.
        if (TextUtils.isEmpty(ftpServer) || TextUtils.isEmpty(ftpUsername)) {
            setNetConfig(context, configFile, crashUploadParam);
        }

        // getCrashDirName is deterministic for a given time, so every attempt for the same crash
        // reuses the same staging folder.
        String crashDirName = CrashLogUtil.getCrashDirName(crashTime);
        String crashLogDir = CrashHandler.FSMEETING_CACHE_DIR + File.separator + crashDirName;
        crashDirFile = new File(crashLogDir);
        if (!crashDirFile.exists()) {
            crashDirFile.mkdirs();
        }
        String platformLogDir = PLATFORM_FRONT_DIR + CrashLogUtil.getCrashDate(crashTime);
        try {
            copyFolder(platformLogDir, crashLogDir + File.separator + "log");
            // The report is written into the staging folder before zipping so it travels inside
            // the archive.
            createReportFile(context, crashDirFile.getAbsolutePath(), "", REPORT_TYPE_CRASH);
            // The log is moved rather than copied. On a retry it is already in place and renameTo
            // simply returns false.
            crashLogFile.renameTo(new File(crashDirFile.getAbsolutePath() + File.separator
                    + crashLogName));
            renameNativeCrashDir(isUploadNativeCrash);
            zipFile = new File(crashDirFile.getAbsolutePath() + ".zip");
            // The zip sits beside the staging folder, e.g. "<dirName>.zip". uploadFTP takes the
            // remote day folder from the first ten characters of its name.
            ZipUtil.pack(crashDirFile, zipFile);
            Logger.info("CrashHandler", "ready to upload crash file to ftp");
            uploadFTP(zipFile);
        } catch (Exception e) {
            Logger.error("CrashHandler", "", e);
        }

    }

    /**
     * Moves the native crash folder into the staging folder as the subfolder "native", after
     * renaming its dmp files. Any existing "native" folder is deleted first, because renameTo onto
     * an existing directory can fail.
     */
    private void renameNativeCrashDir(boolean isUploadNativeCrash) {
        // 把native上报的dmp文件加进去
        if (isUploadNativeCrash) {
            File nativeCrashDir = new File(CrashHandler.FSMEETING_NATIVE_CRASH_PATH);
            if (isDirExistAndNotNull(nativeCrashDir)) {
                renameDumpFile(nativeCrashDir, 0);
                File dtsDir = new File(this.crashDirFile.getAbsoluteFile() + File.separator + "native");
                deleteDir(dtsDir);

                if (!nativeCrashDir.renameTo(dtsDir)) {
                    Logger.error("CrashHandler", "rename native crash dir fail");
                }
            }
        }
    }

    /**
     * 将dmp文件重命名
     */
    private void renameDumpFile(File dirFile, int deep) {
        // 限制递归深度
        if (dirFile == null || !dirFile.isDirectory() || deep > 10) {
            return;
        }

        // A null listing (I/O error) ends this level without an error.
        File[] files = dirFile.listFiles();
        if (files == null) return;
        for (File file : files) {
            if (file.isDirectory()) {
                renameDumpFile(file, deep + 1);
            } else {
                // Only names with a dot that is not the last character have an extension. For
                // "a.dmp" the index is 1 and the extension is "dmp"; "core" and "dump." are
                // skipped.
                int index = file.getName().lastIndexOf('.');
                if (index >= 0 && index != file.getName().length() - 1) {
                    String extension = file.getName().substring((index + 1));
                    if ("dmp".equals(extension)) {
                        // The new name comes from the file's last-modified time, giving
                        // "<yyyy-MM-dd-hh_mm_ss_SSS>.dmp" in the same directory.
                        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd-hh_mm_ss_SSS");
                        String crashTime = format.format(file.lastModified());
                        File renameFile = new File(file.getParent() + File.separator + crashTime
                                + ".dmp");
                        // An already renamed file maps to its own name, so it is left alone.
                        if (renameFile.getAbsolutePath().equals(file.getAbsolutePath())) {
                            continue;
                        }
                        // Anything already at the target name is removed so the renameTo can
                        // succeed.
                        deleteDir(renameFile);
                        file.renameTo(renameFile);
                    } else {
                        continue;
                    }
                } else {
                    continue;
                }
            }
        }
    }

    /**
     * Returns true only when at least one subdirectory is non-empty. As a side effect it deletes
     * loose top-level files and empty subdirectories, so only populated subfolders get moved. Any
     * exception yields false.
     */
    private boolean isDirExistAndNotNull(File nativeCrashDir) {
        boolean ret = false;
        try {
            if (!nativeCrashDir.exists() || !nativeCrashDir.isDirectory()) {
                return false;
            }
            File[] files = nativeCrashDir.listFiles();
            if (files == null || files.length == 0) {
                return false;
            }

            for (File file : files) {
                if (file.isDirectory()) {
                    File[] tempFiles = file.listFiles();
                    if (tempFiles == null || tempFiles.length == 0) {
                        file.delete();
                    } else {
                        ret = true;
                    }
                } else {
                    file.delete();
                }
            }
        } catch (Exception e) {
            Logger.error("CrashHandler", "", e);
            ret = false;
        }

        return ret;
    }

    /**
     * Copies only the regular files at the top level of oldPath, not its subdirectories. Each
     * stream pair is closed inside the loop; finally closes the last pair again if an exception
     * interrupts a copy. If oldPath is missing, list() returns null and the loop throws. That
     * exception is logged here, so the target log folder stays empty and the upload still
     * proceeds.
     */
    private void copyFolder(String oldPath, String newPath) {
        FileInputStream inputStream = null;
        FileOutputStream fileOutputStream = null;
        try {
            int len;
            new File(newPath).mkdirs();
            File dir = new File(oldPath);
            String[] fileNames = dir.list();
            File sourceFile;
            for (String fileName : fileNames) {
                if (oldPath.endsWith(File.separator)) {
                    sourceFile = new File(oldPath + fileName);
                } else {
                    sourceFile = new File(oldPath + File.separator + fileName);
                }

                if (sourceFile.isFile()) {
                    inputStream = new FileInputStream(sourceFile);
                    fileOutputStream = new FileOutputStream((newPath + "/" + (sourceFile.getName())));
                    byte[] buffer = new byte[1024 * 5];
                    while ((len = inputStream.read(buffer)) != -1) {
                        fileOutputStream.write(buffer, 0, len);
                    }
                    fileOutputStream.flush();
                    inputStream.close();
                    fileOutputStream.close();
                }
            }
        } catch (Exception e) {
            Logger.error("CrashHandler", "复制整个文件夹内容操作出错", e);
        } finally {
            try {
                if (inputStream != null) {
                    inputStream.close();
                }
                if (fileOutputStream != null) {
                    fileOutputStream.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Only the MEDIA_MOUNTED state counts, so read-only or absent storage stops the upload early.
     */
    private boolean isExistSd() {
        return Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED);
    }

    /**
     * A non-null CrashUploadParam wins and its credentials are used as given. Otherwise the named
     * asset is parsed, and its username and password are treated as hex ciphertext.
     */
    private void setNetConfig(Context context, String configFile, CrashUploadParam crashUploadParam) {
        // 根据定制附带的配置文件获取ftp相关的配置信息
        if (crashUploadParam != null) {
            ftpDir = crashUploadParam.ftpCrashDir;
            ftpServer = crashUploadParam.ftpServer;
            ftpUsername = crashUploadParam.ftpUserName;
            ftpPassword = crashUploadParam.ftpUserPwd;
            ftpReportName = crashUploadParam.ftpReportName;
        } else {
            try {
                XmlPullParserFactory factory = XmlPullParserFactory.newInstance();
                XmlPullParser xmlPullParser = factory.newPullParser();
                xmlPullParser
                        .setInput(context.getAssets().open(configFile), "utf-8");
                int eventType;
                eventType = xmlPullParser.getEventType();
                // nextText reads the text of the current element. Unknown tags are ignored, and a
                // repeated tag overwrites the earlier value.
                while (eventType != XmlPullParser.END_DOCUMENT) {
                    switch (eventType) {
                        case XmlPullParser.START_TAG:
                            String nodeName = xmlPullParser.getName();
                            if (nodeName.equals("ftpDir")) {
                                ftpDir = xmlPullParser.nextText();
                            } else if (nodeName.equals("ftpServer")) {
                                ftpServer = xmlPullParser.nextText();
                            } else if (nodeName.equals("ftpUsername")) {
                                ftpUsername = xmlPullParser.nextText();
                            } else if (nodeName.equals("ftpPassword")) {
                                ftpPassword = xmlPullParser.nextText();
                            } else if (nodeName.equals("ftpReportName")) {
                                ftpReportName = xmlPullParser.nextText();
                            }
                            break;
                        default:
                            break;
                    }
                    eventType = xmlPullParser.next();
                }
                // 如果ftp用户名密码不为空，则对用户名密码进行解密操作
                if (!TextUtils.isEmpty(ftpUsername) && !TextUtils.isEmpty(ftpPassword)) {
                    deUserAndPwd(ftpUsername, ftpPassword);
                }

            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Each credential is trimmed and hex-decoded, then decrypted with the public key through
     * RsaCoder. The parameters shadow the fields, so the this-qualified assignments replace the
     * stored values.
     */
    private void deUserAndPwd(String ftpUsername, String ftpPassword) throws Exception {
        String pubKey = "YOUR_RSA_PUBLIC_KEY_HEX";
        String priKey = "YOUR_RSA_PRIVATE_KEY_HEX";
        byte[] publicKey = RsaCoder.hexStringToBytes(pubKey);
        RsaCoder.hexStringToBytes(priKey);
        byte[] enUser = RsaCoder.hexStringToBytes(ftpUsername.trim());
        byte[] enPwd = RsaCoder.hexStringToBytes(ftpPassword.trim());
        byte[] deUser = RsaCoder.decryptByPublicKey(enUser, publicKey);
        byte[] dePwd = RsaCoder.decryptByPublicKey(enPwd, publicKey);
        this.ftpUsername = new String(deUser);
        this.ftpPassword = new String(dePwd);
    }


    /**
     * Writes an XML report named ftpReportName into logPath. The root element holds device and
     * session fields, an error block with an item carrying the code and the given type, the desc,
     * and an empty contact. A null ftpReportName makes the File constructor throw
     * NullPointerException, which these catches do not handle, so it reaches uploadCrashLog's
     * catch and stops the upload.
     */
    private void createReportFile(Context context, String logPath, String desc, String type) {
        File file = new File(logPath, ftpReportName);
        XmlSerializer xmlSerializer = Xml.newSerializer();
        FileOutputStream fileOutputStream = null;
        try {
            fileOutputStream = new FileOutputStream(file);
            xmlSerializer.setOutput(fileOutputStream, "UTF-8");
            xmlSerializer.startDocument("UTF-8", true);
            // Line-separator text nodes only indent the output; parsers treat them as whitespace.
            xmlSerializer.text(System.getProperty("line.separator"));
            xmlSerializer.startTag(null, "root");
            xmlSerializer.text(System.getProperty("line.separator"));
            addXMLTag(xmlSerializer, "time", CrashLogUtil.getCurrentTime());
            addXMLTag(xmlSerializer, "osinfo", CrashLogUtil.getOsVersion());
            addXMLTag(xmlSerializer, "cpuinfo", CrashLogUtil.getCpuInfo());
            addXMLTag(xmlSerializer, "meminfo", CrashLogUtil.getMemoryInfo());
            addXMLTag(xmlSerializer, "productid", CrashLogUtil.getProductId());
            addXMLTag(xmlSerializer, "product", CrashLogUtil.getProductName());
            addXMLTag(xmlSerializer, "version", CrashLogUtil.getAppVersionName());
            addXMLTag(xmlSerializer, "runinfo", CrashLogUtil.getRunInfo(context));
            addXMLTag(xmlSerializer, "audiocap", "");
            addXMLTag(xmlSerializer, "audioplay", "");
            addXMLTag(xmlSerializer, "videocap", CrashLogUtil.getCameraNumberToString());

            xmlSerializer.startTag(null, "error");
            xmlSerializer.text(System.getProperty("line.separator"));
            xmlSerializer.startTag(null, "item");
            xmlSerializer.text(System.getProperty("line.separator"));
            addXMLTag(xmlSerializer, "code", "2001");
            addXMLTag(xmlSerializer, "text", type);
            xmlSerializer.endTag(null, "item");
            xmlSerializer.text(System.getProperty("line.separator"));
            addXMLTag(xmlSerializer, "desc", desc);
            xmlSerializer.endTag(null, "error");
            xmlSerializer.text(System.getProperty("line.separator"));
            addXMLTag(xmlSerializer, "contact", "");
            xmlSerializer.endTag(null, "root");
            xmlSerializer.endDocument();
            fileOutputStream.flush();
            fileOutputStream.close();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        } catch (IllegalStateException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * A null or empty value is written as an empty element, e.g. "audiocap". Serializer errors are
     * printed and writing continues with the next tag.
     */
    private void addXMLTag(XmlSerializer xmlSerializer, String key, String value) {
        if (TextUtils.isEmpty(value)) {
            value = "";
        }
        try {
            xmlSerializer.startTag(null, key);
            xmlSerializer.text(value);
            xmlSerializer.endTag(null, key);
            xmlSerializer.text(System.getProperty("line.separator"));
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        } catch (IllegalStateException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }


    /**
     * ftp4j calls these during upload. completed is the only success path, and it is the only
     * callback that cleans up or clears the crash time.
     */
    private FTPDataTransferListener crashListener = new FTPDataTransferListener() {
        @Override
        public void transferred(int i) {

        }

        @Override
        public void started() {
            Logger.error("CrashHandler", "FTP Data Transfer start!");
        }

        @Override
        public void failed() {
            Logger.error("CrashHandler", "FTP Data Transfer failed!");
        }

        @Override
        public void completed() {
            // The steps after the request delete the platform folder tree and the zip, then set
            // the crash time to -1 so the next uploadCrashLog returns early. On failure or abort
            // these are skipped, and the next call retries with the files left in place.
            new AnalysisCrashInfoUpload().postCrashRequest();
            Logger.info("CrashHandler", "FTP Data Transfer completed");
            deleteDir(new File(CrashHandler.DEVICE_PLATFORM_DIR));
            zipFile.delete();
            CrashLogUtil.setCrashTime(context, -1);
        }

        @Override
        public void aborted() {
            Logger.info("CrashHandler", "FTP Data Transfer aborted");
        }
    };

    /**
     * Runs on the shared thread pool, so uploadCrashLog returns before the transfer ends. It
     * connects, logs in, enters ftpDir, creates or reuses a per-day subfolder and uploads the
     * file. The connection is closed in finally whether or not the upload succeeds.
     */
    private void uploadFTP(final File uploadFile) {
        ThreadPoolManager.getInstance().execute(() -> {
            FTPClient ftpClient = new FTPClient();
            try {
                ftpClient.connect(ftpServer);
                ftpClient.login(ftpUsername, ftpPassword);
                ftpClient.changeDirectory(ftpDir);
                // The zip name begins with the crash directory name, for example
                // "<yyyy-MM-dd>-<HH-mm-ss>-{uuid}.zip". Its first ten characters are therefore the
                // date.
                String newDirName = uploadFile.getName().substring(0, "yyyy-MM-dd".length());
                if (!isExistDir(ftpClient.list(), newDirName)) {
                    ftpClient.createDirectory(newDirName);
                }
                ftpClient.changeDirectory(newDirName);

                Logger.info("CrashHandler", "start upload to ftp");
                ftpClient.upload(uploadFile, crashListener);
            } catch (Exception e) {
                Logger.error("CrashHandler", "", e);
            } finally {
                try {
                    if (ftpClient.isConnected()) {
                        ftpClient.disconnect(true);
                    }
                } catch (Exception e) {
                    Logger.error("CrashHandler", "", e);
                }
            }
        });
    }

    /**
     * Returns false for a null listing or an empty name, so uploadFTP then tries to create the
     * folder.
     */
    private boolean isExistDir(FTPFile[] ftpFiles, String dirName) {
        if (ftpFiles == null || TextUtils.isEmpty(dirName)) {
            return false;
        }

        for (FTPFile ftpFile : ftpFiles) {
            // Only a directory counts, so a plain file with the same name does not.
            if (ftpFile.getType() == FTPFile.TYPE_DIRECTORY && ftpFile.getName().equals(dirName)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Deletes depth-first, emptying a directory before deleting it, because File.delete fails on a
     * non-empty directory. Errors are logged and the rest of the tree is left as is.
     */
    private void deleteDir(File file) {
        try {
            if (file.isFile()) {
                file.delete();
            } else if (file.isDirectory()) {
                File[] childFiles = file.listFiles();
                if (childFiles == null || childFiles.length == 0) {
                    file.delete();
                    return;
                }
                for (int i = 0; i < childFiles.length; i++) {
                    deleteDir(childFiles[i]);
                }
                file.delete();
            }
        } catch (Exception e) {
            Logger.error("CrashHandler", "", e);
        }
    }
}

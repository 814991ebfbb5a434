// Stand-in for the native meeting engine's bootstrap (JNI library behind com.drabefen.nativeapi):
// keeps the paths and the config.xml text the app hands over; the engine itself is MeetingServer.
// Like the engine, it keeps a day's log under <external storage>/log/<yyyy-MM-dd>/, the folder the
// feedback and crash-log uploads collect.
package com.drabefen.nativeapi.interfaces;

import android.os.Environment;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class MeetingCore {

    public enum MeetingCorePlatform {
        App
    }

    private static final MeetingCore instance = new MeetingCore();

    private String configXml = "";
    private String libPath;
    private String dataPath;
    private MeetingCorePlatform platform;

    public static MeetingCore getInstance() {
        return instance;
    }

    public synchronized void init(String libPath, String configXml, String dataPath, MeetingCorePlatform platform) {
        this.libPath = libPath;
        this.configXml = configXml == null ? "" : configXml;
        this.dataPath = dataPath;
        this.platform = platform;
        log("init " + platform + ", data path " + dataPath);
    }

    /** Appends a line to today's engine log. */
    static void log(String line) {
        Date now = new Date();
        File dir = new File(Environment.getExternalStorageDirectory(),
                "log" + File.separator + new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(now));
        if (!dir.exists() && !dir.mkdirs()) {
            return;
        }
        try (FileWriter writer = new FileWriter(new File(dir, "meetingcore.log"), true)) {
            writer.write(new SimpleDateFormat("HH:mm:ss.SSS", Locale.US).format(now) + " " + line + "\n");
        } catch (IOException e) {
            // the log is best effort, as the engine's is
        }
    }

    synchronized String getConfigXml() {
        return configXml;
    }
}

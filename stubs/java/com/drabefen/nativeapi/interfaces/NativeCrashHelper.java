// Stand-in for the native crash-dump handler: there is no native code to crash, so it only
// checks the dump directory and keeps the callback.
package com.drabefen.nativeapi.interfaces;

import java.io.File;
import java.lang.reflect.Method;

public class NativeCrashHelper {

    private static final NativeCrashHelper instance = new NativeCrashHelper();

    private String dumpDir;
    private Method callback;

    public static NativeCrashHelper getInstance() {
        return instance;
    }

    /** 0 on success, -1 when the directory is unusable. */
    public synchronized int initHelper(String dumpDir, Method callback) {
        if (dumpDir == null || !new File(dumpDir).isDirectory()) {
            return -1;
        }
        this.dumpDir = dumpDir;
        this.callback = callback;
        return 0;
    }
}

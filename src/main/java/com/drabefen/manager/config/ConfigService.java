/*
 * Keeps one shared ConfigEntity for the whole process. loadConfig overwrites its fields from the
 * named preferences and returns that same object, and saveConfig writes its current fields back.
 * Callers change the object they get from getConfigEntityInstance or loadConfig, then call
 * saveConfig. Each load replaces every field, so unsaved edits are lost. Both calls must use the
 * same preferences name, or null for the default.
 */
package com.drabefen.manager.config;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Reads and writes ConfigEntity in the SharedPreferences named after the configuration; a null name
 * uses the default configuration name.
 */
public class ConfigService {

    private static final String DEFAULT_CONFIG_NAME = "android_server_config";
    private static final ConfigEntity entity = new ConfigEntity();

    public static ConfigEntity getConfigEntityInstance() {
        return entity;
    }

    public static ConfigEntity loadConfig(String name, Context context) {
        SharedPreferences sp = prefs(name, context);
        // A fresh entity supplies the defaults for keys never saved, so a first load gives, for
        // example, videoSize "640*480" and isSaveDefaultServer true.
        ConfigEntity def = new ConfigEntity();
        entity.isSaveDefaultServer = sp.getBoolean("isSaveDefaultServer", def.isSaveDefaultServer);
        entity.serverIp = sp.getString("serverIp", def.serverIp);
        entity.videoFrameRate = sp.getInt("videoFrameRate", def.videoFrameRate);
        entity.videoBitrate = sp.getInt("videoBitrate", def.videoBitrate);
        entity.codec = sp.getInt("codec", def.codec);
        entity.videoSize = sp.getString("videoSize", def.videoSize);
        entity.denoise = sp.getInt("denoise", def.denoise);
        entity.showSysTime = sp.getInt("showSysTime", def.showSysTime);
        entity.upsideDown = sp.getInt("upsideDown", def.upsideDown);
        entity.encoderMode = sp.getInt("encoderMode", def.encoderMode);
        entity.roomID = sp.getLong("roomID", def.roomID);
        entity.isConfigValid = sp.getBoolean("isConfigValid", def.isConfigValid);
        return entity;
    }

    public static void saveConfig(String name, Context context) {
        // The key names must match those in loadConfig. apply queues the write to disk and returns
        // without waiting for it.
        prefs(name, context).edit()
                .putBoolean("isSaveDefaultServer", entity.isSaveDefaultServer)
                .putString("serverIp", entity.serverIp)
                .putInt("videoFrameRate", entity.videoFrameRate)
                .putInt("videoBitrate", entity.videoBitrate)
                .putInt("codec", entity.codec)
                .putString("videoSize", entity.videoSize)
                .putInt("denoise", entity.denoise)
                .putInt("showSysTime", entity.showSysTime)
                .putInt("upsideDown", entity.upsideDown)
                .putInt("encoderMode", entity.encoderMode)
                .putLong("roomID", entity.roomID)
                .putBoolean("isConfigValid", entity.isConfigValid)
                .apply();
    }

    private static SharedPreferences prefs(String name, Context context) {
        // MODE_PRIVATE keeps the preferences file private to this app.
        return context.getSharedPreferences(name == null ? DEFAULT_CONFIG_NAME : name, Context.MODE_PRIVATE);
    }
}

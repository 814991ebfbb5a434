/*
 * Wraps one private SharedPreferences file as a process-wide singleton that reads and writes int,
 * boolean and string values by key. init must run once with a Context before getInstance, which
 * throws otherwise. The constructor keeps the preferences and one shared Editor in static fields.
 * Each setter writes through that editor and commits synchronously, so the value is saved when the
 * call returns.
 */
package com.pelravex.stroke.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * 使用轻量级存储，SharedPreferences
 */

public class MyPreferenceManager {
    private static MyPreferenceManager mPreferencemManager;
    private static SharedPreferences mSharedPreferences;
    private static SharedPreferences.Editor editor;
    public static final String PREFERENCE_NAME = "saveInfo";

    /**
     * Later calls are ignored, so the first Context passed decides which storage is used.
     */
    public static synchronized void init(Context cxt){
        if (mPreferencemManager == null){
            mPreferencemManager = new MyPreferenceManager(cxt);
        }
    }

    public static synchronized MyPreferenceManager getInstance(){
        if (mPreferencemManager == null){
            throw new RuntimeException("please init first!");
        }
        return mPreferencemManager;
    }

    private MyPreferenceManager(Context cxt){
        mSharedPreferences = cxt.getSharedPreferences(PREFERENCE_NAME, Context.MODE_PRIVATE);
        editor = mSharedPreferences.edit();
    }

    public static final String KEY_DOWNLOAD_ID = "KEY_DOWNLOAD_ID";
    public static final String KEY_TOKEN = "KEY_TOKEN";
    public static final String KEY_NAME = "KEY_NAME";
    public static final String KEY_PASS = "KEY_PASS";
    public static final String KEY_ACCID = "KEY_ACCID";
    public static final String KEY_MYINFO_CACHE = "KEY_MYINFO_CACHE";
    public static final String KEY_AUTO_UPDATE = "KEY_AUTO_UPDATE";


    /**
     * Returns -1 when the key is absent, so a missing key cannot be told apart from a stored -1.
     */
    public int getIntCache(String key) {
        return mSharedPreferences.getInt(key, -1);
    }

    public void setIntCache(String key, int cache) {
        editor.putInt(key, cache);
        editor.commit();
    }

    public boolean getBooleanCache(String key) {
        return mSharedPreferences.getBoolean(key, false);
    }

    public void setBooleanCache(String key, boolean cache) {
        editor.putBoolean(key, cache);
        editor.commit();
    }


    /**
     * A missing key reads as an empty string.
     */
    public String getStringCache(String key) {
        return mSharedPreferences.getString(key, "");
    }

    public void setStringCache(String key, String cache) {
        editor.putString(key, cache);
        editor.commit();
    }


    //根据key删除资源
    public void removeByKey(String key) {
        editor.remove(key);
        editor.commit();
    }
}

/*
 * Joins string or string-resource arguments into one message and shows it through a single reused
 * static Toast, whose text is replaced on each call. show uses the MyApplication instance.
 * loopShow is for threads that have no looper, and debugShow shows only when UtilBase reports
 * debug mode.
 */
package com.pelravex.stroke.utils;

import android.os.Looper;
import android.widget.Toast;

import com.pelravex.stroke.MyApplication;

public class ToastUtils {
    private static Toast toast;
    public static void show(String...text) {
        StringBuilder stringBuilder=new StringBuilder();
        for (String aText : text) {
            stringBuilder.append(aText);
        }
        if(toast == null) {
            toast=Toast.makeText(MyApplication.getInstance().getApplicationContext(), stringBuilder.toString(), Toast.LENGTH_SHORT);
        }else{
            toast.setText(stringBuilder.toString());
        }
        toast.show();
    }

    public static void loopShow(String...text){
        // Looper.prepare throws if the thread already has a looper, so this suits only a worker
        // thread's first call. After that the thread stays inside loop, handling messages.
        Looper.prepare();
        StringBuilder stringBuilder=new StringBuilder();
        for (String aText : text) {
            stringBuilder.append(aText);
        }
        if(toast == null) {
            toast=Toast.makeText(UtilBase.getAppContext(), stringBuilder.toString(), Toast.LENGTH_SHORT);
        }else{
            toast.setText(stringBuilder.toString());
        }
        // Looper.loop() blocks, so the toast must be shown before it
        toast.show();
        Looper.loop();
    }

    public static void debugShow(String... string){
        if(UtilBase.isDebug()){
            ToastUtils.show(string);
        }
    }

    public static void show(int...string) {
        StringBuilder stringBuilder=new StringBuilder();
        for (int aText : string) {
            stringBuilder.append(TextUtil.getString(aText));
        }
        ToastUtils.show(stringBuilder.toString());
    }
}

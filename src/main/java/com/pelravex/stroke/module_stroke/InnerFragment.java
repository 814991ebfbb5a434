/*
 * Base fragment whose helpers forward next-step, progress-dialog and toast calls to the host
 * activity when it is a StrokeContent. With any other host, every helper does nothing. isEmpty
 * also returns false in that case, even for empty content.
 */
package com.pelravex.stroke.module_stroke;

import android.app.Activity;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.widget.Toast;

public abstract class InnerFragment extends Fragment{
    protected String TAG = getClass().getSimpleName();
    /**
     * Returns true by default; a subclass in this package can override it.
     */
    boolean userFinish() {
        return true;
    }

    public void goNext(Activity activity) {
        if (activity instanceof StrokeContent)
            ((StrokeContent) activity).goNext();

    }



    public void showPogress(Activity activity, String msg) {
        if (activity instanceof StrokeContent)
            ((StrokeContent) activity).showProgressDialog(msg);
    }


    public void disPogress(Activity activity) {
        if (activity instanceof StrokeContent)
            ((StrokeContent) activity).disProgressDialog();
    }




    public void Toast(Activity activity, String msg) {
        if (activity instanceof StrokeContent)
            ((StrokeContent) activity).Toast(msg);
    }

    /**
     * Reports empty content by toasting the hint with its full-width colon removed. For example,
     * "姓名：" becomes "姓名为必填项". It returns true only for a StrokeContent host and empty content.
     */
    public boolean isEmpty(Activity activity, String content, String hint) {
        if (activity instanceof StrokeContent)
            if (TextUtils.isEmpty(content)) {
                Toast.makeText(activity, (hint.contains("：") ? hint.replace("：", "") : hint) + "为必填项", Toast.LENGTH_SHORT).show();
                return true;
            } else {
                return false;
            }
        return false;
    }

}

/*
 * Shared base for activities: it stores the activity in mContext and provides short toasts and one
 * reused progress dialog that the user cannot cancel.
 */
package com.pelravex.stroke.base_module;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.res.Configuration;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.widget.Toast;

public class BaseActivity extends AppCompatActivity {
	protected String TAG = getClass().getSimpleName(); //打印log类型
	protected Activity mContext;
	protected ProgressDialog pdialog = null; //进度框

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// mContext is set only here, so subclasses can rely on it after their call to
		// super.onCreate.
		mContext = this;
	}

	public void Toast(String msg) {
		Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
	}

	public void showTip(int stringRes) {
		Toast(getString(stringRes));
	}

	public void showProgressDialog(String msg) {
		// The dialog is built on the first call and reused; later calls only change its message
		// and show it again.
		if (null == pdialog) {
			pdialog = new ProgressDialog(this);
		}
		pdialog.setCancelable(false);
		pdialog.setMessage(msg);
		pdialog.show();
	}

	public void disProgressDialog() {
		// Does nothing if no dialog has been shown yet, because pdialog stays null until
		// showProgressDialog runs.
		if (pdialog != null) {
			pdialog.dismiss();
		}
	}

	/**
	 * Tells whether the device is a tablet, that is, its screen size is large or above.
	 */
	public boolean isTabletDevice(Context context) {
		// The mask keeps only the size bits, so large and xlarge screens count as tablets while
		// small and normal screens do not.
		return (context.getResources().getConfiguration().screenLayout
				& Configuration.SCREENLAYOUT_SIZE_MASK) >= Configuration.SCREENLAYOUT_SIZE_LARGE;
	}
}

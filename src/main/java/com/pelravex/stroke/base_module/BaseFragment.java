/*
 * Base fragment giving subclasses a log tag taken from the runtime class name, one reusable
 * non-cancelable progress dialog, and a long toast.
 */
package com.pelravex.stroke.base_module;

import android.app.ProgressDialog;
import android.support.v4.app.Fragment;
import android.widget.Toast;

public class BaseFragment extends Fragment {
	protected String TAG = getClass().getSimpleName(); //打印log类型
	protected ProgressDialog pdialog = null; //进度框

	protected void showProgressDialog(String msg) {
		// Created once from the activity of the first call and reused after that.
		if (null == pdialog) {
			pdialog = new ProgressDialog(getActivity());
		}
		pdialog.setCancelable(false);
		pdialog.setMessage(msg);
		pdialog.show();
	}

	protected void disProgressDialog() {
		if (pdialog != null) {
			pdialog.dismiss();
		}
	}

	protected void showTip(String msg) {
		if (getActivity() != null) {
			Toast.makeText(getActivity(), msg, Toast.LENGTH_LONG).show();
		}
	}
}

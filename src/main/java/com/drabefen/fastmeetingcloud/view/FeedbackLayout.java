/*
 * A feedback form with a description field, an optional phone field, a length counter, and a send
 * button enabled only when StringUtils.isEmptyChat rejects the description. Sending is throttled
 * and requires a network; the text is filtered through deEmoji. On a pool thread, Feedback then
 * builds the XML, zips the logs and uploads over FTP. Results reach UIHanlder on the constructing
 * thread, which replaces the progress dialog with a success or a failure dialog. Failure offers
 * retry or cancel; success, the back button and the hardware back key all call
 * FeedbackListener.onBack.
 */
package com.drabefen.fastmeetingcloud.view;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.drabefen.fastmeetingcloud.R;
import com.drabefen.fastmeetingcloud.dialog.NoNetDialog;
import com.drabefen.fastmeetingcloud.model.Feedback;
import com.drabefen.log.Logger;
import com.drabefen.manager.model.ThreadPoolManager;
import com.drabefen.manager.util.InputUtils;
import com.drabefen.manager.util.NetUtils;
import com.drabefen.manager.util.StringUtils;
import com.drabefen.manager.util.UiHelper;
import com.drabefen.nativeapi.interfaces.UserManager;
import com.wbtech.ums.UmsAgent;

/**
 * 问题反馈布局
 */

public class FeedbackLayout extends RelativeLayout implements View.OnClickListener {

    /**
     * Tag passed to Logger when the upload chain throws.
     */
    private static final String TAG = "FeedbackLayout";

    /**
     * Used for inflation, for building the dialogs, and for finding the host activity through
     * UiHelper.scanForActivity.
     */
    private Context context;

    /**
     * 返回按钮
     */
    private ImageView btnBack;

    /**
     * 发送按钮
     */
    private Button btnSend;

    /**
     * 问题描述输入框
     */
    private EditText edtTxtFeedback;

    /**
     * 电话号码输入框
     */
    private EditText edtTxtPhoneNumber;

    /**
     * 输入文本长度指示器
     */
    private TextView tvNumber;

    /**
     * 发送反馈成功提示按钮
     */
    private Button btnFeedbackOK;

    /**
     * 发送反馈失败重试按钮
     */
    private Button btnTryoutFeedback;

    /**
     * 发送反馈失败取消按钮
     */

    private Button btnCancel;

    /**
     * 发送问题反馈的页面信息
     */
    private Feedback feedBack;

    /**
     * 页面切换时判断是否在会中状态
     */
    private boolean isInMeeting = false;

    /**
     * 数据发送进程控制对话框
     */
    private android.app.ProgressDialog progressDialog;

    /**
     * 反馈失败的提示对话框
     */
    private Dialog feedbackFailDialog;

    /**
     * 反馈成功的提示对话框
     */
    private Dialog feedbackSuccessDialog;

    /**
     * Created without a Looper, so it is bound to the constructing thread's looper. Messages
     * HANLDER_MSG_FAIL and HANLDER_MSG_COMPLETED of Feedback are handled there.
     */
    private UIHanlder hanlder;

    /**
     * 无网络对话框
     */
    private NoNetDialog noNetDialog;

    /**
     * 界面切换接口
     */
    private FeedbackListener feedbackListener;

    /**
     * 记录最后一次点击发送按钮的时间
     */
    private long lastClickSendTimeMillis = 0;

    /**
     * Without a listener, the back actions and the success OK only close dialogs.
     */
    public void setFeedbackListener(FeedbackListener feedbackListener) {
        this.feedbackListener = feedbackListener;
    }

    public FeedbackLayout(Context context) {
        this(context, null);
    }

    /**
     * The other constructors all route here, so every path inflates and wires the form; their
     * defStyle arguments are ignored.
     */
    public FeedbackLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initView();
        initData();
    }

    public FeedbackLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        this(context, attrs);
    }

    public FeedbackLayout(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        this(context, attrs);
    }

    private void initView() {
        // Inflated with attachToRoot true, so the returned view is this layout itself and the
        // children are looked up on it.
        View rootView =
                LayoutInflater.from(context).inflate(R.layout.view_feedback_layout, this,
                        true);

        btnBack = (ImageView) rootView.findViewById(R.id.btn_back);
        btnSend = (Button) rootView.findViewById(R.id.btn_send);
        edtTxtFeedback = (EditText) rootView.findViewById(R.id.edtTxt_feedback);
        edtTxtPhoneNumber = (EditText) rootView.findViewById(R.id.edtTxt_phone);
        tvNumber = (TextView) rootView.findViewById(R.id.tv_number);

    }

    private void initData() {
        btnBack.setOnClickListener(this);
        btnSend.setOnClickListener(this);
        edtTxtFeedback.addTextChangedListener(editTextWatcher);
        // A single Feedback instance is reused for every send, including retries.
        feedBack = new Feedback(context);

        progressDialog = new android.app.ProgressDialog(context);
        // Not cancelable, so the spinner stays until UIHanlder dismisses it when a result arrives.
        progressDialog.setCancelable(false);
        progressDialog.setMessage(context.getString(R.string.sending));

        // Created on the constructor's thread, which is where its messages are handled.
        hanlder = new UIHanlder();

        feedbackSuccessDialog = new Dialog(context, R.style.inputRoomPasswordDialog);
        feedbackSuccessDialog.setContentView(R.layout.dialog_feedback_success);
        btnFeedbackOK = (Button) feedbackSuccessDialog.findViewById(R.id.btn_ok);
        btnFeedbackOK.setOnClickListener(this);

        feedbackFailDialog = new Dialog(context, R.style.inputRoomPasswordDialog);
        feedbackFailDialog.setContentView(R.layout.dialog_feedback_fail);
        btnTryoutFeedback = (Button) feedbackFailDialog.findViewById(R.id.btn_tryout);
        btnCancel = (Button) feedbackFailDialog.findViewById(R.id.btn_cancel);
        btnTryoutFeedback.setOnClickListener(this);
        btnCancel.setOnClickListener(this);

        noNetDialog = new NoNetDialog(context, R.style.inputRoomPasswordDialog);
    }

    @Override
    public void onClick(View v) {
        int viewId = v.getId();
        if (viewId == R.id.btn_back) {
            if (null != feedbackListener) {
                feedbackListener.onBack();
            }
        } else if (viewId == R.id.btn_send) {
            UmsAgent.onEvent(context,"feedback_send");
            startSendFeedback();

        } else if (viewId == R.id.btn_ok) {
            // Dialogs are dismissed only while the host activity is active, but onBack is called
            // either way.
            if (isActivityActive()) {
                feedbackSuccessDialog.dismiss();
            }
            // 描述发送成功后直接退出意见反馈界面
            if (null != feedbackListener) {
                feedbackListener.onBack();
            }

        } else if (viewId == R.id.btn_cancel) {
            if (isActivityActive()) {
                feedbackFailDialog.dismiss();
            }

        } else if (viewId == R.id.btn_tryout) {
            if (isActivityActive()) {
                feedbackFailDialog.dismiss();
            }
            // A retry passes through the same 500 ms throttle as the send button.
            startSendFeedback();
        }
    }

    public void setIsInMeeting(boolean isInMeetting) {
        isInMeeting = isInMeetting;
    }

    /**
     * 清空已编辑的内容
     */
    public void clearEditContent() {
        if (edtTxtFeedback != null && edtTxtPhoneNumber != null) {
            edtTxtFeedback.getText().clear();
            edtTxtPhoneNumber.getText().clear();
            edtTxtFeedback.requestFocus();
        }


    }

    private boolean isActivityActive() {
        // Resolves the Activity behind context before asking UiHelper whether it is active.
        Context activity = UiHelper.scanForActivity(context);
        return UiHelper.isActivityActive(activity);
    }

    @SuppressLint("HandlerLeak")
    private class UIHanlder extends Handler {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            // Results that arrive after the activity stops being active are dropped, and no dialog
            // is touched.
            if (!isActivityActive()) {
                return;
            }

            switch (msg.what) {
                // 上传失败
                case Feedback.HANLDER_MSG_FAIL:
                    // Both result cases close the progress dialog opened by startSendFeedback
                    // before showing their own dialog.
                    progressDialog.dismiss();
                    feedbackFailDialog.show();
                    break;
                // 发送成功
                case Feedback.HANLDER_MSG_COMPLETED:
                    progressDialog.dismiss();
                    feedbackSuccessDialog.show();
                    break;
                default:
                    break;
            }
        }

    }

    /**
     * 开始发送反馈请求
     */

    private void startSendFeedback() {

        // 防止频繁点击发送
        long time = System.currentTimeMillis();
        // A click counts only if more than 500 ms have passed since the last accepted click. For
        // example, after a click accepted at 10000 ms, a click at 10400 is dropped (400 ≤ 500) and
        // one at 10600 is accepted. Because the field starts at 0, the first click always passes.
        if (time - lastClickSendTimeMillis > 500) {
            lastClickSendTimeMillis = System.currentTimeMillis();
        } else {
            return;
        }

        InputUtils.hideSoftInput(context, btnSend);

        boolean isNetworkConnected = NetUtils.isNetworkAvailable();
        if (!isNetworkConnected) {
            // 网络无连接
            noNetDialog.show();
            // With no network there is no progress dialog and no upload.
            return;

        } else {
            // 网络有连接
            progressDialog.show();
        }

        // The text is read here on the UI thread; only the finished strings are handed to the
        // worker.
        String feedback = edtTxtFeedback.getText().toString();
        // An empty description gives null, and text made only of removed characters gives "". Both
        // end in the failure message below instead of an upload.
        final String helloFeedback = deEmoji(feedback);

        String edtPhoneText = edtTxtPhoneNumber.getText().toString();
        String phone = "";
        // An empty phone stays "" rather than null, because deEmoji turns empty input into null.
        if (!edtPhoneText.isEmpty()) {
            phone = deEmoji(edtPhoneText);
        }

        final String finalPhone = phone;

        // Runs off the UI thread, and uploadFTP is given the handler to report through. Any
        // Throwable from the three steps, or an empty description, sends HANLDER_MSG_FAIL instead,
        // which closes the progress dialog.
        ThreadPoolManager.getInstance().execute(() -> {
            if (!TextUtils.isEmpty(helloFeedback)) {
                try {
                    feedBack.createFeedbackXML(helloFeedback, finalPhone,
                            "User Feedback", isInMeeting ? UserManager.getInstance().getLocalUser() : null);
                    feedBack.zipLogFile();
                    feedBack.uploadFTP(hanlder);
                } catch (Throwable t) {
                    Logger.error(TAG, t);
                    hanlder.sendEmptyMessage(Feedback.HANLDER_MSG_FAIL);
                }
            } else {
                hanlder.sendEmptyMessage(Feedback.HANLDER_MSG_FAIL);
            }
        });
    }

    /**
     * 剔除表情符
     */
    private String deEmoji(String source) {
        // Returns null for null or empty input; otherwise it keeps each char that isNoEmoji
        // accepts.
        if (TextUtils.isEmpty(source)) {
            return null;
        } else {
            StringBuffer buf = new StringBuffer();
            int len = source.length();
            for (int i = 0; i < len; i++) {
                // Filters UTF-16 chars one at a time. Both halves of a surrogate pair
                // (0xD800–0xDFFF) are dropped, so any character outside the Basic Multilingual
                // Plane disappears whole; for example, "ok👍" becomes "ok".
                char codePoint = source.charAt(i);
                if (isNoEmoji(codePoint)) {
                    buf.append(codePoint);
                }
            }
            return buf.toString();
        }
    }

    /**
     * 判断是不是表情字符
     */
    private boolean isNoEmoji(char codePoint) {
        // Keeps NUL, tab, LF, CR and the ranges 0x20–0xD7FF and 0xE000–0xFFFD. Other control
        // characters, surrogates, 0xFFFE and 0xFFFF are removed.
        return (codePoint == 0x0 || codePoint == 0x9 || codePoint == 0xA
                || codePoint == 0xD || between(codePoint, 0x20, 0xD7FF)
                || between(codePoint, 0xE000, 0xFFFD)
                || between(codePoint, 0x10000, 0x10FFFF));
    }

    /**
     * 判断代码点是否在某个范围内
     */
    private boolean between(int codePoint, int lower, int upper) {
        // Both bounds are inclusive.
        return codePoint >= lower && codePoint <= upper;
    }

    // 问题描述输入框的文本更改事件的监听实现
    private TextWatcher editTextWatcher = new TextWatcher() {

        @Override
        public void onTextChanged(CharSequence arg0, int arg1, int arg2, int arg3) {
        }

        @Override
        public void beforeTextChanged(CharSequence arg0, int arg1, int arg2, int arg3) {
        }

        @Override
        public void afterTextChanged(Editable arg0) {
            // The counter shows the current length against 400, for example "37/400".
            int len = edtTxtFeedback.length();

            // 同步更新输入字数
            tvNumber.setText(len + "/400");

            String tStr = arg0.toString();
            // Send stays disabled while StringUtils.isEmptyChat accepts the text as empty.
            if (StringUtils.isEmptyChat(tStr)) {
                btnSend.setEnabled(false);

            } else {
                btnSend.setEnabled(true);
            }
        }
    };

    /**
     * 在手机物理返回键返回时调用
     */

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the first back key event triggers onBack, not auto-repeats, and the key is consumed
        // even when no listener is set.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            if (null != feedbackListener) {
                feedbackListener.onBack();
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * 界面切换监听接口，通过返回键返回到其他界面
     */
    public interface FeedbackListener {
        /**
         * Called for the back button, the hardware back key, and after the success dialog is
         * confirmed.
         */
        void onBack();
    }

}

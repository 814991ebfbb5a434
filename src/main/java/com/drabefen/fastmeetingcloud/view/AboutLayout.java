/*
 * A settings "about" panel that shows the app version and an update red dot, and runs a manual
 * update check. A tap on the check-upgrade row disables the row, shows a shared progress dialog
 * and calls CheckUpdateManager.checkUpdate. Every callback result dismisses that dialog, and the
 * dialog's dismiss listener makes the row clickable again. A found update sets the updatable flag,
 * shows the red dot and opens a private or public update dialog. A tap on the service-phone row
 * opens a confirmation dialog, and confirming it dials only when the SIM is ready. The privacy
 * button opens a web page in a browser.
 */
package com.drabefen.fastmeetingcloud.view;

import android.app.Activity;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.net.Uri;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.drabefen.fastmeetingcloud.R;
import com.drabefen.fastmeetingcloud.dialog.PrivateUpdateDialog;
import com.drabefen.fastmeetingcloud.dialog.PublicUpdateDialog;
import com.drabefen.fastmeetingcloud.dialog.SureDialog;
import com.drabefen.fastmeetingcloud.domain.GlobalData;
import com.drabefen.fastmeetingcloud.model.login.ServerManager;
import com.drabefen.fastmeetingcloud.model.update.CheckUpdateHelper;
import com.drabefen.fastmeetingcloud.model.update.CheckUpdateManager;
import com.drabefen.fastmeetingcloud.model.update.UpdateResponse;
import com.drabefen.fastmeetingcloud.util.AndroidUiHelper;
import com.drabefen.fastmeetingcloud.util.ToastUtils;
import com.drabefen.log.Logger;
import com.wbtech.ums.UmsAgent;

/**
 * 类描述：关于界面
 */

public class AboutLayout extends RelativeLayout implements View.OnClickListener {

    private static final String TAG = "AboutLayout";

    private RelativeLayout rlCheckUpgrade;
    private RelativeLayout rlServicePhone;
    private TextView tvVersion;
    private TextView tvPhoneNumber;

    private ImageView ivRedPoint;
    private TextView copyrightText;
    private Button btnPrivacy;

    /**
     * Used for inflating, strings and dialogs; showUpdateDialog casts it to Activity, so this view
     * must be constructed with an Activity context.
     */
    private Context context;

    /**
     * Created once and reused for every check; its dismiss listener is what re-enables the upgrade
     * row.
     */
    private CheckUpdateProgressDialog checkUpdateDialog;
    private SureDialog callSureDialog;

    public AboutLayout(Context context) {
        this(context, null);
    }

    /**
     * initView must run before initData, because initData attaches listeners to views found in
     * initView and reads them.
     */
    public AboutLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initView();
        initData();
    }

    private void initView() {
        View aboutView = LayoutInflater.from(context).inflate(R.layout.view_about_layout, this, true);
        rlCheckUpgrade = aboutView.findViewById(R.id.rl_check_upgrade);
        rlServicePhone = aboutView.findViewById(R.id.rl_service_phone);
        tvVersion = aboutView.findViewById(R.id.tv_version);
        tvPhoneNumber = aboutView.findViewById(R.id.tv_service_phone);
        ivRedPoint = aboutView.findViewById(R.id.iv_upgrade_red_point);
        copyrightText = aboutView.findViewById(R.id.about_copyright_text);
        btnPrivacy = aboutView.findViewById(R.id.btn_privacy);

        // Whatever this check sets, the next statement sets the privacy button to GONE, so it ends
        // up hidden on every server.
        if (!ServerManager.getInstance().isCurFMServer()) {
            btnPrivacy.setVisibility(View.INVISIBLE);
        }
        //隐藏隐私按钮
        btnPrivacy.setVisibility(View.GONE);
        //隐藏电话号码
        rlServicePhone.setVisibility(GONE);

        copyrightText.setVisibility(View.INVISIBLE);
    }

    private void initData() {
        rlCheckUpgrade.setOnClickListener(this);
        rlServicePhone.setOnClickListener(this);
        btnPrivacy.setOnClickListener(this);
        displayAPPVersion();
        // The red dot starts from the stored updatable state, before this view runs any check.
        boolean updatable = CheckUpdateManager.isUpdatable();
        setRedPointVisibility(updatable);
        // The call confirmation dialog is built once, and its sure callback leads to
        // callServicePhone.
        callSureDialog = new SureDialog(context, R.style.inputRoomPasswordDialog);
        callSureDialog.setClickListener(callSureClick);
        initCheckUpdateProgressDialog();
    }

    private void initCheckUpdateProgressDialog() {
        checkUpdateDialog = new CheckUpdateProgressDialog(context);
        // Every callback in checkUpdate dismisses the dialog, so this one place restores
        // clickability after success, failure and cancel.
        checkUpdateDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                rlCheckUpgrade.setClickable(true);
            }
        });

        // A back press only relabels the dialog and marks it as canceling; closing it is left to
        // the callbacks in checkUpdate.
        checkUpdateDialog.setOnBackPressedCallback(new CheckUpdateProgressDialog.OnBackPressedCallback() {
            @Override
            public void onBackPressed() {
                // 点击返回键取消版本检查
                checkUpdateDialog.setMessage(context.getString(R.string.cancel_check_update_tips));
                checkUpdateDialog.setCanceling(true);
                CheckUpdateManager.cancelCheckUpdate();
            }
        });
    }

    @Override
    protected void onConfigurationChanged(Configuration newConfig) {
        // Only portrait and landscape reapply the margin; an undefined orientation skips it.
        if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT
                || newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            setPrivacyBtnMarginBottom();
        }
    }

    /**
     * The cast requires btnPrivacy's parent in view_about_layout to be a LinearLayout, otherwise
     * it throws ClassCastException.
     */
    public void setPrivacyBtnMarginBottom() {
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) btnPrivacy
                .getLayoutParams();
        params.bottomMargin = getResources().getDimensionPixelOffset(
                R.dimen.marginBottom);
        btnPrivacy.setLayoutParams(params);

    }

    public void setUpdateItemVisibility(int visibility) {
    }
    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.rl_check_upgrade) { //检测版本背景
            onCheckUpdate();
        } else if (id == R.id.rl_service_phone) { //客服电话背景
            // The dialog is shown before its message is set; the message joins the callSure text,
            // ":", the displayed number and "?".
            callSureDialog.show();
            callSureDialog.setMessage(context.getString(R.string.callSure) + ":"
                    + tvPhoneNumber.getText().toString() + "?");
        } else if (id == R.id.btn_privacy) {
            UmsAgent.onEvent(context, "setting_about_privacy");
            startPrivacyActivity();
        }
    }

    private void onCheckUpdate() {
        // The clickable flag guards a check in flight: a second tap during a check does nothing
        // until the progress dialog is dismissed.
        if (rlCheckUpgrade.isClickable()) {
            rlCheckUpgrade.setClickable(false);
            checkUpdate();
        }
    }

    private void checkUpdate() {
        checkUpdateDialog.setMessage(context.getString(R.string.checkingUpdate));
        checkUpdateDialog.show();

        CheckUpdateManager.checkUpdate(new CheckUpdateManager.CheckUpdateCallBack() {
            @Override
            public void checkSuccess(UpdateResponse updateResponse) {
                checkUpdateDialog.dismiss();
                // On success the updatable flag is saved through CheckUpdateHelper and the red dot
                // is shown before the update dialog opens.
                CheckUpdateHelper.setUpdatable(true);
                setRedPointVisibility(true);
                showUpdateDialog(updateResponse);
            }

            @Override
            public void checkFail(CheckUpdateManager.CheckUpdateState errorCode) {
                checkUpdateDialog.dismiss();

                // Only LOCAL_VERSION_LATEST clears the red dot and the flag; every other failure
                // state leaves both as they were.
                switch (errorCode) {
                    case LOCAL_VERSION_LATEST:
                        showTipDialog(context.getString(R.string.noNeedUpdate));
                        setRedPointVisibility(false);
                        CheckUpdateHelper.setUpdatable(false);
                        break;
                    default:
                        showTipDialog(context.getString(R.string.checkUpdateFail));
                        break;
                }
            }

            @Override
            public void checkCanceled() {
                checkUpdateDialog.dismiss();
            }
        });
    }

    private SureDialog.ClickListener callSureClick = new SureDialog.ClickListener() {

        @Override
        public void sure(SureDialog dialog) {
            callServicePhone();
        }
    };

    /**
     * 调用客服电话
     */
    private void callServicePhone() {
        // Dialing goes ahead only for SIM_STATE_READY; any other state, such as absent or locked,
        // shows a toast.
        if (TelephonyManager.SIM_STATE_READY != getSIMStatus()) {
            ToastUtils.shortToast(context.getString(R.string.simError));
        } else {
            // The number dialed comes from the servicePhoneNumber resource, not from the text
            // shown in tvPhoneNumber.
            String phoneNumber = context.getString(R.string.servicePhoneNumber);
            AndroidUiHelper.turnToPhone(context, phoneNumber);
        }
    }

    private void startPrivacyActivity() {
        try {
            // When no app can handle this ACTION_VIEW intent, startActivity throws
            // ActivityNotFoundException, which is logged and reported with a toast.
            Uri uri = Uri.parse("http://www.vendor-site.example/Privacy.html");
            Intent privacy = new Intent(Intent.ACTION_VIEW, uri);
            context.startActivity(privacy);
        } catch (ActivityNotFoundException e) {
            Logger.error(TAG, e);
            ToastUtils.shortToast(R.string.has_no_browser);
        }
    }

    /**
     * 获取SIM卡状态
     *
     * @return SIM卡状态
     */
    private int getSIMStatus() {
        TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        return tm.getSimState();
    }

    /**
     * 显示版本号信息
     */
    private void displayAPPVersion() {
        PackageManager manager = context.getPackageManager();
        try {
            PackageInfo info = manager.getPackageInfo(context.getPackageName(), 0);
            // The version is shown with a "V" prefix: versionName "3.2.1" becomes "V3.2.1". A null
            // or empty name leaves the layout's own text.
            if (!TextUtils.isEmpty(info.versionName)) {
                tvVersion.setText("V" + info.versionName);
            }
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
    }

    /**
     * 设置版本更新的红点是否显示
     */
    private void setRedPointVisibility(boolean isShow) {
        // INVISIBLE, not GONE, keeps the red dot's space so the row does not shift when it
        // toggles.
        int visibility = isShow ? VISIBLE : INVISIBLE;
        ivRedPoint.setVisibility(visibility);
    }

    private void showUpdateDialog(UpdateResponse updateResponse) {
        // The private dialog is used only when the server is not the FM server and is an old
        // private server; every other case uses the public dialog.
        if (!ServerManager.getInstance().isCurFMServer() && GlobalData.isOldPrivateServer()) {
            PrivateUpdateDialog updateDialog = new PrivateUpdateDialog((Activity) context, R.style.inputRoomPasswordDialog);
            updateDialog.setUpdateResponse(updateResponse);
            updateDialog.show();
        } else {
            PublicUpdateDialog updateDialog = new PublicUpdateDialog((Activity) context, R.style.inputRoomPasswordDialog);
            updateDialog.setUpdateResponse(updateResponse);
            updateDialog.show();
        }
    }

    /**
     * 显示提示信息对话框
     *
     * @param strMsg 提示信息
     */
    private void showTipDialog(String strMsg) {

        // A null message becomes an empty string, so setText never receives null.
        String msg = (strMsg == null) ? "" : strMsg;

        // Each call builds a new dialog instead of caching one; dismissing it through btnOk just
        // discards it.
        final Dialog tipDialog = new Dialog(context, R.style.inputRoomPasswordDialog);
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_tip, null);
        tipDialog.setContentView(view);
        tipDialog.show();

        TextView tvTip = view.findViewById(R.id.tv_tip);
        Button btnOk = view.findViewById(R.id.btn_ok);
        tvTip.setText(msg);
        btnOk.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                tipDialog.dismiss();
            }
        });
    }
}

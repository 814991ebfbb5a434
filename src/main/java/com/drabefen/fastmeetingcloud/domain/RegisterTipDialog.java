package com.drabefen.fastmeetingcloud.domain;

import android.app.Dialog;
import android.content.Context;

import com.drabefen.fastmeetingcloud.R;

/**
 * 申请账号的提示：账号由会议管理员开通
 */
public class RegisterTipDialog extends Dialog {

    public RegisterTipDialog(Context context, int themeResId) {
        super(context, themeResId);
        setContentView(R.layout.dialog_register_tip);
        findViewById(R.id.btn_register_tip_ok).setOnClickListener(v -> dismiss());
    }
}

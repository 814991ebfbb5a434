package com.drabefen.fastmeetingcloud.domain;

import android.app.Dialog;
import android.content.Context;

import com.drabefen.fastmeetingcloud.R;

/**
 * The hint shown when applying for an account: accounts are opened by the meeting administrator.
 */
public class RegisterTipDialog extends Dialog {

    public RegisterTipDialog(Context context, int themeResId) {
        super(context, themeResId);
        setContentView(R.layout.dialog_register_tip);
        findViewById(R.id.btn_register_tip_ok).setOnClickListener(v -> dismiss());
    }
}

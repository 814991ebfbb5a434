package com.drabefen.fastmeetingcloud.view;

import android.content.Context;

import com.drabefen.fastmeetingcloud.R;

/**
 * Asks whether to save before a whiteboard is closed: "不保存" on the left, "保存" on the right.
 */
public class SaveWbDialog extends StandardDialog {

    public SaveWbDialog(Context context) {
        super(context, DialogLayout.MIDDLE_134_HEIGHT);
        setMsgText(R.string.save_wb_tip);
        setCancelButtonText(R.string.not_save);
        setOkButtonText(R.string.save);
    }
}

package com.drabefen.fastmeetingcloud.view;

import android.content.Context;

import com.drabefen.fastmeetingcloud.R;

/**
 * 关闭白板前询问是否保存: 左 "不保存", 右 "保存"
 */
public class SaveWbDialog extends StandardDialog {

    public SaveWbDialog(Context context) {
        super(context, DialogLayout.MIDDLE_134_HEIGHT);
        setMsgText(R.string.save_wb_tip);
        setCancelButtonText(R.string.not_save);
        setOkButtonText(R.string.save);
    }
}

/*
 * A dialog for a connected robot pen that first shows a menu with rename and disconnect entries
 * and, on rename, swaps to an input panel in the same window. show() always resets to the menu
 * panel, and the rename panel is reached only through dealRename(). Disconnect and a confirmed
 * rename are passed to the RobotPenModel singleton, and every click path except the rename entry
 * ends by dismissing the dialog. A text watcher keeps the OK button grey and unclickable while the
 * name field is empty.
 */
package com.drabefen.fastmeetingcloud.view;

import android.app.Activity;
import android.content.Context;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.drabefen.fastmeetingcloud.R;
import com.drabefen.fastmeetingcloud.base.BaseDialog;
import com.drabefen.fastmeetingcloud.model.DropTextWatcher;
import com.drabefen.log.Logger;
import com.drabefen.manager.robotPen.RobotPenModel;
import com.drabefen.manager.util.UiHelper;

/**
 * 连接成功的机器人的更多(断开连接和重命名)
 */
public class RobotInfoMoreDialog extends BaseDialog implements View.OnClickListener {

    @BindView(R.id.layout_robot_more_menu)
    LinearLayout layoutRobotMore;
    @BindView(R.id.layout_robot_rename)
    RelativeLayout layoutRobotRename;
    @BindView(R.id.tv_robot_edit_name)
    TextView ivRobotEditName;
    @BindView(R.id.tv_robot_disconnect)
    TextView tvRobotDisconnect;
    @BindView(R.id.robot_rename_edit)
    EditText editRobotRename;
    @BindView(R.id.robot_rename_ok)
    TextView tvRobotRenameOk;
    @BindView(R.id.robot_rename_cancel)
    TextView tvRobotRenameCancel;

    /**
     * Resolved once from the constructor context through UiHelper.scanForActivity; it supplies the
     * colours, the window whose input-method flag is cleared and the input method service.
     */
    private Activity activity;

    // 编辑框输入监听器.在编辑框无字符是显示"ok"为灰色，不可点击。
    private TextWatcher editTextWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        // Reads the field's current length instead of the callback arguments: clearing the field
        // to 0 characters greys OK and makes it unclickable, and typing a single character
        // restores the blue, clickable state.
        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            Editable edit = editRobotRename.getText();
            int strCount = edit.length();
            if (strCount <= 0) {
                tvRobotRenameOk.setClickable(false);
                tvRobotRenameOk.setTextColor(activity.getResources().getColor(R.color.textColorGrayLight));
            } else {
                tvRobotRenameOk.setClickable(true);
                tvRobotRenameOk.setTextColor(activity.getResources().getColor(R.color.textColorBlueLight));
            }
        }

        @Override
        public void afterTextChanged(Editable s) {
        }
    };

    RobotInfoMoreDialog(Context ctx) {
        super(ctx);
        activity = UiHelper.scanForActivity(ctx);

        setContentView(R.layout.dialog_robot_more);
        // Binding has to come before the init calls, because initListener() uses the bound views.
        ButterKnife.bind(this);

        initViews();
        initValues();
        initListener();
    }

    @Override
    protected void initViews() {
    }

    @Override
    protected void initValues() {
    }

    @Override
    protected void initListener() {
        editRobotRename.addTextChangedListener(editTextWatcher);
        editRobotRename.addTextChangedListener(new DropTextWatcher(editRobotRename));
        // setFilters replaces any filters already on the field, so input is capped at 16
        // characters and longer typed or pasted text is cut by the LengthFilter.
        InputFilter[] filters = {new InputFilter.LengthFilter(16)};
        editRobotRename.setFilters(filters);
        ivRobotEditName.setOnClickListener(this);
        tvRobotDisconnect.setOnClickListener(this);
        tvRobotRenameOk.setOnClickListener(this);
        tvRobotRenameCancel.setOnClickListener(this);
    }

    @Override
    public void show() {
        super.show();
        // Each show starts from the menu panel, even if the previous showing ended inside the
        // rename panel, and re-enables closing on an outside touch, which dealRename() turns off.
        setCanceledOnTouchOutside(true);

        layoutRobotMore.setVisibility(View.VISIBLE);
        layoutRobotRename.setVisibility(View.GONE);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_robot_edit_name:
                dealRename();
                break;
            case R.id.tv_robot_disconnect:
                RobotPenModel.getInstance().disConnectDevice();
                dismiss();
                break;
            // There is no break here: after sending the new name this case falls through into
            // default, which also handles the cancel button, so both hide the keyboard and close
            // the dialog.
            case R.id.robot_rename_ok:
                RobotPenModel.getInstance().editDeviceName(editRobotRename.getText().toString());
                // 继续执行：收起键盘并关闭
            default:
                // 收起输入法键盘
                InputMethodManager inputManager =
                        (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
                // The token comes from the clicked view, which belongs to this dialog's window
                // where the edit field had focus.
                inputManager.hideSoftInputFromWindow(v.getWindowToken(), 0);

                dismiss();
                break;
        }
    }

    // 重命名处理
    private void dealRename() {
        layoutRobotMore.setVisibility(View.GONE);
        layoutRobotRename.setVisibility(View.VISIBLE);
        // From here an outside tap no longer closes the dialog until the next show() turns it back
        // on.
        setCanceledOnTouchOutside(false);
        try {
            // Clears FLAG_ALT_FOCUSABLE_IM on the activity window so the soft keyboard can
            // interact normally; if the window cannot be reached, the failure is only logged and
            // the rename still proceeds.
            activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
        } catch (Exception e) {
            Logger.warn("exception", "get window failure");
        }
        // Clearing the text fires the watcher, so OK starts grey and unclickable until a name is
        // typed.
        editRobotRename.setText("");
        editRobotRename.setFocusableInTouchMode(true);
        editRobotRename.requestFocus();
        InputMethodManager inputManager =
                (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        // The field is made focusable and given focus first because showSoftInput opens the
        // keyboard only for a view that currently has focus.
        inputManager.showSoftInput(editRobotRename, 0);
    }

}

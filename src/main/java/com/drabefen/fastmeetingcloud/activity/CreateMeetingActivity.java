/*
 * Drives a form that creates a new meeting room or edits an existing one, with the mode chosen by
 * the intent action and edit mode prefilled from the room info in GlobalData. Every text change,
 * checkbox toggle and login type choice runs checkFormData, which rebuilds roomParameter and
 * enables the complete button only while the form passes isRoomParamLegal. Pressing complete sends
 * that roomParameter through HttpRequest with the create or the edit callback. Those callbacks
 * only post messages to UIHandler, which then dismisses the progress dialog and either opens
 * MeetingInfoActivity, finishes with a toast, or shows a network error.
 */
package com.drabefen.fastmeetingcloud.activity;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.drabefen.fastmeetingcloud.R;
import com.drabefen.fastmeetingcloud.callback.NoRepeatClickListener;
import com.drabefen.fastmeetingcloud.domain.GlobalData;
import com.drabefen.fastmeetingcloud.domain.GsonCommon;
import com.drabefen.fastmeetingcloud.domain.MeetingRoomInfo;
import com.drabefen.fastmeetingcloud.domain.MyRoomListManager;
import com.drabefen.fastmeetingcloud.domain.RoomParameter;
import com.drabefen.fastmeetingcloud.model.DropTextWatcher;
import com.drabefen.fastmeetingcloud.okhttp.HttpCallback;
import com.drabefen.fastmeetingcloud.okhttp.HttpRequest;
import com.drabefen.fastmeetingcloud.util.Constant;
import com.drabefen.fastmeetingcloud.util.ToastUtils;
import com.drabefen.log.Logger;
import com.drabefen.manager.application.ActivityManager;
import com.drabefen.manager.util.InputUtils;
import com.drabefen.manager.util.NetUtils;
import com.drabefen.manager.util.ScreenUtils;
import com.drabefen.manager.util.StringUtils;
import com.drabefen.manager.util.UiHelper;
import com.wbtech.ums.UmsAgent;

import java.lang.ref.WeakReference;

import okhttp3.Call;
import okhttp3.Response;

public class CreateMeetingActivity extends LinkEnterFinishActivity
    implements RadioGroup.OnCheckedChangeListener {
    private static final String TAG = "CreateMeetingActivity";

    /**
     * Text put into a password field when the loaded room already has that password set. Focusing
     * the field clears it, and createRoomParameter sends an empty password while the field still
     * holds exactly this text.
     */
    private static final String DEFAULT_PASSWORD = "h!s@t#&*(>;";

    /**
     * These values are also what initEditData passes on from the room's verifyMode, so they must
     * match the server's codes.
     */
    private static final int LOGIN_TYPE_ANON = 3;
    private static final int LOGIN_TYPE_REGISTER = 4;

    /**
     * Values of msg.what that the callbacks post and UIHandler.handleMessage dispatches on.
     */
    private static final int HANLDER_MSG_CREATE_ROOM = 1;
    private static final int HANDLER_MSG_EDIT_ROOM = 2;
    private static final int HANDLER_MSG_NET_ERROR = 3;

    private TextView tvTitle;

    private Button btnBack;
    private Button btnLoginType;
    private Button btnComplete;
    private CheckBox chairCheckBox;
    private CheckBox meetingPasswordCheckBox;

    private EditText edtTxtChairPassword;
    private EditText edtTxtRoomName;
    private EditText edtTxtMaxUserCount;
    private EditText edtTxtRoomPassword;

    private RelativeLayout rlChairPassword;
    private RelativeLayout rlMeetingPassword;
    private RelativeLayout rlEnableMeetingPassword;

    /**
     * Shown just before each request and dismissed by UIHandler when the create, error or edit
     * message arrives.
     */
    private ProgressDialog progressDialog;
    /**
     * Null whenever the form is invalid. It is rebuilt on every change, and the complete button
     * reads this copy rather than the fields.
     */
    private RoomParameter roomParameter;

    /**
     * The room id as text, set only in edit mode from the loaded room info. For example, id 1024
     * becomes "1024".
     */
    private String roomId;

    /**
     * Inflated with no parent and used as the whole content of loginTypeDialog, which holds the
     * radio buttons.
     */
    private View popupView;
    private Dialog loginTypeDialog;

    private RadioGroup rgLoginType;
    private RadioButton rbRegister;
    private RadioButton rbAnon;

    /**
     * Kept in step with the checked radio button by setRadioButtonCheck and copied into each new
     * roomParameter.
     */
    private int loginType = LOGIN_TYPE_ANON;

    /**
     * 0 means neither creating room nor editing room
     * 1 means creating room
     * 2 means editing room
     */
    private int intentType = 0;

    /**
     * Built with the activity, so its messages are handled on the thread that created the
     * activity.
     */
    private UIHandler handler = new UIHandler(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ScreenUtils.setContentViewWithOrientation(this, R.layout.activity_create_meeting);
        // Registered here and removed again in onDestroy.
        ActivityManager.getInstance().addActivity(this);

        // Views are looked up before listeners are attached. dealIntent runs last so the edit-mode
        // setText calls reach InputWatcher, which then validates the prefilled form and can enable
        // complete.
        initView();
        initData();
        dealIntent();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ActivityManager.getInstance().removeActivity(this);
    }

    private void initView() {
        btnBack = (Button) findViewById(R.id.btn_back);
        btnLoginType = (Button) findViewById(R.id.btn_login_type);
        rlChairPassword = (RelativeLayout) findViewById(R.id.rl_chair_password);
        rlMeetingPassword = (RelativeLayout) findViewById(R.id.rl_meeting_password);
        rlEnableMeetingPassword = (RelativeLayout) findViewById(R.id.rl_enable_meeting_password);
        chairCheckBox = (CheckBox) findViewById(R.id.cb_chair_enable);
        meetingPasswordCheckBox = (CheckBox) findViewById(R.id.cb_room_password);
        btnComplete = (Button) findViewById(R.id.btn_complete);
        edtTxtChairPassword = (EditText) findViewById(R.id.edtTxt_chair_password);
        edtTxtRoomName = (EditText) findViewById(R.id.edtTxt_room_name);
        edtTxtMaxUserCount = (EditText) findViewById(R.id.edtTxt_max_user_count);
        edtTxtRoomPassword = (EditText) findViewById(R.id.edtTxt_meeting_password);
        tvTitle = (TextView) findViewById(R.id.tv_title);

        // popupView is not attached to the activity layout, so its radio views are found through
        // popupView rather than findViewById.
        popupView =
            LayoutInflater.from(CreateMeetingActivity.this).inflate(R.layout.popup_bottom_menu,
                null);
        rgLoginType = (RadioGroup) popupView.findViewById(R.id.rg_login_type);
        rbRegister = (RadioButton) popupView.findViewById(R.id.rb_user_type_register);
        rbAnon = (RadioButton) popupView.findViewById(R.id.rb_user_type_anon);
    }

    private void initData() {
        btnBack.setOnClickListener(clickListener);
        btnLoginType.setOnClickListener(clickListener);
        btnComplete.setOnClickListener(clickListener);
        rgLoginType.setOnCheckedChangeListener(this);

        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage(getString(R.string.waiting));

        loginTypeDialog = new Dialog(CreateMeetingActivity.this, R.style.inputRoomPasswordDialog);
        loginTypeDialog.setContentView(popupView);

        // The anonymous type is checked by default. The checkFormData at the end of that call
        // leaves complete disabled, because the room name is still empty.
        setRadioButtonCheck(LOGIN_TYPE_ANON);
        chairCheckBox.setOnCheckedChangeListener(new CheckBoxChangeListener());
        meetingPasswordCheckBox.setOnCheckedChangeListener(new CheckBoxChangeListener());

        // Every field gets an InputWatcher because validity depends on all four of them. The room
        // name also gets DropTextWatcher, which is added first and so runs before the
        // InputWatcher.
        edtTxtChairPassword.addTextChangedListener(new InputWatcher());
        edtTxtRoomName.addTextChangedListener(new DropTextWatcher(edtTxtRoomName));
        edtTxtRoomName.addTextChangedListener(new InputWatcher());
        edtTxtRoomPassword.addTextChangedListener(new InputWatcher());
        edtTxtMaxUserCount.addTextChangedListener(new InputWatcher());

        // One shared listener serves all four fields. It acts on the two password fields and moves
        // the cursor for any of them.
        edtTxtChairPassword.setOnFocusChangeListener(focusChangeListener);
        edtTxtRoomName.setOnFocusChangeListener(focusChangeListener);
        edtTxtRoomPassword.setOnFocusChangeListener(focusChangeListener);
        edtTxtMaxUserCount.setOnFocusChangeListener(focusChangeListener);

        edtTxtRoomName.requestFocus();
    }

    /**
     * Only the two actions below set intentType. With no intent, no action or another action,
     * intentType stays 0, and complete then sends nothing.
     */
    private void dealIntent() {
        Intent intent = getIntent();
        if (intent != null) {
            String action = intent.getAction();
            if (!TextUtils.isEmpty(action)) {
                if (action.equals("INTENT_CREATER_ROOM")) {
                    intentType = Constant.CREATE_ROOM;
                } else if (action.equals("INTENT_EDIT_ROOM")) {
                    intentType = Constant.EDIT_ROOM;
                    // If GlobalData holds no room, initEditData does nothing, but intentType is
                    // still the edit mode.
                    MeetingRoomInfo roomInfo = GlobalData.getRoomInfo();
                    initEditData(roomInfo);
                }
            }
        }
    }

    private void initEditData(MeetingRoomInfo roomInfo) {
        if (roomInfo != null) {
            tvTitle.setText(getString(R.string.editRoomInfo));
            // Besides filling the fields, this switches the title to the edit text and keeps the
            // room id for the edit request.
            roomId = roomInfo.getRoomId() + "";

            String roomName = roomInfo.getRoomName();
            if (!TextUtils.isEmpty(roomName)) {
                edtTxtRoomName.setText(roomName);
                edtTxtRoomName.setSelection(roomName.length());
            }

            // "1" marks a room with a chair password. Setting the checkbox shows its row, and the
            // field text keeps the required password non-empty, so the form stays valid without
            // retyping it.
            String ifChairPwd = roomInfo.getIfChairPwd();
            if (!TextUtils.isEmpty(ifChairPwd) && "1".equals(ifChairPwd)) {
                chairCheckBox.setChecked(true);
                edtTxtChairPassword.setText(DEFAULT_PASSWORD);
            }

            int verifyMode = roomInfo.getVerifyMode();
            if (verifyMode != -1) {
                setRadioButtonCheck(verifyMode);
                // This assignment is skipped when verifyMode is -1. In that case the radio buttons
                // and loginType keep the anonymous choice made in initData.
                loginType = verifyMode;
            }

            String ifRoomPwd = roomInfo.getIfRoomPwd();
            // Same scheme for the meeting password: "1" checks its box and fills the field.
            if ("1".equals(ifRoomPwd)) {
                meetingPasswordCheckBox.setChecked(true);
                edtTxtRoomPassword.setText(DEFAULT_PASSWORD);
            }

            // This is always written. A stored count of 0 becomes "0", which InputWatcher clears
            // to "", and that leaves the form invalid until a count is typed.
            long maxUserCount = roomInfo.getMaxUserCount();
            edtTxtMaxUserCount.setText(String.valueOf(maxUserCount));
        }
    }

    private boolean isEditRoom() {
        return intentType == Constant.EDIT_ROOM;
    }

    private boolean isCreateRoom() {
        return intentType == Constant.CREATE_ROOM;
    }

    /**
     * When a password field gains focus while it holds DEFAULT_PASSWORD, the field is emptied so a
     * new password is typed. The emptying runs InputWatcher, and with that box checked complete is
     * disabled until text is entered.
     */
    private View.OnFocusChangeListener focusChangeListener = new View.OnFocusChangeListener() {
        @Override
        public void onFocusChange(View v, boolean hasFocus) {
            boolean isTheSame = false;
            if (hasFocus) {
                if ((v == edtTxtChairPassword || v == edtTxtRoomPassword) && DEFAULT_PASSWORD.equals(((EditText) v).getText().toString())) {
                    isTheSame = true;

                    if (isTheSame) {
                        ((EditText) v).setText("");
                    }
                }
            }

            // This runs on both focus gain and focus loss, for any of the four fields.
            UiHelper.setEditTextSelectionToEnd((EditText) v);
        }
    };

    private void finishWithAnimation() {
        finish();
        // Plays a slide-out animation when this form closes.
        overridePendingTransition(R.anim.activity_translate8, R.anim.activity_translate7);
    }

    /**
     * Called by rgLoginType when the user picks a type. The dialog is closed after every pick.
     */
    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        if (checkedId == R.id.rb_user_type_register) {
            setRadioButtonCheck(LOGIN_TYPE_REGISTER);
        } else if (checkedId == R.id.rb_user_type_anon) {
            setRadioButtonCheck(LOGIN_TYPE_ANON);
        }

        loginTypeDialog.dismiss();
    }

    /**
     * The login type button opens the dialog, or closes it if it is already showing.
     */
    private void showLoginTypeDialog() {
        if (loginTypeDialog.isShowing()) {
            loginTypeDialog.dismiss();
        } else {
            loginTypeDialog.show();
        }
    }

    /**
     * Both types show the enable-meeting-password row, and they show the password row if its box
     * is checked. They differ only in the radio button and the button text. Any other type changes
     * nothing, but it still revalidates the form.
     */
    private void setRadioButtonCheck(int type) {
        switch (type) {
            case LOGIN_TYPE_REGISTER:
                loginType = LOGIN_TYPE_REGISTER;
                rbRegister.setChecked(true);
                btnLoginType.setText(getString(R.string.login_type_register));
                rlEnableMeetingPassword.setVisibility(View.VISIBLE);
                if (meetingPasswordCheckBox.isChecked()) {
                    rlMeetingPassword.setVisibility(View.VISIBLE);
                }
                break;
            case LOGIN_TYPE_ANON:
                loginType = LOGIN_TYPE_ANON;
                rbAnon.setChecked(true);
                btnLoginType.setText(getString(R.string.login_type_anon));
                rlEnableMeetingPassword.setVisibility(View.VISIBLE);
                if (meetingPasswordCheckBox.isChecked()) {
                    rlMeetingPassword.setVisibility(View.VISIBLE);
                }
                break;
            default:
                break;
        }

        // Revalidating here puts the new loginType into roomParameter.
        checkFormData();
    }

    /**
     * The only place roomParameter is assigned. Because every listener ends here, it always
     * reflects the current field values.
     */
    private void checkFormData() {
        if (isRoomParamLegal()) {
            roomParameter = createRoomParameter();
            btnComplete.setEnabled(true);
        } else {
            roomParameter = null;
            btnComplete.setEnabled(false);
        }
    }

    /**
     * A password is needed only when its checkbox is checked. For example, a name "A", an
     * unchecked meeting box with an empty password, no chair box and a count of "10" is legal, but
     * checking the meeting box makes it illegal until a password is typed.
     */
    private boolean isRoomParamLegal() {
        return !TextUtils.isEmpty(edtTxtRoomName.getText().toString())
            && (!meetingPasswordCheckBox.isChecked() || !TextUtils.isEmpty(edtTxtRoomPassword.getText().toString()))
            && (!chairCheckBox.isChecked() || !TextUtils.isEmpty(edtTxtChairPassword.getText().toString()))
            && !TextUtils.isEmpty(edtTxtMaxUserCount.getText().toString());
    }

    /**
     * Password text is copied even when its box is unchecked; the enable flags travel separately.
     * A prefilled field sent unchanged gives "" with the enable flag true.
     */
    private RoomParameter createRoomParameter() {
        RoomParameter tempRoomParameter = new RoomParameter();

        tempRoomParameter.setRoomName(edtTxtRoomName.getText().toString());
        // Only an edit carries the room id. A create leaves it unset.
        if (isEditRoom()) {
            tempRoomParameter.setRoomId(roomId);
        }

        String chairPassword = edtTxtChairPassword.getText().toString();
        if (chairPassword.equals(DEFAULT_PASSWORD)) {
            tempRoomParameter.setChairPassword("");
        } else {
            tempRoomParameter.setChairPassword(chairPassword);
        }
        tempRoomParameter.setEnableChairPassword(chairCheckBox.isChecked());
        String roomPassword = edtTxtRoomPassword.getText().toString();
        if (roomPassword.equals(DEFAULT_PASSWORD)) {
            tempRoomParameter.setRoomPassword("");
        } else {
            tempRoomParameter.setRoomPassword(roomPassword);
        }
        tempRoomParameter.setEnableMeetingPassword(meetingPasswordCheckBox.isChecked());

        tempRoomParameter.setLoginType(loginType);
        // isRoomParamLegal has already made sure this field is non-empty before this parse runs.
        tempRoomParameter.setMaxUserCount(Integer.parseInt(edtTxtMaxUserCount.getText().toString()));

        return tempRoomParameter;
    }

    /**
     * Clicks come through onNoRepeatClick, and they are told apart by view id.
     */
    private NoRepeatClickListener clickListener = new NoRepeatClickListener() {
        @Override
        public void onNoRepeatClick(View v) {
            int i = v.getId();
            if (i == R.id.btn_back) {
                UmsAgent.onEvent(CreateMeetingActivity.this, "meeting_create_cancel");
                finishWithAnimation();

            } else if (i == R.id.btn_login_type) {
                showLoginTypeDialog();

            } else if (i == R.id.btn_complete) {
                UmsAgent.onEvent(CreateMeetingActivity.this, "meeting_create_ok");
                // The keyboard is hidden before the request. Then intentType chooses create or
                // edit, and when it is 0 nothing is sent.
                InputUtils.hideSoftInput(CreateMeetingActivity.this, btnComplete);

                if (isCreateRoom()) {
                    createRoomRequest();
                } else if (isEditRoom()) {
                    editRoomRequest();
                }

            }
        }
    };

    /**
     * A create counts as successful only when resCode is 1 and resMessage is exactly "success".
     * The new room info then goes to the handler in msg.obj. Any other body, a parse exception or
     * a failed call sends the network-error message instead.
     */
    private HttpCallback createRoomCallback = new HttpCallback() {
        @Override
        public void success(Call call, Response response) {
            if (null != response) {
                try {
                    String result = response.body().string();
                    Gson gson = new Gson();
                    GsonCommon gsonCommon = gson.fromJson(result, GsonCommon.class);
                    if (null != gsonCommon) {
                        if (gsonCommon.getResCode() == 1) {
                            if ("success".equals(gsonCommon.getResMessage())) {

                                Message msg = handler.obtainMessage();
                                msg.what = HANLDER_MSG_CREATE_ROOM;
                                msg.obj = gsonCommon.getRoomInfo();
                                handler.sendMessage(msg);
                                // This return skips the error message below, which otherwise runs
                                // for every unsuccessful body.
                                return;
                            }
                        }
                    }
                    handler.sendEmptyMessage(HANDLER_MSG_NET_ERROR);
                } catch (Exception e) {
                    Logger.error(TAG, e);
                    handler.sendEmptyMessage(HANDLER_MSG_NET_ERROR);
                }
            }
        }

        @Override
        public void fail(Call call, int errorCode) {
            handler.sendEmptyMessage(HANDLER_MSG_NET_ERROR);
        }
    };

    private void createRoomRequest() {
        // With no network, only a toast is shown. The progress dialog is not opened, so nothing
        // needs dismissing.
        if (!NetUtils.isNetworkAvailable()) {
            ToastUtils.shortToast(R.string.netError);
        } else {
            progressDialog.show();
            HttpRequest httpRequest = new HttpRequest(this);
            // CREATE_ROOM selects creation and EDIT_ROOM selects editing, as in intentType.
            httpRequest.createOrEditRoomRequest(Constant.CREATE_ROOM, roomParameter, createRoomCallback);
        }
    }

    /**
     * Unlike the create callback, this one does not check resMessage and passes no room info, only
     * the success message.
     */
    private HttpCallback editRoomCallback = new HttpCallback() {
        @Override
        public void success(Call call, Response response) {
            if (null != response) {
                try {
                    String result = response.body().string();
                    // As for a created room, only a result code of 1 is a successful edit.
                    GsonCommon gsonCommon = new Gson().fromJson(result, GsonCommon.class);
                    if (null != gsonCommon && gsonCommon.getResCode() == 1) {
                        handler.sendEmptyMessage(HANDLER_MSG_EDIT_ROOM);
                    } else {
                        handler.sendEmptyMessage(HANDLER_MSG_NET_ERROR);
                    }
                } catch (Exception e) {
                    Logger.error(TAG, e);
                    handler.sendEmptyMessage(HANDLER_MSG_NET_ERROR);
                }
            }
        }

        @Override
        public void fail(Call call, int errorCode) {
            handler.sendEmptyMessage(HANDLER_MSG_NET_ERROR);
        }
    };

    private void editRoomRequest() {
        // Follows the same network check and progress handling as createRoomRequest, but with the
        // edit mode and callback.
        if (!NetUtils.isNetworkAvailable()) {
            ToastUtils.shortToast(R.string.netError);
        } else {
            progressDialog.show();
            HttpRequest httpRequest = new HttpRequest(this);
            httpRequest.createOrEditRoomRequest(Constant.EDIT_ROOM, roomParameter, editRoomCallback);
        }
    }

    /**
     * The toast text is chosen by intentType, and if intentType is 0 an empty text is shown. The
     * activity finishes afterwards either way.
     */
    private void showCreateOrEditSuccessToastWithFinish() {
        progressDialog.dismiss();

        String toastText = "";
        if (isCreateRoom()) {
            toastText = getString(R.string.createRoomSuccess);
        } else if (isEditRoom()) {
            toastText = getString(R.string.editRoomSuccess);
        }

        ToastUtils.shortToast(toastText);
        finishWithAnimation();
    }

    /**
     * One class serves both checkboxes, told apart by id. Hiding a row keeps its text.
     * Revalidating afterwards is needed because checking a box can make an empty password field
     * block the form.
     */
    private class CheckBoxChangeListener implements CompoundButton.OnCheckedChangeListener {

        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            int i = buttonView.getId();
            if (i == R.id.cb_chair_enable) {
                if (isChecked) {
                    rlChairPassword.setVisibility(View.VISIBLE);
                } else {
                    rlChairPassword.setVisibility(View.GONE);
                }
            } else if (i == R.id.cb_room_password) {
                if (isChecked) {
                    rlMeetingPassword.setVisibility(View.VISIBLE);
                } else {
                    rlMeetingPassword.setVisibility(View.GONE);
                }
            }
            checkFormData();
        }
    }

    /**
     * The same instance logic runs for all four fields and always checks every field, whichever
     * one changed.
     */
    private class InputWatcher implements TextWatcher {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            // A count may not start with a lone zero. Typing "0" clears the field, but "10" is
            // kept because its length is 2.
            if (edtTxtMaxUserCount.length() == 1 && "0".equals(edtTxtMaxUserCount.getText().toString())) {
                edtTxtMaxUserCount.setText("");
            }

            String roomName = edtTxtRoomName.getText().toString();
            // Emoji are removed from the room name, and the cursor is moved to the end. That
            // setText fires the room name watchers again before checkFormData below runs.
            if (StringUtils.containsEmoji(roomName)) {
                roomName = StringUtils.deleteEmojiChars(roomName);
                if (roomName != null) {
                    edtTxtRoomName.setText(roomName);
                    edtTxtRoomName.setSelection(roomName.length());
                }
            }

            checkFormData();
        }
    }

    /**
     * Static, holding the activity only through a WeakReference, so queued messages do not keep it
     * alive. Messages that arrive once the activity is gone or inactive are dropped.
     */
    private static class UIHandler extends Handler {
        private WeakReference<CreateMeetingActivity> weakReference;

        UIHandler(CreateMeetingActivity createMeetingActivity) {
            weakReference = new WeakReference<>(createMeetingActivity);
        }

        @Override
        public void handleMessage(Message msg) {
            CreateMeetingActivity activity = weakReference.get();
            if (!UiHelper.isActivityActive(activity)) {
                return;
            }

            MeetingRoomInfo roomInfo;

            // A new room is added to MyRoomListManager and stored in GlobalData before
            // MeetingInfoActivity opens, so the next screen can read it there.
            if (msg.what == HANLDER_MSG_CREATE_ROOM) {
                activity.progressDialog.dismiss();

                roomInfo = (MeetingRoomInfo) msg.obj;
                MyRoomListManager.add(roomInfo);
                GlobalData.setRoomInfo(roomInfo);
                startMeetingInfoActivity(activity, roomInfo);
            } else if (msg.what == HANDLER_MSG_EDIT_ROOM) {
                activity.showCreateOrEditSuccessToastWithFinish();
            } else if (msg.what == HANDLER_MSG_NET_ERROR) {
                // The same error path serves a failed call, a bad response body and a parse
                // exception, for both create and edit.
                activity.progressDialog.dismiss();
                ToastUtils.shortToast(R.string.netError);
            }
        }

        /**
         * Finishing here means back from the room info screen skips this form. The room id is
         * passed on, and the info screen reads the rest from GlobalData.
         */
        private void startMeetingInfoActivity(@NonNull Activity activity,
                                               MeetingRoomInfo roomInfo) {
            Intent intent = new Intent(activity, MeetingInfoActivity.class);
            intent.putExtra("roomId", roomInfo.getRoomId());
            activity.startActivity(intent);
            activity.finish();
            activity.overridePendingTransition(R.anim.activity_translate6, R.anim.activity_translate5);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the first back press closes the form with the slide animation, and it is consumed.
        // Repeated key events from a held key and all other keys go to the default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            finishWithAnimation();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}

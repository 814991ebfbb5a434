/*
 * Runs a bottom menu for starting a share: a new whiteboard, a document, a picture, a camera photo
 * or a screen send. Its views are injected by ButterKnife through the generated
 * ShareMenuDialog_ViewBinding, and onCreate then runs the view, value and listener setup in that
 * order. Each tap closes the menu first. A whiteboard limit check then applies to every option,
 * and each branch checks its own preconditions before posting a BaseDto event code or opening a
 * whiteboard.
 */
package com.drabefen.fastmeetingcloud.view;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.drabefen.fastmeetingcloud.EventDto.BaseDto;
import com.drabefen.fastmeetingcloud.model.ReceiveDataRules;
import com.drabefen.fastmeetingcloud.util.ToastUtils;
import com.drabefen.manager.model.UserModel;
import com.drabefen.manager.share.WhiteBoardManager;
import com.drabefen.manager.share.WhiteBoardModel;
import com.drabefen.manager.util.MemoryUtils;
import com.drabefen.manager.util.NetUtils;
import com.drabefen.manager.util.SDUtils;
import com.drabefen.manager.util.ScreenDeskUtil;
import com.wbtech.ums.UmsAgent;
import com.pelravex.stroke.R;

import org.greenrobot.eventbus.EventBus;

public class ShareMenuDialog extends BottomMenuDialog implements View.OnClickListener {
    /**
     * The bound fields are not private because the generated binding class assigns them directly.
     */
    @BindView(R.id.new_white_board_textview)
    TextView newWhiteBoardTextView;
    @BindView(R.id.doc_textview)
    TextView docTextView;
    @BindView(R.id.picture_textview)
    TextView pictureTextView;
    @BindView(R.id.take_photo_textview)
    TextView takePhotoTextView;
    @BindView(R.id.send_vnc_textview)
    TextView sendVncTextView;

    public ShareMenuDialog(Context context) {
        super(context);
        setContentView(com.drabefen.fastmeetingcloud.R.layout.dialog_share_menu);
        // Binding must follow setContentView, because the lookups need the inflated dialog layout.
        ButterKnife.bind(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initViews();
        initValues();
        initListener();
    }

    @Override
    protected void initViews() {
        // The screen-send row is hidden on devices that fail the VNC-send check, so it can never
        // be tapped there.
        if (!ScreenDeskUtil.checkDeviceSupportVncSend()) {
            sendVncTextView.setVisibility(View.GONE);
        }
    }

    @Override
    protected void initValues() {
    }

    @Override
    protected void initListener() {
        newWhiteBoardTextView.setOnClickListener(this);
        docTextView.setOnClickListener(this);
        pictureTextView.setOnClickListener(this);
        takePhotoTextView.setOnClickListener(this);
        sendVncTextView.setOnClickListener(this);
    }

    /**
     * The analytics event is recorded only after super.show() returns.
     */
    @Override
    public void show() {
        super.show();
        UmsAgent.onEvent(context,"share_menu_load");
    }

    @Override
    public void onClick(View v) {
        // The menu is dismissed before any check, so it closes even when a toast blocks the
        // action.
        dismiss();

        // This check comes before the id switch, so when the whiteboard count is full every option
        // is blocked, not only the new-whiteboard row; code 210 is posted along with the toast.
        if (WhiteBoardManager.isFull()) {
            // 白板数目已达上限
            EventBus.getDefault().post(new BaseDto(210));
            ToastUtils.shortToast(com.drabefen.fastmeetingcloud.R.string.white_board_number_tips);
            return;
        }

        int id = v.getId();
        if (id == com.drabefen.fastmeetingcloud.R.id.new_white_board_textview) {
            UmsAgent.onEvent(context,"share_menu_whiteboard");
            WhiteBoardModel.getInstance().openWb();
        } else if (id == com.drabefen.fastmeetingcloud.R.id.doc_textview) {
            UmsAgent.onEvent(context,"share_menu_doc");
            EventBus.getDefault().post(new BaseDto(203));
        } else if (id == com.drabefen.fastmeetingcloud.R.id.picture_textview) {  //图片
            if(MemoryUtils.isLowMemory(context)){
                ToastUtils.shortToast(context,context.getString(com.drabefen.fastmeetingcloud.R.string.is_low_memory_can_not_start_album));
            }else {
                UmsAgent.onEvent(context,"share_menu_pic");
                EventBus.getDefault().post(new BaseDto(204));
            }
        } else if (id == com.drabefen.fastmeetingcloud.R.id.take_photo_textview) {
            // The SD-card check comes before the memory check, so a device with neither shows only
            // the no-SD toast.
            if (!SDUtils.isExistSD()) {
                ToastUtils.shortToast(context, com.drabefen.fastmeetingcloud.R.string.no_sd_card);
            } else if(MemoryUtils.isLowMemory(context)){
                ToastUtils.shortToast(context,getContext().getString(com.drabefen.fastmeetingcloud.R.string.is_low_memory_can_not_start_camera));
            }else {
                UmsAgent.onEvent(context,"share_menu_takephoto");
                EventBus.getDefault().post(new BaseDto(212));
            }
        } else if (id == com.drabefen.fastmeetingcloud.R.id.send_vnc_textview) {
            // Network is checked first. The analytics event is then logged even if the later
            // speaker or receive checks stop the send.
            if(!NetUtils.isNetworkAvailable()){
                ToastUtils.shortToast(com.drabefen.fastmeetingcloud.R.string.nonet_title);
            }else {
                UmsAgent.onEvent(context,"share_menu_screen");
                // When the local user is not a finished main speaker, nothing more happens and no
                // event or toast follows.
                if(UserModel.getInstance().getLocalUser().isMainSpeakerDone()){
                    // 判断 视频接收类型 是否允许接收视频
                    if (!ReceiveDataRules.isReceiveVideoEnable()) {
                        ReceiveDataRules.showGotoSettingDialog(context);
                    } else {
                        EventBus.getDefault().post(new BaseDto(109,"share_menu_screen_success"));
                    }
                }

            }
        }
    }

}

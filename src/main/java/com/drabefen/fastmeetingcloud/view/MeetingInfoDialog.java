/*
 * Full-screen dialog showing the current meeting's name and id, the local user's role and a live
 * online-user count. Meeting data is read from the MeetingModel and UserModel singletons in
 * initViews. show refreshes the count and role again, because one instance can be shown many times
 * after construction. While the dialog is showing, an inner listener registered with UserModel
 * pushes new totals into the count label. dismiss unregisters it, so show and dismiss must be
 * paired. The back image is the only click target.
 */
package com.drabefen.fastmeetingcloud.view;

import android.content.Context;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.drabefen.fastmeetingcloud.R;
import com.drabefen.log.Logger;
import com.drabefen.manager.model.BaseUser;
import com.drabefen.manager.model.MeetingModel;
import com.drabefen.manager.model.UserHelper;
import com.drabefen.manager.model.UserModel;
import com.drabefen.manager.util.ScreenUtils;

public class MeetingInfoDialog extends FullScreenWithStatusBarDialog implements View.OnClickListener {

    private static final String TAG = "MeetingInfoDialog";

    @BindView(R.id.meeting_info_toolbar)
    Toolbar meetingInfoToolBar;

    @BindView(R.id.back_imageview)
    ImageView backImageView;

    @BindView(R.id.info_meeting_name)
    TextView meetingNameTextView;

    @BindView(R.id.info_meeting_id)
    TextView meetingIdTextView;

    @BindView(R.id.onlineuser_num_textview)
    TextView onlineUserNumTextView;

    @BindView(R.id.tb_meeting_info)
    TextView titleTextView;

    @BindView(R.id.my_role_textview)
    TextView myRoleTextView;

    private UserNumberListener listener;

    public MeetingInfoDialog(Context context, boolean isRedefineLayout) {
        super(context, isRedefineLayout);
        setContentView(R.layout.dialog_meeting_info);
        ButterKnife.bind(this);
        // initViews runs before initValues, so listener is still null during first setup; it is
        // registered only later, from show.
        initViews();
        initValues();
        initListener();
    }


    @Override
    protected void initViews() {
        meetingNameTextView.setText(MeetingModel.getInstance().getMeetingName());
        meetingIdTextView.setText(String.valueOf(MeetingModel.getInstance().getMeetingId()));
        titleTextView.setText(R.string.meeting_info);
        setOnlineUserNumber(UserModel.getInstance().getOnlineUserNumber());
        initRoleTextView();
    }

    @Override
    protected void initValues() {
        // Created once, so the same instance is added in show and removed in dismiss.
        listener = new UserNumberListener();
    }

    @Override
    protected void initListener() {
        backImageView.setOnClickListener(this);
    }

    /**
     * Orientation is read when the method is called, so it reflects the current rotation; the
     * dimension is truncated to whole pixels.
     */
    public void setToolBarHeight() {
        if (ScreenUtils.isPortrait(getContext())) {
            ViewGroup.LayoutParams params = meetingInfoToolBar.getLayoutParams();
            params.height = (int)context.getResources().getDimension(R.dimen.toolbarHeight);
            meetingInfoToolBar.setLayoutParams(params);
        } else {
            ViewGroup.LayoutParams params = meetingInfoToolBar.getLayoutParams();
            params.height = (int)context.getResources().getDimension(R.dimen.toolbarHeightLand);
            meetingInfoToolBar.setLayoutParams(params);
        }
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.back_imageview) {
            dismiss();
        }
    }

    @Override
    public void show() {
        // Refreshed before showing, because the count and the role may have changed since
        // construction or since the last dismissal.
        setOnlineUserNumber(UserModel.getInstance().getOnlineUserNumber());
        initRoleTextView();
        // Registered after the refresh, so totals reported from now on replace the snapshot just
        // written.
        UserModel.getInstance().addUserCountChangedListener(listener);
        super.show();
    }

    @Override
    public void dismiss() {
        Logger.info(TAG, "meeting info dialog dismiss");
        // Removed before super.dismiss, so no count update reaches the label of a dismissed
        // dialog.
        UserModel.getInstance().removeUserCountChangedListener(listener);
        super.dismiss();
    }

    /**
     * Role precedence: isListener is checked first, then isAttender, and any other user gets the
     * third role string.
     */
    private void initRoleTextView() {
        BaseUser baseUser = UserModel.getInstance().getLocalUser();
        int resourceId;
        if (baseUser.isListener()) {
            resourceId = R.string.metting_roletype1;
        } else if (baseUser.isAttender()) {
            resourceId = R.string.metting_roletype2;
        } else {
            resourceId = R.string.metting_roletype3;
        }
        myRoleTextView.setText(getContext().getString(resourceId));
    }

    private void setOnlineUserNumber(int onLineUserNumber) {
        onlineUserNumTextView.setText(String.valueOf(onLineUserNumber));
    }

    /**
     * The inner class keeps an implicit reference to the dialog, which is one more reason it must
     * be removed from UserModel in dismiss.
     */
    private class UserNumberListener implements UserHelper.UserCountChangedListener {

        @Override
        public void onUserCountChanged(int total) {
            setOnlineUserNumber(total);
        }
    }
}

/*
 * Warning dialog with continue and exit choices and a do-not-show-again checkbox. Continue only
 * closes it. Exit closes it and then posts a BaseDto with code 213 on the default EventBus for
 * whichever subscriber handles leaving. The checkbox state is not stored here: the owner passes a
 * listener through setNoTipCheckBoxChangedListener and keeps the choice itself.
 */
package com.drabefen.fastmeetingcloud.view;

import android.content.Context;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.drabefen.fastmeetingcloud.EventDto.BaseDto;
import com.drabefen.fastmeetingcloud.base.BaseDialog;
import com.drabefen.log.Logger;
import com.pelravex.stroke.R;

import org.greenrobot.eventbus.EventBus;

public class MobileNetDialog extends BaseDialog implements View.OnClickListener {

    @BindView(R.id.continue_textview)
    TextView continueTextView;

    @BindView(R.id.exit_textview)
    TextView exitTextView;

    @BindView(R.id.no_tip_checkbox)
    CheckBox noTipCheckBox;

    public MobileNetDialog(Context context) {
        super(context);
        setContentView(com.drabefen.fastmeetingcloud.R.layout.dialog_mobile_net);
        // The layout must contain the three ids bound above, or the bind call throws.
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
        continueTextView.setOnClickListener(this);
        exitTextView.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        // The two buttons are told apart by resource id; a click from any other view does nothing.
        if (id == com.drabefen.fastmeetingcloud.R.id.continue_textview) {
            dismiss();
        } else if (id == com.drabefen.fastmeetingcloud.R.id.exit_textview) {
            // Dismiss comes first, so the dialog is already closing before any subscriber handles
            // the leave event.
            dismiss();
            // event 213 asks the owner to leave
            EventBus.getDefault().post(new BaseDto(213));
        }
    }

    /**
     * Replaces any earlier listener; it works only after construction, since the checkbox is bound
     * in the constructor.
     */
    public void setNoTipCheckBoxChangedListener(CompoundButton.OnCheckedChangeListener listener) {
        noTipCheckBox.setOnCheckedChangeListener(listener);
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        Logger.info("MobileNetDialog", "DetachedFromWindow called ");

    }
}

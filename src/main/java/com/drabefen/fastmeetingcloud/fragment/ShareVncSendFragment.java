/*
 * Hosts the controls for sending a shared screen and hands all of its work to a presenter. The
 * presenter must be set before onCreateView, because initValues starts it. Clicks on the stop
 * button or the container, and activity results, are forwarded unchanged for the presenter to
 * handle. Leaving, through quitRoom or onDestroyView, calls the presenter's onStop.
 */
package com.drabefen.fastmeetingcloud.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.drabefen.fastmeetingcloud.base.BaseFragment;
import com.drabefen.fastmeetingcloud.contract.IShareVncSendContract;
import com.pelravex.stroke.R;

public class ShareVncSendFragment extends BaseFragment implements View.OnClickListener,
        IShareVncSendContract.IShareVncSendView{
    @BindView(R.id.vnc_stop_button)
    Button vncStopButton;
    @BindView(R.id.container_ll)
    LinearLayout containerLl;

    private IShareVncSendContract.IShareVncSendPresenter shareVncSendPresenter;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater,
                             @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        initViews(view);
        initValues();
        initListeners();
        return view;
    }

    @Override
    protected void initViews(View view) {

    }

    @Override
    protected void initValues() {
        shareVncSendPresenter.start();
    }

    @Override
    protected void initListeners() {
        vncStopButton.setOnClickListener(this);
        // Made clickable so that taps on the container's empty area also reach onClick. The
        // presenter tells the two sources apart by the View it receives.
        containerLl.setClickable(true);
        containerLl.setOnClickListener(this);
    }

    @Override
    protected View loadLayout(LayoutInflater inflater, @Nullable ViewGroup container) {
        // Inflated from the activity's context with a null root, and the inflater passed in is not
        // used.
        return LayoutInflater.from(getActivity()).inflate(com.drabefen.fastmeetingcloud.R.layout.fragment_share_vnc_send, null);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Every request code and result is passed on without filtering.
        shareVncSendPresenter.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onClick(View view) {
        shareVncSendPresenter.onClick(view);
    }

    public void quitRoom() {
        // Makes the same onStop call as onDestroyView, so leaving the room and then destroying the
        // view reaches onStop twice.
        shareVncSendPresenter.onStop();
    }

    @Override
    public void onDestroyView() {
        // Stops the presenter before the base class runs its own teardown.
        shareVncSendPresenter.onStop();
        super.onDestroyView();
    }

    @Override
    public void setPresenter(IShareVncSendContract.IShareVncSendPresenter presenter) {
        shareVncSendPresenter = presenter;
    }
}

/*
 * Joins the server settings view, which shows address and port fields, a history list and an
 * enable switch, to a presenter that reacts to back, spinner, switch and delete taps and reads the
 * current field text from the view.
 */
package com.drabefen.fastmeetingcloud.contract;

import com.drabefen.fastmeetingcloud.model.login.ServerParam;

import java.util.List;

/**
 * The View and Presenter of the server settings screen.
 */
public interface IServerSettingContract {

    interface IServerSettingView {
        void setPresenter(IServerSettingPresenter presenter);

        void setServerSwitchButtonState(boolean enable);

        void setServerAddress(String address);

        void setServerPort(String port);

        void quitServerSetting();

        void showServerList(List<ServerParam> serverList);

        void hideServerList();

        void showServerSettingIllegal();

        void setServerInputAndSoftInputDisable();

        void setServerInputAndSoftInputEnable();

        String getCurAddress();

        String getCurPort();

        void showServerHistoryListEmpty();
    }

    interface IServerSettingPresenter {
        void start();

        void onStop();

        /**
         * The view has no getter for the switch, so its checked state reaches the presenter only
         * through this argument and onSwitchClick.
         */
        void onBack(boolean isServerSwitchChecked);

        void onSpinnerClick();

        void onSwitchClick(boolean checked);

        void onServerListDeleteClick(ServerParam server);
    }
}

/*
 * Backs the server settings screen. It fills the address and port inputs from the first saved
 * server, enables or disables manual input with the switch, and manages the saved-server dropdown.
 * On back it either saves a validated custom server or returns to the default server. Saved
 * servers and the custom-server flag live in the ServerManager singleton. After a custom server is
 * saved, an entrance-config request reports back through the handler field as message
 * HANDLER_MSG_CONFIG_CENTER. If that reply names "public" and isCurFMServer is false, the cached
 * last login address is added as a public cloud server.
 */
package com.drabefen.fastmeetingcloud.presenter;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.drabefen.fastmeetingcloud.contract.IServerSettingContract;
import com.drabefen.fastmeetingcloud.model.configCenter.ConfigCenterCallBack;
import com.drabefen.fastmeetingcloud.model.configCenter.ConfigModel;
import com.drabefen.fastmeetingcloud.model.login.ServerManager;
import com.drabefen.fastmeetingcloud.model.login.ServerParam;
import com.drabefen.fastmeetingcloud.receiver.HstApplication;
import com.drabefen.fastmeetingcloud.util.ServerUtils;
import com.drabefen.manager.config.ServerConfig;
import com.drabefen.manager.model.ConfigChannelModel;
import com.drabefen.manager.model.EntranceConfigModel;
import com.drabefen.nativeapi.adaptor.LoginParam;
import com.drabefen.nativeapi.interfaces.ConfDataContainer;

import java.util.List;

public class ServerSettingPresenterImpl implements IServerSettingContract.IServerSettingPresenter {

    /**
     * The message what value passed to ConfigCenterCallBack; handleMessage acts only on messages
     * carrying it.
     */
    public static final int HANDLER_MSG_CONFIG_CENTER = 1;
    private IServerSettingContract.IServerSettingView serverSettingView;
    private ServerManager serverManager;

    public ServerSettingPresenterImpl(IServerSettingContract.IServerSettingView serverSettingView) {
        this.serverSettingView = serverSettingView;
        this.serverSettingView.setPresenter(this);
        this.serverManager = ServerManager.getInstance();
    }

    @Override
    public void start() {
        boolean isServerSetting = serverManager.isUserServerSetting();
        String serverAddress = "";  //默认地址
        String serverPort = "1089";

        // Because an empty address and the default port "1089" are passed, both inputs are filled
        // from the first saved record whenever one exists.
        setAddressAndPortByFirstRecord(serverAddress, serverPort);

        serverSettingView.setServerSwitchButtonState(isServerSetting);
    }

    /**
     * 设置服务器地址和端口到textView，参数中的值需要判断，
     * 如果为空或者是默认端口则用已保存的第一条记录去设置
     *
     * @param address 地址
     * @param port 端口
     */
    private void setAddressAndPortByFirstRecord(String address, String port) {
        List<ServerParam> historyList = serverManager.getSavedServers();
        // With no saved servers nothing is set, so the inputs keep what they already held.
        if (historyList.size() != 0) {
            if (TextUtils.isEmpty(address)) {
                serverSettingView.setServerAddress(historyList.get(0).serverAddress);
            }
            if (TextUtils.isEmpty(port) || "1089".equals(port)) {
                serverSettingView.setServerPort(historyList.get(0).serverPort);
            }
        }
    }

    @Override
    public void onStop() {

    }

    @Override
    public void onBack(boolean isServerSwitchChecked) {
        // The switch state is stored first, even when validation below fails and the method
        // returns early.
        serverManager.setIsUserSetServer(isServerSwitchChecked);
        if (isServerSwitchChecked) {
            String address = serverSettingView.getCurAddress();
            String port = serverSettingView.getCurPort();
            if (!ServerUtils.isLegalServerAddress(address) || !ServerUtils.isLegalServerPort(port)) {
                serverSettingView.showServerSettingIllegal();
                // The early return skips the feature refresh, the cache clear and the quit, so the
                // user stays on the screen to correct the input.
                return;
            } else {
                // Saved before the entrance-config request is sent. Its reply is handled later by
                // the handler field.
                serverManager.saveServerToGlobalAndLocal(address, port);
                //初始化配置中心host,重新请求host：port等服务信息
                EntranceConfigModel.getInstance().requestEntranceConfig(new ConfigCenterCallBack(handler, HANDLER_MSG_CONFIG_CENTER));
            }
        } else {
            // With the switch off, the inputs are ignored and the default server is restored.
            serverManager.setCurDefaultFmServer();
        }


        //刷新特性版本，保证能获取到有效的特性
        ConfigModel.getInstance().freshFeatureVersion();
        // Reached on both the custom-server path and the default-server path, so the channel cache
        // is cleared whenever the screen is left without a validation error.
        ConfigChannelModel.getInstance().clear();
        // Quits at once; the config-center reply may arrive after the screen has closed.
        serverSettingView.quitServerSetting();
    }

    @Override
    public void onSpinnerClick() {
        // An empty saved list shows the empty notice instead of an empty dropdown.
        if (serverManager.getSavedServers().size() == 0) {
            serverSettingView.showServerHistoryListEmpty();
        } else {
            serverSettingView.showServerList(serverManager.getSavedServers());
        }
    }

    @Override
    public void onSwitchClick(boolean checked) {
        if (checked) {
            serverSettingView.setServerInputAndSoftInputEnable();
            // Turning the switch on fills only a blank address, or a blank or "1089" port, from
            // the first saved server. Values the user has edited are kept.
            setAddressAndPortByFirstRecord(serverSettingView.getCurAddress(), serverSettingView.getCurPort());
        } else {
            serverSettingView.setServerInputAndSoftInputDisable();
        }
    }

    @Override
    public void onServerListDeleteClick(ServerParam server) {
        serverManager.deleteSavedServer(server);
        // Inputs that match the deleted entry are reset before the list is read again. The
        // dropdown then closes if the last entry is gone.
        resetAddressAndPortIfDeleted(server);
        refreshOrDismissServerList();
    }

    /**
     * 重新获取已经保存的历史服务器列表，判断大小，如果为0则关闭，否则做刷新处理
     */
    private void refreshOrDismissServerList() {
        List<ServerParam> serverParamList = serverManager.getSavedServers();
        if (serverParamList.size() == 0) {
            serverSettingView.hideServerList();
        } else {
            serverSettingView.showServerList(serverParamList);
        }
    }

    /**
     * 若所删除的服务器与当前输入的地址或端口相同，将其清空或恢复默认端口
     * @param server 所删除的server
     */
    private void resetAddressAndPortIfDeleted(ServerParam server) {
        // The address match ignores case, while the port match is exact. Each field is reset on
        // its own, so deleting "host:1090" while the port input shows "1090" resets the port even
        // when the address differs.
        if (server.serverAddress.equalsIgnoreCase(serverSettingView.getCurAddress())) {
            serverSettingView.setServerAddress("");
        }

        if (server.serverPort.equals(serverSettingView.getCurPort())) {
            serverSettingView.setServerPort("1089");
        }
    }

    /**
     * Built with the no-argument Handler constructor, so it is bound to the looper of the thread
     * that constructs this presenter.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == HANDLER_MSG_CONFIG_CENTER) {
                Bundle data = msg.getData();
                // A missing bundle, or isSuccess false, ends handling with nothing done.
                if (data != null && data.getBoolean("isSuccess")) {
                    String host = data.getString("server");
                    // Only a "public" server reply leads to any action; every other host value is
                    // ignored.
                    if ("public".equals(host)) {
                        if ( !ServerManager.getInstance()
                                .isCurFMServer()) {
                            // 如果当前保存的服务器不是官网服务器，进行保存
                            LoginParam loginParam = ConfDataContainer.getInstance().getLoginInfoFromCache();
                            // Takes the last server address from the cached login info and
                            // registers it as a public cloud server.
                            ServerConfig.addPublicCloudServer(HstApplication.getContext(),
                                    loginParam.lastServerAddr);
                        }
                    }
                }
            }
        }
    };
}

/*
 * Drives a username/password login to a private server through the native LoginConfState and
 * reports the outcome to the callbacks held by BaseLogin. Starting a login caches the parameters,
 * starts a 30-second timeout and asks for an update check. Either update answer restarts the
 * timeout and logs in to the server, and onActionResult ends the attempt. Session failures and
 * timeouts step through the backup server list before failing with 2001. Failure and cancel paths
 * check isFinalize so they finish only once, and callbacks are posted to the main thread.
 */
package com.drabefen.fastmeetingcloud.model.login;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.drabefen.fastmeetingcloud.receiver.HstApplication;
import com.drabefen.log.Logger;
import com.drabefen.manager.model.ThreadPoolManager;
import com.drabefen.manager.util.ShareUtil;
import com.drabefen.manager.util.UiHelper;
import com.drabefen.nativeapi.adaptor.LoginParam;
import com.drabefen.nativeapi.interfaces.ConfDataContainer;
import com.drabefen.nativeapi.interfaces.LoginConfState;
import com.drabefen.nativeapi.interfaces.LoginConfStateNotify;

import java.util.concurrent.atomic.AtomicInteger;

public class PrivateLogin extends BaseLogin implements LoginConfStateNotify {

    private static final String TAG = "PrivateLogin";

    private static final String XML_PRIVATE_USER_NAME = "private_user_name";
    private static final String XML_PRIVATE_PASSWORD = "private_password";
    /**
     * In milliseconds. Each attempt, including each switch to a backup server, gets its own
     * 30-second window.
     */
    private static final int TIMEOUT = 30000;

    /**
     * 是否已登录
     */
    private static volatile boolean isLogined = false;
    /**
     * 登陆状态
     */
    private volatile LoginConfState loginConfState;
    /**
     * True while a timeout is pending. The timeout task checks it, so a task that fires after the
     * timeout was reset does nothing.
     */
    private volatile boolean isTimeout = false;
    /**
     * 登录是否结束
     */
    private volatile boolean isFinalize = false;
    /**
     * Index of the next backup server to try after a failure; it is reset to 0 only when login
     * starts from the server list.
     */
    private volatile AtomicInteger failIndex = new AtomicInteger(0);

    private Runnable loginTimeout = () -> {
        if (isTimeout == false) {
            return;
        }

        // A timeout is handled like a session failure: another server is tried if one is left,
        // otherwise the login fails with 2001.
        boolean noNewServer = checkNewServerWhenFailed();

        if (noNewServer) {
            onLoginFailAndRelease(2001);
        }
    };

    /**
     * 登录参数
     */
    private volatile LoginParam loginParam;
    /**
     * 超时管理
     */
    private volatile Handler timeoutHandler;
    /**
     * 主线程回调
     */
    private volatile Handler uiHandler;

    /**
     * Reads the cached login parameters so that loginByLastCache can use them; both handlers post
     * to the main looper.
     */
    PrivateLogin() {
        loginParam = ConfDataContainer.getInstance().getLoginInfoFromCache();
        timeoutHandler = new Handler(Looper.getMainLooper());
        uiHandler = new Handler(Looper.getMainLooper());
    }

    @Override
    protected void login(String name, String password) {
        // Empty input is rejected with an exception, not with a failure callback.
        if (TextUtils.isEmpty(name) || TextUtils.isEmpty(password)) {
            throw new NullPointerException("用户名/密码不能传空!");
        }

        // The first backup server is applied before the parameters are cached and saved.
        initServerFromServersIfNotEmpty();

        initParamsAndSaveLoginInfo(name, password);

        if (loginConfState != null) {
            loginConfState.cheakUpdate();
        }
    }

    @Override
    protected void loginByLastCache() {

        // Without a stored name or password the attempt ends at once with 8449, delivered on the
        // main thread. No timeout is started and nothing is released.
        if (TextUtils.isEmpty(loginParam.lastUserName) || TextUtils.isEmpty(loginParam.userPassword)) {
            if (UiHelper.isUiThread()) {
                onLoginFailed(8449);
            } else {
                uiHandler.post(() -> onLoginFailed(8449));
            }
            return;
        }

        Logger.info(TAG, "NAEM = " + loginParam.lastUserName
                + "\naddress = " + loginParam.lastServerAddr + "\nbsetAddress = " + loginParam.setServerAddr);

        initParamsAndSaveLoginInfo(loginParam.lastUserName, loginParam.userPassword);

        if (loginConfState != null) {
            loginConfState.cheakUpdate();
        }
    }

    @Override
    protected void saveUserNameAndPassword(String name, String password) {
        ShareUtil.setShare(HstApplication.getContext(), XML_PRIVATE_USER_NAME, name);
        ShareUtil.setShare(HstApplication.getContext(), XML_PRIVATE_PASSWORD, password);
    }

    @Override
    protected String[] getLastUserNameAndPassword() {
        String name = ShareUtil.getString(HstApplication.getContext(), XML_PRIVATE_USER_NAME, "");
        String password = ShareUtil.getString(HstApplication.getContext(), XML_PRIVATE_PASSWORD, "");
        return new String[]{name, password};
    }

    @Override
    protected void cancelLogin(AccountLoginManager.OnLoginCanceledCallback loginCanceledCallback) {
        Logger.info(TAG, "cancelLogin is called!!");
        this.loginCanceledCallback = loginCanceledCallback;
        // While the login is still running, the release path runs and reports cancellation through
        // -10004. If it already finished and no callback was passed, that path returns at once. If
        // it already finished and a callback was passed, only that callback fires.
        if (!isFinalize || this.loginCanceledCallback == null) {
            releaseAndInvokeCallBack(-10004);
            return;
        }

        if (UiHelper.isUiThread()) {
            onCanceledLogin();
        } else {
            uiHandler.post(this::onCanceledLogin);
        }
    }

    @Override
    public boolean isLogin() {
        return isLogined;
    }

    @Override
    boolean isFinalize() {
        return isFinalize;
    }

    @Override
    public void onSessionClosed() {
        Logger.info(TAG, "pte OnSessionClosed");
        // A closed session tries the next backup server; with none left, the login fails with
        // 2001.
        boolean noNewServer = checkNewServerWhenFailed();
        if (noNewServer) {
            onLoginFailAndRelease(2001);
        }
    }

    @Override
    public void onSessionCreateFailed() {
        Logger.info(TAG, "OnSessionCreateFailed");
        boolean noNewServer = checkNewServerWhenFailed();
        if (noNewServer) {
            onLoginFailAndRelease(2001);
        }
    }

    @Override
    public void onNotNeedUpdate() {
        Logger.info(TAG, "OnNotNeedUpdate");
        resetTimeOutAndStartLogin();
    }

    @Override
    public void onNeedUpdate(boolean bMustUpdate, String strUpgradeVersion, String[] lsDownloadUrl) {
        Logger.info(TAG, "OnNeedUpdate" + " bMustUpdate:" + bMustUpdate + " strUpgradeVersion:"
                + strUpgradeVersion + " lsDownloadUrl:" + lsDownloadUrl[0]);
        // Whether or not an update is needed, even a mandatory one, login proceeds with a fresh
        // timeout.
        resetTimeOutAndStartLogin();
    }

    @Override
    public void onActionResult(int result) {
        Logger.info(TAG, "OnActionResult, result = " + result);
        if (result == 0) {
            onLoginSuccessAndRelease();
        } else {
            // Result 4101 is reported as 8449, the same code used when no cached credentials
            // exist; other nonzero codes pass through unchanged.
            result = result == 4101 ? 8449 : result;
            onLoginFailAndRelease(result);
        }

    }

    private void initServerFromServersIfNotEmpty() {
        if (serverParams.size() == 0) {
            return;
        }

        // Only the first entry is applied here; the remaining entries are reached through
        // checkNewServerWhenFailed.
        ServerParam initParam = serverParams.get(0);
        ServerManager.getInstance().setCurServer(initParam.serverAddress, initParam.serverPort);
        failIndex.set(0);
    }

    /**
     * The state object must exist before the cheakUpdate call that follows, and the parameters are
     * saved globally before the timeout starts.
     */
    private void initParamsAndSaveLoginInfo(String name, String password) {
        initLoginConfState();
        cacheLoginParam(name, password);
        saveLoginInfoToGlobal(loginParam);
        setLoginTimeoutAndHandle();
    }

    private void setLoginTimeoutAndHandle() {
        isTimeout = true;
        timeoutHandler.postDelayed(loginTimeout, TIMEOUT);
    }

    /**
     * 结束登录：在后台线程释放登录资源，然后在主线程回调结果并重置参数
     *
     * @param result -10004:登录被取消；其他:登录失败
     */
    private void releaseAndInvokeCallBack(int result) {
        // Guards against a second release, for example a timeout firing after a cancel, or a
        // failure after a timeout.
        if (isFinalize) {
            Logger.info(TAG, "login is finalized, so return");
            return;
        }

        isFinalize = true; // 登录结束

        resetTimeoutAndHandle();

        // Native cancel and release run on a pool thread. The callback and the reset then follow
        // on the main thread, so callers see the result only after the release is done.
        ThreadPoolManager.getInstance().execute(() -> {
            cancelAndReleaseLogin();
            Logger.info(TAG, "cancel login finished");
            uiHandler.post(() -> {
                invokeCallbackByResultType(result);
                // Runs after the callback, so the callback fields are cleared only after they have
                // been used.
                resetParams();
            });
        });
    }

    /**
     * 触发指定结果的回调
     *
     * @param result -10004:登录被取消；其他:登录失败
     */
    private void invokeCallbackByResultType(int result) {
        if (result == -10004) {
            onCanceledLogin();
        } else {
            onLoginFailed(result);
        }
    }

    /**
     * 登陆失败
     */
    private void onLoginFailed(int result) {
        if (loginCallback != null) {
            loginCallback.onLoginFailed(result);
        }
    }

    /**
     * 取消登陆
     */
    private void onCanceledLogin() {
        if (loginCanceledCallback != null) {
            loginCanceledCallback.onLoginCanceled();
        }
    }

    /**
     * 取消登陆并释放
     */
    private void cancelAndReleaseLogin() {
        // Nulling the state makes the next login build a new LoginConfState in initLoginConfState.
        if (loginConfState != null) {
            loginConfState.cancelLogin();
            loginConfState.release();
            loginConfState = null;
        }
    }

    /**
     * 重置参数等数据，包括设置为未登录
     */
    private void resetParams() {
        timeoutHandler = null;
        // isLogined is static, so this marks every PrivateLogin instance as logged out.
        isLogined = false;
        loginParam = null;
        loginCallback = null;
        loginCanceledCallback = null;
    }

    /**
     * Returns true when no server is left to try. failIndex starts at 0, and the first entry was
     * already applied at login. So with servers [A, B], the first failure switches to A, the
     * second to B, and the third returns true.
     */
    private boolean checkNewServerWhenFailed() {
        int size = serverParams.size();
        int tempFailIndex = failIndex.get();
        if (size == 0 || tempFailIndex >= size) {
            return true;
        }

        ServerParam newServer = serverParams.get(tempFailIndex);
        Logger.info(TAG, "reset ip and port, ip = " + newServer.serverAddress
                + ", port = " + newServer.serverPort);
        ServerManager.getInstance().setCurServer(newServer.serverAddress, newServer.serverPort);
        // The cached parameters are read again after the switch. Then a new timeout and a new
        // update check restart the attempt.
        loginParam = ConfDataContainer.getInstance().getLoginInfoFromCache();
        failIndex.set(tempFailIndex + 1);

        resetTimeoutAndHandle();
        setLoginTimeoutAndHandle();

        if (loginConfState != null) {
            loginConfState.cheakUpdate();
        }
        return false;
    }

    private void saveLoginInfoToGlobal(LoginParam loginParam) {
        ConfDataContainer.getInstance().setLoginInfoToCache(loginParam);
        ConfDataContainer.getInstance().saveLoginParamFromCache();
    }

    /**
     * 登录成功：释放登录状态并在主线程回调成功
     */
    private void onLoginSuccessAndRelease() {
        // Success does not check isFinalize. The released state object stays referenced, so the
        // next login reuses it through initLoginConfState.
        isLogined = true;
        resetTimeoutAndHandle();
        if (loginConfState != null) {
            loginConfState.release();
        }
        isFinalize = true; // 登录结束
        uiHandler.post(() -> {
            if (loginCallback != null) {
                loginCallback.onLoginSuccess();
            }
        });
    }

    /**
     * 登录失败：释放资源并回调失败
     */
    private void onLoginFailAndRelease(int failedCode) {
        releaseAndInvokeCallBack(failedCode);
    }

    private void resetTimeoutAndHandle() {
        isTimeout = false;
        // Removes every pending task on timeoutHandler, not only loginTimeout.
        timeoutHandler.removeCallbacksAndMessages(null);
    }

    private void resetTimeOutAndStartLogin() {
        resetTimeoutAndHandle();
        setLoginTimeoutAndHandle();
        if (loginConfState != null) {
            loginConfState.loginServer();
        }
    }

    /**
     * 缓存登录参数
     *
     * @param name     用户名
     * @param password 密码
     */
    private void cacheLoginParam(String name, String password) {
        // Overwrites fields on the object returned by the cache; saveLoginInfoToGlobal then writes
        // it back.
        loginParam = ConfDataContainer.getInstance().getLoginInfoFromCache();
        loginParam.lastUserName = name;
        loginParam.userPassword = password;
        loginParam.loginWithUnRegister = false;
        loginParam.saveUserPassword = true;
        loginParam.userLoginType = 1;
    }

    private void initLoginConfState() {
        if (loginConfState == null) {
            loginConfState = new LoginConfState();
        }
        // Called on every login, even when the state already exists, and passes this object as its
        // notify target.
        loginConfState.initAction(this);
    }
}

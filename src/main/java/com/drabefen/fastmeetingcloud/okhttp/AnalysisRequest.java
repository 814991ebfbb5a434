/*
 * Sends asynchronous OkHttp POST requests to configuration, update and analysis endpoints, routing
 * each to the public service or to a private server depending on ServerManager's current-server
 * flag. Each request method checks its inputs, stores the caller's HttpCallback in a shared field,
 * builds a JSON or form body and passes the request to startRequest with its own connect timeout
 * in seconds. One shared Callback maps HTTP outcomes to success or numeric failure codes.
 * getServerAddress records the private base address that the private update and config URLs build
 * on, so it must run first. A static helper uploads device info only when it differs from a copy
 * saved on disk.
 */
package com.drabefen.fastmeetingcloud.okhttp;

import com.google.gson.Gson;
import com.drabefen.fastmeetingcloud.domain.AudioEchoInfo;
import com.drabefen.fastmeetingcloud.domain.BaseResponse;
import com.drabefen.manager.model.configCenter.DeviceInfo;
import com.drabefen.manager.model.configCenter.DeviceInfoRequestDto;
import com.drabefen.fastmeetingcloud.domain.GlobalData;
import com.drabefen.fastmeetingcloud.model.configCenter.ConfigLocalRequestDto;
import com.drabefen.fastmeetingcloud.model.configCenter.ConfigNetRequestDto;
import com.drabefen.fastmeetingcloud.model.configCenter.ServerAddressRequestDto;
import com.drabefen.fastmeetingcloud.model.login.ServerManager;
import com.drabefen.fastmeetingcloud.model.updatecenter.UpdateRequestDto;
import com.drabefen.log.Logger;
import com.drabefen.manager.application.BaseApplication;
import com.drabefen.manager.config.ServerConfig;
import com.drabefen.manager.model.configCenter.DeviceInfo;
import com.drabefen.manager.model.configCenter.DeviceInfoRequestDto;
import com.drabefen.manager.util.IoUtils;

import java.io.File;
import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

public class AnalysisRequest {
    private final static String TAG = "AnalysisRequest";
    // 设备信息
    private static final String DEVICE_INFO_FILE = BaseApplication.getContext().getFilesDir().getAbsolutePath() + File.separator + "DeviceInfo.obj";

    /**
     * 获取本地配置
     */
    private static final String LOCAL_CONFIG = "/v1/features/local";

    /**
     * 获取联网配置
     */
    private static final String NET_CONFIG = "/v1/features/net";

    /**
     * 获取私有化配置中心地址
     */
    private static final String CONFIG_SERVER_ADDRESS_PRIVATE = "/fmapi/servers/addresses";

    /**
     * 获取公有云配置中心地址
     */
    private static final String CONFIG_SERVER_ADDRESS_PUBLIC = "/conf/v2/servers/addresses";

    /**
     * 上传音频回音测试
     */
    private static final String AUDIO_ECHO = "/analysis/v1/clients/echo-delay";

    /**
     * 上传设备信息
     */
    private static final String UPLOAD_DEVICE_INFO = "/clients/devices";

    /**
     * 更新地址
     */
    private static final String HTTP_REQUEST_CHECK_UPDATE = "/checkUpdate";

    /**
     * Media type for every JSON body built here; the public branch of the update request is the
     * only one that sends a form body instead.
     */
    public static final MediaType JSON = MediaType.parse("application/json; charset=utf-8");

    /**
     * Created lazily by startRequest and used as the base for each per-request client, so calls
     * made through one instance share its OkHttp connection pool and dispatcher.
     */
    OkHttpClient okHttpClient = null;

    /**
     * Listener for the most recent request on this instance; each request method overwrites it, so
     * a later request replaces the listener that earlier in-flight calls will report to.
     */
    private HttpCallback httpCallback;

    /**
     * One handler for every enqueued call; OkHttp invokes it on a background thread, not on the
     * thread that issued the request.
     */
    private Callback callback = new Callback() {
        @Override
        public void onResponse(Call call, Response response){
            // Copied into a local so that a cancelCallback from another thread between the null
            // check and the call cannot cause a null dereference.
            HttpCallback currentCallback = httpCallback;
            switch (response.code()) {
                case 200:
                    if (currentCallback != null)
                        currentCallback.success(call, response);
                    break;
                // These three statuses pass through as the failure code; any other non-200 status,
                // such as 404 or 500, collapses to 2000.
                case 400:
                case 403:
                case 502:
                    if (currentCallback != null)
                        currentCallback.fail(call, response.code());
                    break;
                default:
                    if (currentCallback != null)
                        currentCallback.fail(call, 2000);
                    break;
            }
            // Runs after the listener returns, so success must read the body synchronously inside
            // its own call; reading it later would find it closed.
            response.body().close();
            call.cancel();
        }

        @Override
        public void onFailure(Call call, IOException e) {
            // Connection errors, timeouts and TLS failures land here and are reported as 2001,
            // apart from the HTTP-status codes.
            Logger.error(TAG,"catch exception");
            HttpCallback currentCallback = httpCallback;
            if (currentCallback != null)
                currentCallback.fail(call, 2001);
            call.cancel();
        }
    };

    /**
     * Detaches the listener without stopping the call; the response still arrives but the null
     * checks in the shared handler drop it.
     */
    public void cancelCallback() {
        httpCallback = null;
    }

    /**
     * A null listener returns before anything is stored, while a null DTO returns after storing
     * it, so in that case the old listener is replaced but the new one is never called.
     */
    public void getUpdateRequest(HttpCallback httpCallback, UpdateRequestDto updateRequestDto) {
        if (null == httpCallback)
            return;
        else
            this.httpCallback = httpCallback;

        if (null == updateRequestDto)
            return;

        RequestBody body = null;
        Request.Builder builder = null;

        builder = new Request.Builder();
        Gson gson = new Gson();
        String url = "";

        // The public service takes the DTO as JSON inside a form field named content; the private
        // server takes the raw JSON at the stored private base address plus its update path.
        if (ServerManager.getInstance().isCurFMServer()) {
            FormBody.Builder formbuilder = new FormBody.Builder();
            formbuilder.add("content", gson.toJson(updateRequestDto));
            body = formbuilder.build() ;
            url = ServerConfig.getAddress("ANALYSIS_CHECK_UPDATE");
        } else {
            String updateRequestJson = gson.toJson(updateRequestDto);
            body = RequestBody.create(JSON, updateRequestJson);
            url = GlobalData.getPrivateAddress() + ServerConfig.getAddress("PRIVATE_CONFIG_CHECKUPDATE");
        }

        // Request.Builder.url throws IllegalArgumentException for a URL it cannot parse or that
        // lacks an http or https scheme; that is reported at once on the caller's thread as 2333
        // with a null Call, and nothing is sent.
        try {
            builder.url(url);
        } catch (IllegalArgumentException e) {
            httpCallback.fail(null, 2333);
            return;
        }

        // Asks the server to close the socket after this exchange instead of keeping it alive.
        builder.addHeader("connection", "close");
        builder.post(body);

        Request request = builder.build();

        // Two-second connect timeout for the update check.
        startRequest(request, 2);
    }


    /**
     * 上传设备信息
     * @param deviceInfoRequestDto
     * @param httpCallback
     */
    public void uploadDeviceInfo(DeviceInfoRequestDto deviceInfoRequestDto, HttpCallback httpCallback) {
        // Unlike the other request methods, both nulls are checked before the listener is stored,
        // so a null DTO leaves the previous listener in place.
        if (null == deviceInfoRequestDto || null == httpCallback)
            return;

        this.httpCallback = httpCallback;
        RequestBody body = null;
        Request.Builder builder = null;

        builder = new Request.Builder();
        Gson gson = new Gson();

        String deviceInfo = gson.toJson(deviceInfoRequestDto);
        Logger.debug(TAG, deviceInfo);
        // Always the analysis address, with no public or private branching.
        String url = ServerConfig.getAddress("ANALYSIS_POST_DEVICES");

        try {
            builder.url(url);
        } catch (IllegalArgumentException e) {
            httpCallback.fail(null, 2333);
            return;
        }
        builder.addHeader("Accept", "application/json");
        builder.addHeader("Content-Type", "application/json");
        builder.addHeader("connection", "close");

        body = RequestBody.create(JSON, deviceInfo);
        builder.post(body);

        Request request = builder.build();

        // Fifteen seconds, the longest connect timeout in this class.
        startRequest(request, 15);
    }

    /**
     * 获取网络配置
     * @param httpCallback
     * @param configNetRequestDto
     */
    public void getNetConfigFromConfigCenter(HttpCallback httpCallback, ConfigNetRequestDto configNetRequestDto) {
        if (null == httpCallback)
            return;
        else
            this.httpCallback = httpCallback;

        if (null == configNetRequestDto)
            return;

        RequestBody body = null;
        Request.Builder builder = null;

        builder = new Request.Builder();
        Gson gson = new Gson();
        String url = "";

        // Public service uses its net-features address; otherwise the base stored by
        // getServerAddress is prefixed to the private path.
        if (ServerManager.getInstance().isCurFMServer()) {
            url = ServerConfig.getAddress("CONFIG_QUERY_NETFEATURES");
        } else {
            url = GlobalData.getPrivateAddress() + ServerConfig.getAddress("PRIVATE_CONFIG_NETFEATURES");
        }

        try {
            builder.url(url);
        } catch (IllegalArgumentException e) {
            httpCallback.fail(null, 2333);
            return;
        }

        builder.addHeader("Accept", "application/json");
        builder.addHeader("Content-Type", "application/json");
        builder.addHeader("connection", "close");

        String configNetInfo = gson.toJson(configNetRequestDto);
        body = RequestBody.create(JSON, configNetInfo);
        builder.post(body);

        Request request = builder.build();

        // Two-second connect timeout for net features.
        startRequest(request, 2);
    }

    /**
     * 获取本地配置
     * @param httpCallback
     * @param configRequestDto
     */
    public void getLocalConfigFromConfigCenter(HttpCallback httpCallback, ConfigLocalRequestDto configRequestDto) {
        if (null == httpCallback)
            return;
        else
            this.httpCallback = httpCallback;

        if (null == configRequestDto)
            return;

        RequestBody body = null;
        Request.Builder builder = null;

        builder = new Request.Builder();
        Gson gson = new Gson();
        String url = "";

        if (ServerManager.getInstance().isCurFMServer()) {
            url = ServerConfig.getAddress("CONFIG_QUERY_LOCALFEATURES");
        } else {
            url = GlobalData.getPrivateAddress() + ServerConfig.getAddress("PRIVATE_CONFIG_LOCALFEATURES");
        }

        try {
            builder.url(url);
        } catch (IllegalArgumentException e) {
            httpCallback.fail(null, 2333);
            return;
        }

        builder.addHeader("Accept", "application/json");
        builder.addHeader("Content-Type", "application/json");
        builder.addHeader("connection", "close");

        String configLocalInfo = gson.toJson(configRequestDto);
        body = RequestBody.create(JSON, configLocalInfo);
        builder.post(body);

        Request request = builder.build();

        // Three-second connect timeout for local features.
        startRequest(request, 3);
    }

    /**
     * 上传音频回音测试
     * @param audioEchoInfo
     */
    public void uploadAudioEcho(AudioEchoInfo audioEchoInfo) {
        // Clearing the listener makes this upload fire-and-forget, since the shared handler
        // discards outcomes when it is null; it also detaches any listener of an earlier request
        // still in flight on this instance.
        if (null == audioEchoInfo)
            return;
        else
            this.httpCallback = null;

        RequestBody body = null;
        Request.Builder builder = null;

        Gson gson = new Gson();
        String configLocalInfo = gson.toJson(audioEchoInfo);
        String url = ServerConfig.getAddress("ANALYSIS_POST_ECHODELAY");

        builder = new Request.Builder();
        try {
            builder.url(url);
        } catch (IllegalArgumentException e) {
            // A malformed URL is only logged, as there is no listener to notify.
            Logger.warn(TAG, e);
            return;
        }

        body = RequestBody.create(JSON, configLocalInfo);

        builder.addHeader("Accept", "application/json");
        builder.addHeader("Content-Type", "application/json");
        builder.addHeader("connection", "close");
        builder.post(body);

        Request request = builder.build();

        startRequest(request, 3);
    }


    /**
     * 获取服务器地址
     * @param httpCallback
     * @param serverAddressRequestDto
     * @param serverAddress
     */
    public void getServerAddress(HttpCallback httpCallback, ServerAddressRequestDto serverAddressRequestDto, String serverAddress) {
        if (null == httpCallback)
            return;
        else
            this.httpCallback = httpCallback;

        if (null == serverAddressRequestDto) {
            return;
        }

        RequestBody body = null;
        Request.Builder builder = null;

        builder = new Request.Builder();
        String url = null;

        // Besides choosing the endpoint, this sets the global private base address: cleared for
        // the public service, or set to serverAddress for a private one, which later private
        // config and update URLs prefix. It is written before the URL is checked, so it changes
        // even when the request then fails with 2333.
        if (ServerManager.getInstance().isCurFMServer()) {
            url = serverAddress + CONFIG_SERVER_ADDRESS_PUBLIC;
            GlobalData.setPrivateAddress(null);
        } else {
            url = serverAddress + CONFIG_SERVER_ADDRESS_PRIVATE;
            GlobalData.setPrivateAddress(serverAddress);
        }

        try {
            builder.url(url);
        } catch (IllegalArgumentException e) {
            httpCallback.fail(null, 2333);
            return;
        }

        builder.addHeader("Accept", "application/json");
        builder.addHeader("Content-Type", "application/json");
        builder.addHeader("connection", "close");

        Gson gson = new Gson();
        String serverAddressInfo = gson.toJson(serverAddressRequestDto);
        body = RequestBody.create(JSON, serverAddressInfo);
        builder.post(body);

        Request request = builder.build();

        startRequest(request, 5);
    }

    /**
     * Derives a per-request client from the lazy base client with the given connect timeout in
     * seconds, then enqueues; the method returns before any response arrives.
     */
    private void startRequest(Request request, int connectTimeout) {
        if (request == null)
            return;

        if (null == okHttpClient) {
            okHttpClient = new OkHttpClient.Builder()
                    .build();
        }
        OkHttpClient tempClient = null;
        // For a private server the per-request client also uses the socket factory and hostname
        // verifier from SSLSocketClient; the public service keeps OkHttp's defaults.
        if (!ServerManager.getInstance().isCurFMServer()) {
            tempClient = okHttpClient.newBuilder()
                    .connectTimeout(connectTimeout, TimeUnit.SECONDS)
                    .sslSocketFactory(SSLSocketClient.getSSLSocketFactory())
                    .hostnameVerifier(SSLSocketClient.getHostnameVerifier())
                    .build();
        } else {
            tempClient = okHttpClient.newBuilder()
                    .connectTimeout(connectTimeout, TimeUnit.SECONDS)
                    .build();
        }


        Call call = tempClient.newCall(request);
        // Asynchronous; the outcome reaches the shared handler, which reports to whichever
        // listener is stored at that moment.
        call.enqueue(callback);

    }

    /**
     * 上报设备信息
     */
    public static void uploadDeviceInfoIfNeed() {
        // 获取最新的设备信息对象
        final DeviceInfo deviceInfo = new DeviceInfo();
        Logger.debug(TAG, deviceInfo.toString());

        DeviceInfo savedDeviceInfo = null;
        // A missing, unreadable or non-DeviceInfo file leaves savedDeviceInfo null; by the equals
        // contract the fresh object never equals null, so the upload goes ahead.
        Object object = IoUtils.readObject(new File(DEVICE_INFO_FILE));
        if (object != null && object instanceof DeviceInfo) {
            savedDeviceInfo = (DeviceInfo) object;
        }
        // Equal means the server already has exactly this info, so nothing is sent.
        if (deviceInfo.equals(savedDeviceInfo)) {
            Logger.debug(TAG, "old and new info equal, return");
        } else {
            Logger.debug(TAG, null == savedDeviceInfo ? "savedDeviceInfo is null" : savedDeviceInfo.toString());
            // A fresh instance gives this upload its own listener field, so requests on other
            // instances cannot redirect its outcome.
            new AnalysisRequest().uploadDeviceInfo(new DeviceInfoRequestDto(GlobalData.getCompanyId()), new HttpCallback() {
                @Override
                public void success(Call call, Response response) {
                    try {
                        Gson gson = new Gson();
                        String responseContent = response.body().string();
                        Logger.debug(TAG, "responseContent = " + responseContent);
                        BaseResponse baseResponse = gson.fromJson(responseContent, BaseResponse.class);
                        // Only a body that parses to code 0 saves the new info; any other code, an
                        // exception or a fail call leaves the file unchanged, so the next call
                        // tries the upload again.
                        if (baseResponse != null && baseResponse.getCode() == 0) {
                            Logger.info(TAG, "upload device info success");
                            IoUtils.writeObject(deviceInfo, new File(DEVICE_INFO_FILE));
                        }
                    } catch (Exception e) {
                        Logger.error(TAG, e);
                    }
                }

                @Override
                public void fail(Call call, int code) {
                    // Failure is only logged; no retry is scheduled from here.
                    Logger.info(TAG, "upload is error = " + code);
                }
            });
        }
    }
}

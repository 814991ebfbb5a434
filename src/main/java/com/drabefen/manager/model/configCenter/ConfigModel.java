/*
 * Keeps the client's feature configuration in a process-wide singleton. It persists a local
 * feature config as a serialized object on disk and pushes it into the native config channel. It
 * also drives HTTP calls to the config center for server addresses, local features and network
 * config. Address lookups go through a callback that retries the next candidate URL on failure.
 * Local-feature responses are saved and applied only when the server says the cached copy is
 * outdated. Network-config responses replace everything in ConfigChannelModel and complete the
 * caller's ProcessTask.
 */
package com.drabefen.manager.model.configCenter;

import com.google.gson.Gson;
import com.drabefen.fastmeetingcloud.model.configCenter.ConfigLocalDto;
import com.drabefen.fastmeetingcloud.model.configCenter.ConfigLocalRequestDto;
import com.drabefen.fastmeetingcloud.model.configCenter.ConfigLocalResultDto;
import com.drabefen.fastmeetingcloud.model.configCenter.ConfigNetResultDto;
import com.drabefen.fastmeetingcloud.model.configCenter.ServerAddressRequestDto;
import com.drabefen.fastmeetingcloud.model.configCenter.ServerAddressResultDto;
import com.drabefen.http.AnalyticHttpRequest;
import com.drabefen.http.base.BaseHttpRequest;
import com.drabefen.log.Logger;
import com.drabefen.manager.Process.ProcessTask;
import com.drabefen.manager.application.BaseApplication;
import com.drabefen.manager.config.ServerConfig;
import com.drabefen.manager.model.ConfigChannelModel;
import com.drabefen.fastmeetingcloud.model.login.ServerManager;
import com.drabefen.manager.util.IoUtils;
import com.drabefen.manager.util.SDUtils;
import com.drabefen.nativeapi.adaptor.LocalConfig;
import com.drabefen.nativeapi.interfaces.ConfigChannel;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ConfigModel {
    public static final String  FSMEETING_CONFIG_LOCAL_FILE_NAME = "localConfig.txt";

    /**
     * Created on the first getInstance call, which also registers ConfigGetDeviceParam as the
     * channel's property source.
     */
    private static ConfigModel instance = null;
    /**
     * Feature keys from the most recent setToFrameCore call. testConfigLocal reads them back.
     */
    private List<String > keyList = new ArrayList<>();

    private ConfigModel() {
        ConfigChannel.getInstance().setPropInquiryInterface(new ConfigGetDeviceParam());
    }

    public static ConfigModel getInstance() {
        if(instance == null){
            instance = new ConfigModel();
        }
        return instance;
    }

    //读取本地配置
    public ConfigLocalDto getLocalConfigFromFile(){

        // The file path is fixed: the SD config directory plus localConfig.txt. Reading and
        // writing use the same path.
        File localConfigFile = new File(SDUtils.getConfigDir() + File.separator
                + FSMEETING_CONFIG_LOCAL_FILE_NAME);
        if (!localConfigFile.exists()) {
            return null;
        }
        ConfigLocalDto configLocalDto = null;
        try {
            // Any read or cast failure is logged and treated the same as a missing file: null is
            // returned.
            configLocalDto = (ConfigLocalDto) IoUtils.readObject(localConfigFile);
        } catch (Exception e) {
            Logger.error("ConfigModel","catch Exception\n"+e.getMessage());
            return null;
        }
        return configLocalDto;
    }

    //保存本地配置
    //如果存在先删除
    public void setLocalConfigToFile(ConfigLocalDto localConfig) {

        if (localConfig == null) {
            return;
        }

        String localConfigFileUri =
                SDUtils.getConfigDir() + File.separator + FSMEETING_CONFIG_LOCAL_FILE_NAME;
        File localConfigFile = new File(localConfigFileUri);
        // Any existing file is removed before the new object is written, so each save replaces the
        // whole previous config.
        if (localConfigFile.exists()) {
            localConfigFile.delete();
        }
        try {
            IoUtils.writeObject(localConfig, localConfigFile);
        } catch (Exception e) {
            Logger.error("ConfigModel","catch Exception\n"+e.getMessage());
            return;
        }
    }

    //向服务器获取本地配置
    public void obtainLocalConfig(String address){
        AnalyticHttpRequest analyticHttpRequest = new AnalyticHttpRequest();
        // The response is handled by localConfigCallback, which saves and applies the result only
        // when it is not marked latest.
        analyticHttpRequest.getLocalConfigFromConfigCenter(localConfigCallback, new ConfigLocalRequestDto(),address);
    }

    //向服务器获取服务器地址，失败时依次尝试后续地址
    public void obtainConfigAddress(String[] address ,final ProcessTask processTask){
        // A null or empty list returns without any request, so the processTask is not completed on
        // this path.
        if(address == null || address.length <=0){
            return ;
        }
        AnalyticHttpRequest analyticHttpRequest = new AnalyticHttpRequest();
        // The first URL is tried first. The callback object keeps the list and the current index
        // so that failures can move on to the next URL.
        analyticHttpRequest.getServerAddress(new GetConfigAddressCallBack(address, processTask),
                new ServerAddressRequestDto(), address[0]);
    }

    //向服务器获取网络配置
    public void obtainNetConfig(ProcessTask processTask, ConfigNetRequestDto configNetRequestDto,String address){
        // The request DTO, including its signature, is built by the caller, and the outcome is
        // reported through processTask.
        new AnalyticHttpRequest().getNetConfigFromConfigCenter(new ConfigNetCallback(processTask), configNetRequestDto,address);
    }

    //刷新featureVersion到初始值
    public void  freshFeatureVersion(){
        ConfigLocalDto configLocalDto = getLocalConfigFromFile();
        if(configLocalDto == null){
            return;
        }
        // Resetting to 0 and saving the file makes getFeatureVersion return 0 afterwards. Without
        // a saved file, nothing changes.
        configLocalDto.setFeatureVersion(0);
        setLocalConfigToFile(configLocalDto);
    }

    public int getFeatureVersion(){
        ConfigLocalDto configLocalDto = getLocalConfigFromFile();
        if(configLocalDto == null){
            // A missing or unreadable config file counts as feature version 0.
            return 0;
        }
        return configLocalDto.getFeatureVersion();
    }

    //将本地配置设置到底层
    public void setToFrameCore(ConfigLocalDto configLocalDto){
        if(configLocalDto != null){
            Map<String,List<ConfigLocalDto.ConditionAndValue>> featureMap =  configLocalDto.getFeatures();
            if(featureMap != null) {
                // Cleared at the start so that keyList holds only the keys of this call and no
                // earlier one.
                keyList.clear();
                StringBuilder info = new StringBuilder("{");
                LocalConfig localConfig;
                ArrayList<LocalConfig> localConfigList = new ArrayList<>();
                // Each feature key becomes one LocalConfig. Each of its condition/value pairs
                // becomes one LocalConfig.Value.
                for(String key : featureMap.keySet()){
                    info.append(key).append(":[");
                    keyList.add(key);
                    localConfig = new LocalConfig();
                    localConfig.setCode(key);
                    ArrayList<LocalConfig.Value> valueList = new ArrayList<>();
                    List<ConfigLocalDto.ConditionAndValue> conditionAndValues = featureMap.get(key);
                    for(ConfigLocalDto.ConditionAndValue conditionAndValue : conditionAndValues){
                        info.append("{ conditions:{");
                        LocalConfig.Value value = new LocalConfig.Value();
                        String valueStr = conditionAndValue.getValue().toString();
                        // Gson parses JSON numbers into Double, which would print 3 as "3.0".
                        // Whole numbers are reduced to their int text, so 3.0 gives "3" but 2.5
                        // stays "2.5".
                        if(conditionAndValue.getValue() instanceof Double){
                            Double  number = (Double) conditionAndValue.getValue();
                            int intPart = number.intValue();
                            // The tolerance absorbs floating-point noise: 7.000000000001 still
                            // becomes "7".
                            if(Math.abs(number-intPart) < 1e-11){
                                valueStr = String.valueOf(intPart);
                            }
                        }
                        value.setValue(valueStr);
                        Map<String, String > conditionMap = conditionAndValue.getConditions();
                        int i = 0;
                        // The conditions array is sized to the map, and its order follows the
                        // map's key iteration order.
                        LocalConfig.Condition [] conditions = new LocalConfig.Condition[conditionMap.size()];
                        for(String conditionKey: conditionMap.keySet()){
                            conditions[i] = new LocalConfig.Condition();
                            conditions[i].setValue(conditionMap.get(conditionKey));
                            conditions[i].setProperty(conditionKey);
                            i++;

                            info.append(conditionKey).append(":").append(conditionMap.get(conditionKey)).append(",");
                        }
                        // The log shows the unconverted value, so it may print "3.0" while "3" is
                        // the value actually stored.
                        info.append("}, value:").append(conditionAndValue.getValue().toString()).append("},");
                        value.setConditions(conditions);
                        valueList.add(value);
                    }
                    info.append("],");

                    localConfig.setValues(valueList);
                    localConfigList.add(localConfig);
                }
                Logger.info("Config","Local Set "+info+"}");
                // The whole list is handed to the channel in one call, after every feature has
                // been converted.
                ConfigChannelModel.getInstance().setLocalConfig(localConfigList);
            }
        }
    }

    /**
     * Looks up each key from the last setToFrameCore call in the native channel and logs the
     * value, to check that the local config was applied.
     */
    public void testConfigLocal(){
        for (String key: keyList) {
            String  value = ConfigChannel.getInstance().localGet(key);
            Logger.info("Config", "Local Get: " + key + ":" + value);
        }
    }

    /**
     * Handles the response from obtainLocalConfig. Parse errors and a null result are caught and
     * logged, and the cached file is left as it was.
     */
    private BaseHttpRequest.HttpResult localConfigCallback = new BaseHttpRequest.HttpResult() {
        @Override
        public void onSuccess(String url, String response) {
            try {
                Gson gson = new Gson();
                ConfigLocalResultDto configLocalResultDto = gson.fromJson(response, ConfigLocalResultDto.class);
                Logger.info("Config","Server Get " +response );
                // When the server reports the cached copy as latest, nothing is written or
                // applied.
                if(!configLocalResultDto.getResult().isLatest()){
                    setLocalConfigToFile(configLocalResultDto.getResult());
                    setToFrameCore(configLocalResultDto.getResult());
                }
            } catch (Exception e) {
                Logger.info("ConfigModel","catch exception "+e.getMessage());
            }

        }

        @Override
        public void onFailure(String url, int errorCode, String message) {
        }
    };

    /**
     * Holds the candidate URLs and the current index across retries. The same instance is reused
     * as the callback for each next attempt.
     */
    class GetConfigAddressCallBack implements BaseHttpRequest.HttpResult {
        int index = 0;
        ProcessTask processTask;
        String[] urls;

        public GetConfigAddressCallBack(String[] urls,ProcessTask processTask) {
            this.urls = urls;
            this.processTask = processTask;
        }

        @Override
        public void onSuccess(String url, String response) {
            Logger.info("ConfigCenter", response);
            try {
                Gson gson = new Gson();
                ServerAddressResultDto serverAddressResultDto = gson.fromJson(response,
                        ServerAddressResultDto.class);
                Map<String, String> addresses = new HashMap<>();
                // For each result type only the first address URL is kept. Types with no addresses
                // are skipped, and a repeated type overwrites the earlier one in the map.
                for (ServerAddressResultDto.Result result : serverAddressResultDto.getResult()) {
                    if (result.getAddresses() == null || result.getAddresses().size() < 1) {
                        continue;
                    }
                    addresses.put(result.getType(), result.getAddresses().get(0).getUrl());
                }
                // Saved addresses are updated before the task completes, so listeners of the task
                // can read the new values.
                ServerConfig.updateAddress(BaseApplication.getContext(), addresses);
            } catch (Exception e) {
                e.printStackTrace();
                if (processTask != null) {
                    processTask.complete(false, e.getMessage());
                }
                return;
            }
            if (processTask != null) {
                // The third argument is the URL that answered. For example, after failures at
                // index 0 and 1, it is urls[2].
                processTask.complete(true, "",urls[index]);
            }

        }

        @Override
        public void onFailure(String url, int errorCode, String message) {
            // On the FM server there is no fallback, and the first failure ends the task.
            if(ServerManager.getInstance().isCurFMServer()){
                Logger.info("ConfigCenter", "getServerAddressCallback errorCode: " + errorCode);
                if (processTask != null) {
                    processTask.complete(false, message);
                }
            }else{
                // Retries stop once the last URL has failed. With 3 URLs, a failure at index 2
                // completes the task with false.
                if(urls == null || urls.length <= index+1){
                    Logger.info("ConfigCenter", "getServerAddressCallback errorCode: " + errorCode);
                    if (processTask != null) {
                        processTask.complete(false, message);
                    }
                    return;
                }
                ++index;
                AnalyticHttpRequest analyticHttpRequest = new AnalyticHttpRequest();
                // The same callback is passed again, so index and processTask carry over into the
                // next attempt.
                analyticHttpRequest.getServerAddress(this, new ServerAddressRequestDto(), urls[index]);
            }
        }
    }

    /**
     * Applies the network config returned by obtainNetConfig and reports success or failure to the
     * task.
     */
    class ConfigNetCallback implements BaseHttpRequest.HttpResult {
        ProcessTask processTask;

        public ConfigNetCallback(ProcessTask processTask){
            this.processTask=processTask;
        }
        @Override
        public void onSuccess(String url, String response) {
            try {
                Gson gson = new Gson();
                ConfigNetResultDto configNetResultDto = gson.fromJson(response, ConfigNetResultDto.class);
                Logger.info("Config","Set "+gson.toJson(configNetResultDto.resultToMap()));
                ConfigChannelModel configChannelModel = ConfigChannelModel.getInstance();
                // Existing channel config is cleared first, so keys missing from this response do
                // not survive from an earlier one.
                configChannelModel.clear();
                configChannelModel.setConfigByMap(configNetResultDto.resultToMap());
                if (processTask != null) {
                    processTask.complete(true, "");
                }
            } catch (Exception e) {
                Logger.error("Config","Set "+e.getMessage());
                if (processTask != null) {
                    processTask.complete(false, e.getMessage());
                }
            }
        }

        @Override
        public void onFailure(String url, int errorCode, String message) {
            if (processTask != null) {
                processTask.complete(false, message);
            }
            Logger.error("Config","Set "+message);
        }
    }
}

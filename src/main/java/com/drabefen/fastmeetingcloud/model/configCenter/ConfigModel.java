/*
 * Fetches feature configuration from the config center, caches it on disk and pushes it into the
 * native config channel. obtainLocalConfig sends a request whose answer arrives in
 * configCenterCallback. When the server says the data is not already the latest, the result is
 * first written to localConfig.txt and then converted by setToFrameCore into LocalConfig entries.
 * The on-disk copy also supplies the feature version, which falls back to 0 when there is no file.
 * Creating the singleton registers ConfigGetDeviceParam as the channel's property source.
 */
package com.drabefen.fastmeetingcloud.model.configCenter;

import com.google.gson.Gson;
import com.drabefen.fastmeetingcloud.okhttp.AnalysisRequest;
import com.drabefen.fastmeetingcloud.okhttp.HttpCallback;
import com.drabefen.log.Logger;
import com.drabefen.manager.model.ConfigChannelModel;
import com.drabefen.manager.util.IoUtils;
import com.drabefen.manager.util.SDUtils;
import com.drabefen.nativeapi.adaptor.LocalConfig;
import com.drabefen.nativeapi.interfaces.ConfigChannel;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

public class ConfigModel {

    public static final String FSMEETING_CONFIG_LOCAL_FILE_NAME = "localConfig.txt";

    /**
     * Created lazily by the first getInstance call, with no locking.
     */
    private static ConfigModel instance = null;
    /**
     * Feature codes sent by the last setToFrameCore call that had features; testConfigLocal reads
     * them back.
     */
    private List<String> keyList = new ArrayList<>();

    private ConfigModel() {
        ConfigChannel.getInstance().setPropInquiryInterface(new ConfigGetDeviceParam());
    }

    public static ConfigModel getInstance() {
        if (instance == null) {
            instance = new ConfigModel();
        }
        return instance;
    }

    /**
     * Returns null when the file is absent or cannot be read back as a ConfigLocalDto; errors are
     * only logged.
     */
    public ConfigLocalDto getLocalConfigFromFile() {
        ConfigLocalDto config = null;

        String fileName = SDUtils.getConfigDir() + File.separator + FSMEETING_CONFIG_LOCAL_FILE_NAME;
        File file = new File(fileName);
        if (file.exists()) {
            try {
                config = (ConfigLocalDto) IoUtils.readObject(file);
            } catch (Exception e) {
                Logger.error("ConfigModel", "catch Exception\n" + e.getMessage());
            }
        }
        return config;
    }

    /**
     * Any existing file is deleted before writing. A null argument leaves the file untouched.
     */
    public void setLocalConfigToFile(ConfigLocalDto configLocalDto) {
        if (configLocalDto != null) {
            String fileName = SDUtils.getConfigDir() + File.separator + FSMEETING_CONFIG_LOCAL_FILE_NAME;
            File file = new File(fileName);
            if (file.exists()) {
                file.delete();
            }
            try {
                IoUtils.writeObject(configLocalDto, file);
            } catch (Exception e) {
                Logger.error("ConfigModel", "catch Exception\n" + e.getMessage());
            }
        }

    }

    /**
     * 获取本地配置项
     */
    public void obtainLocalConfig() {
        AnalysisRequest analysisRequest = new AnalysisRequest();
        ConfigLocalRequestDto configLocalRequestDto = new ConfigLocalRequestDto();
        analysisRequest.getLocalConfigFromConfigCenter(configCenterCallback, configLocalRequestDto);
    }

    /**
     * 将本地缓存配置的功能版本号重置为0
     */
    public void freshFeatureVersion() {
        // Does nothing when no cached file exists, in which case getFeatureVersion already reports
        // 0.
        ConfigLocalDto configLocalRequestDto = getLocalConfigFromFile();
        if (configLocalRequestDto != null) {
            configLocalRequestDto.setFeatureVersion(0);
            setLocalConfigToFile(configLocalRequestDto);
        }
    }

    public int getFeatureVersion() {
        ConfigLocalDto configLocalRequestDto = getLocalConfigFromFile();
        return configLocalRequestDto == null ? 0 : configLocalRequestDto.getFeatureVersion();
    }

    /**
     * 将配置中心获取到的配置发送到framecore
     * @param configLocalDto
     */
    public void setToFrameCore(ConfigLocalDto configLocalDto) {
        if (configLocalDto != null) {
            Map<String, List<ConfigLocalDto.ConditionAndValue>> feature = configLocalDto.getFeatures();
            if (feature != null) {
                // Cleared only when features are present, so a null feature map keeps the previous
                // key list.
                keyList.clear();
                StringBuilder logStr = new StringBuilder("{");
                ArrayList<LocalConfig> localConfigArrayList = new ArrayList<>();
                for (String key : feature.keySet()) {
                    logStr.append(key).append(":[");

                    keyList.add(key);

                    LocalConfig localConfig = new LocalConfig();
                    localConfig.setCode(key);

                    ArrayList<LocalConfig.Value> values = new ArrayList<>();

                    List<ConfigLocalDto.ConditionAndValue> valueList = feature.get(key);

                    for (ConfigLocalDto.ConditionAndValue conditionAndValue : valueList) {

                        logStr.append("{ conditions:{");

                        LocalConfig.Value value = new LocalConfig.Value();
                        // A JSON number such as 3 can arrive as the Double 3.0, whose toString is
                        // "3.0". The block below writes a Double whose fractional part is under
                        // 1e-11 as its int instead, so 3.0 becomes "3" while 2.5 stays "2.5".
                        String  resultValue = conditionAndValue.getValue().toString();

                        if (conditionAndValue.getValue() instanceof Double) {
                            Double doubleValue = (Double) conditionAndValue.getValue();
                            // intValue truncates toward zero, so -2.0 gives -2 and is also sent as
                            // "-2". A value past the int range, such as 1e10, gives
                            // Integer.MAX_VALUE, fails the test and stays "1.0E10".
                            int vaInt = doubleValue.intValue();
                            double vaDouble = doubleValue.doubleValue();
                            double cdf = Math.abs(vaDouble - vaInt);

                            if (cdf < 0.00000000001d) {
                                resultValue = String.valueOf(vaInt);
                            }

                        }
                        value.setValue(resultValue);

                        Map<String, String> conditionMap = conditionAndValue.getConditions();

                        // One Condition per map entry, filled in the map's iteration order; i
                        // tracks the next free slot.
                        LocalConfig.Condition[] conditions = new LocalConfig.Condition[conditionMap.size()];
                        int i = 0;
                        for (String conditionKey : conditionMap.keySet()) {
                            conditions[i] = new LocalConfig.Condition();
                            conditions[i].setValue(conditionMap.get(conditionKey));
                            conditions[i].setProperty(conditionKey);
                            i++;

                            logStr.append(conditionKey).append(":").append(conditionMap.get(conditionKey)).append(",");
                        }
                        // The log records the raw value, so 3.0 appears in the log even when "3"
                        // is sent.
                        logStr.append("}, value:").append(conditionAndValue.getValue().toString()).append("},");

                        value.setConditions(conditions);
                        values.add(value);

                    }
                    logStr.append("],");
                    localConfig.setValues(values);
                    localConfigArrayList.add(localConfig);
                }

                Logger.info("Config", "Local Set " + logStr + "}");
                // The whole converted list is handed over in a single call.
                ConfigChannelModel.getInstance().setLocalConfig(localConfigArrayList);
            }
        }

    }

    public void testConfigLocal() {

        // Reads each key back from the native channel and logs it, to compare with what
        // setToFrameCore sent.
        for (String key : keyList) {
            String value = ConfigChannel.getInstance().localGet(key);
            Logger.info("Config", "Local Get: " + key + ":" + value);

        }

    }


    //配置项回调
    private HttpCallback configCenterCallback = new HttpCallback() {
        @Override
        public void success(Call call, Response response) {
            try {
                // Any failure here is caught and only logged, leaving the cached file and the
                // channel unchanged. That covers reading the body, parsing, and a missing result.
                String responseMsg = response.body().string();

                Gson gson = new Gson();
                ConfigLocalResultDto configLocalResultDto = gson.fromJson(responseMsg, ConfigLocalResultDto.class);
                Logger.info("Config", "Server Get " + responseMsg);
                // The file is written before the conversion, so the new feature version is stored
                // even if setToFrameCore throws.
                if (!configLocalResultDto.getResult().isLatest()) {
                    ConfigModel.this.setLocalConfigToFile(configLocalResultDto.getResult());
                    ConfigModel.this.setToFrameCore(configLocalResultDto.getResult());
                }
            } catch (Exception e) {
                Logger.info("ConfigModel", "catch exception " + e.getMessage());
            }

        }

        // Network failures are ignored; the previously cached file stays as it was.
        @Override
        public void fail(Call call, int what) {
        }
    };

}

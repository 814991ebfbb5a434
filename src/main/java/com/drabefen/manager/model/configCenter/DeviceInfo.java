/*
 * Snapshots identifying details of the current Android device into public fields when it is
 * constructed. Hardware details that are not read stay as the text "unknown". ConfigGetDeviceParam
 * reads these fields by name through reflection, and DeviceInfoRequestDto embeds an instance in
 * its request. Equality and hashing cover all thirteen fields.
 */
package com.drabefen.manager.model.configCenter;

import android.os.Build;

import com.drabefen.log.Logger;
import com.drabefen.manager.application.BaseApplication;
import com.drabefen.manager.util.DeviceUtils;

import java.io.Serializable;

public class DeviceInfo implements Serializable {
    /**
     * Fixed serial version id for Java serialization of this class.
     */
    public static final long serialVersionUID = 0L;

    public String deviceId;   //设备id

    public String os;  //操作系统
    public String osVersion;   //系统版本号

    public String manufacturer;  //设备厂商名称
    public String deviceModel;   //设备型号

    public String brand;  //品牌
    public String deviceName;  //设备名称
    public String cpuModel;    //CPU型号
    public String gpuModel;   //GPU型号
    public String memoryModel;  //内存型号
    public String soundCardModel;  //声卡型号
    public String videoCardModel;  //显卡型号
    public String camaraModel; //摄像头型号

    public DeviceInfo(){
        try{
            // The device id is read first. If it throws, the catch below runs and every field
            // stays null.
            deviceId =  DeviceUtils.getDeviceId(BaseApplication.getContext());
            brand = Build.BRAND;
            manufacturer = Build.MANUFACTURER;
            deviceModel = Build.MODEL;
            // deviceName is filled from the same Build model value as deviceModel.
            deviceName = Build.MODEL;
            os = DeviceUtils.getOsWithPrefix();
            osVersion = Build.VERSION.RELEASE;
            // The CPU model is taken from Build.BOARD.
            cpuModel = Build.BOARD;
            // These five fields have no source and always hold "unknown", which
            // ConfigGetDeviceParam reports as null.
            gpuModel = "unknown";
            memoryModel = "unknown";
            soundCardModel = "unknown";
            videoCardModel = "unknown";
            camaraModel = "unknown";
        }catch (Exception e){
            // The exception is only logged, so fields not yet assigned when it happened remain
            // null.
            Logger.error("DeviceInfo",e);
        }
    }

    @Override
    public boolean equals(Object o) {
        if(o == null){
            return  false;
        }

        if(this == o){
            return true;
        }

        if(o instanceof DeviceInfo){
            DeviceInfo deviceInfo = (DeviceInfo)o;

            if(deviceId.equals(deviceInfo.deviceId)
                && brand.equals(deviceInfo.brand)
                && manufacturer.equals(deviceInfo.manufacturer)
                && deviceModel.equals(deviceInfo.deviceModel)
                && deviceName.equals(deviceInfo.deviceName)
                && os.equals(deviceInfo.os)
                && osVersion.equals(deviceInfo.osVersion)
                && cpuModel.equals(deviceInfo.cpuModel)
                && gpuModel.equals(deviceInfo.gpuModel)
                && memoryModel.equals(deviceInfo.memoryModel)
                && soundCardModel.equals(deviceInfo.soundCardModel)
                && videoCardModel.equals(deviceInfo.videoCardModel)
                && camaraModel.equals(deviceInfo.camaraModel)){

               return  true;

            }else{
                return false;
            }

        }else{
            return false;
        }

    }

    @Override
    public int hashCode() {
        // The sum of all field hashes matches equals: equal objects have equal fields and
        // therefore equal sums.
        return  deviceId.hashCode()
        + brand.hashCode()
        + manufacturer.hashCode()
        + deviceModel.hashCode()
        + deviceName.hashCode()
        + os.hashCode()
        + osVersion.hashCode()
        + cpuModel.hashCode()
        + gpuModel.hashCode()
        + memoryModel.hashCode()
        + soundCardModel.hashCode()
        + videoCardModel.hashCode()
        + camaraModel.hashCode();
    }

    @Override
    public String toString() {
        // Field order here differs from declaration order. It is only used for display.
        return "DeviceInfo{" +
                "deviceId='" + deviceId + '\'' +
                ", deviceName='" + deviceName + '\'' +
                ", osVersion='" + osVersion + '\'' +
                ", manufacturer='" + manufacturer + '\'' +
                ", brand='" + brand + '\'' +
                ", deviceModel='" + deviceModel + '\'' +
                ", os='" + os + '\'' +
                ", cpuModel='" + cpuModel + '\'' +
                ", soundCardModel='" + soundCardModel + '\'' +
                ", videoCardModel='" + videoCardModel + '\'' +
                ", memoryModel='" + memoryModel + '\'' +
                ", camaraModel='" + camaraModel + '\'' +
                ", gpuModel='" + gpuModel + '\'' +
                '}';
    }
}

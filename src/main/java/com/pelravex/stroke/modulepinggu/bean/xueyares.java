/*
 * Holds a list of records under info on top of BaseRes. Each record stores pressures, temperature,
 * heart rate and createDate as strings, so numeric use needs parsing. The flag fields are also
 * strings, with "0" and "1" meanings given on each field.
 */
package com.pelravex.stroke.modulepinggu.bean;

import com.pelravex.stroke.response.BaseRes;

import java.util.List;

public class xueyares extends BaseRes {
    public List<xueyabean> info;

    public class xueyabean {


        /**
         * 用户名
         */
        public String username;

        /**
         * 设备令牌token
         */
        public String token;

        /**
         * id
         */
        public String id;

        /**
         * APP上传时间
         */
        public String createDate;

        /**
         * 高压
         */
        public String breathHighPressure;

        /**
         * 低压
         */
        public String breathLowPressure;

        /**
         * 上传状态 (0：未上传  1：已上传)
         */
        public String isUpload;

        /**
         * 删除状态(0=未使用过、1=使用过)
         */
        public String delFlag;

        /**
         *
         * 体温单位为摄氏度℃
         */
        public String temperature;

        /**
         * 心率
         */
        public String breathHeartRate;
    }
}

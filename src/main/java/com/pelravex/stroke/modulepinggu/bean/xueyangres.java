/*
 * Holds a list of records under info, extending BaseRes for the shared fields. Every record field,
 * including bloodOxygen and heartRate, is a string that callers must parse.
 */
package com.pelravex.stroke.modulepinggu.bean;

import com.pelravex.stroke.response.BaseRes;

import java.util.List;

public class xueyangres extends BaseRes {

    public List<xueyangbean> info;

    public class xueyangbean {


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
         * 检测时间毫秒级时间戳
         */
        public String createDate;

        /**
         * 血氧值
         */
        public String bloodOxygen;

        /**
         * 心率
         */
        public String heartRate;

        /**
         * 上传状态 (0：未上传  1：已上传)
         */
        public String isUpload;
    }
}

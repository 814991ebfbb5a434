/*
 * Wraps a list of records under info, with the common fields inherited from BaseRes. All record
 * fields are strings, including bloodSugar and the two timestamps, so callers parse numbers
 * themselves. isUpload and delFlag hold "0" or "1" as text.
 */
package com.pelravex.stroke.modulepinggu.bean;

import com.pelravex.stroke.response.BaseRes;

import java.util.List;

public class xuetangres extends BaseRes {

    public List<xuetangbean> info;

    public class xuetangbean {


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
         * 血糖值
         */
        public String bloodSugar;

        /**
         * 血糖时间
         */
        public String xuetangtime;

        /**
         * 上传状态 (0：未上传  1：已上传)
         */
        public String isUpload;

        /**
         * 删除状态 (0：未删除  1：已删除)
         */
        public String delFlag;

        /**
         * 检测时间毫秒级时间戳
         */
        public String bloodMill;
    }
}

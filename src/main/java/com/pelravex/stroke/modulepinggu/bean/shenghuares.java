/*
 * Wraps a list of measurement records under info, with the shared response fields inherited from
 * BaseRes. Each record keeps value and createDate as text, so callers must parse them. type and
 * result are ints, while isUpload and delFlag are strings, so flag checks compare text such as
 * "1".
 */
package com.pelravex.stroke.modulepinggu.bean;

import com.pelravex.stroke.response.BaseRes;

import java.util.List;

public class shenghuares extends BaseRes {

    public List<shenghuabean> info;

    public class shenghuabean {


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
         * 类型1:TC（总胆固醇） 2：TG(甘油三酯) 3：LDL-C(低密度脂蛋白) 4：HDL-C(高密度脂蛋白)
         */
        public int type;

        /**
         * 上传状态 (0：未上传  1：已上传)
         */
        public String isUpload;

        /**
         * 数值，单位为mmol/L
         */
        public String value;

        /**
         * 数值状态(0=正常 1=偏高 -1=偏低)
         */
        public int result;
        /**
         * mmo/l
         */
        public String unit;

        /**
         * 删除状态 (0：未删除  1：已删除)
         */
        public String delFlag;

    }
}

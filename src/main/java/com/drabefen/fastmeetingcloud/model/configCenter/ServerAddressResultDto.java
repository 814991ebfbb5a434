package com.drabefen.fastmeetingcloud.model.configCenter;

import java.util.List;

/**
 * 配置中心返回的服务地址：每种服务(type 为 network.xml 中的键)一组地址。
 */
public class ServerAddressResultDto {

    private List<Result> result;

    public List<Result> getResult() {
        return result;
    }

    public static class Result {
        private String type;
        private List<Address> addresses;

        public String getType() {
            return type;
        }

        public List<Address> getAddresses() {
            return addresses;
        }
    }

    public static class Address {
        private String url;

        public String getUrl() {
            return url;
        }
    }
}

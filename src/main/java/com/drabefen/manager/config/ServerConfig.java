/*
 * Keeps server addresses in the private "servers" SharedPreferences file, and uses the bundled
 * network.xml asset both to seed it and as a fallback. initSharePreference merges the default
 * public-cloud hosts from the native client config into the "public" string set. It also copies
 * every non-root tag of network.xml as a string entry, passed through atCloudUrl, so setCloudUrl
 * must be called first for the replacement to reach stored values. getAddress reads the stored
 * entry and reparses network.xml only when the key is absent, while updateAddress and the add
 * methods overwrite or extend stored values. A later initSharePreference rewrites every
 * network.xml key, replacing values that updateAddress wrote.
 */
package com.drabefen.manager.config;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Xml;

import com.drabefen.manager.application.BaseApplication;
import com.drabefen.nativeapi.adaptor.ClientConfig;
import com.drabefen.nativeapi.interfaces.ConfConfig;

import java.io.IOException;
import java.io.InputStream;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

/**
 * 服务地址配置
 * <p>
 * 用于存储需要动态修改的服务（HTTP）请求地址
 */
public class ServerConfig {
    /**
     * “public” : 公有云服务器集合
     * “private” : 私有服务器集合
     */
    private static final String DEFAULT_XML_NAME = "servers";
    /**
     * Key of the string set of public-cloud servers; the methods here only add to it and never
     * remove entries.
     */
    private static final String PUBLIC_CLOUD = "public";
    private static final String PRIVATE_CLOUD = "private";

    /**
     * Scheme, host and port put in place of those of network.xml's absolute addresses. It is set at
     * start (MyApplication); when empty, network.xml's addresses are used as written.
     */
    private static String cloudUrl;

    /**
     * Affects only addresses read from network.xml after this call; values already stored keep the
     * old host.
     */
    public static void setCloudUrl(String url) {
        cloudUrl = url;
    }

    /** Points an absolute address read from network.xml at cloudUrl, when one is set. */
    private static String atCloudUrl(String address) {
        // The pattern matches the leading http or https scheme and everything up to the first
        // slash after it, so only scheme, host and port are swapped while the path and query stay;
        // an address without that prefix comes back unchanged.
        return cloudUrl == null || cloudUrl.isEmpty() ? address : address.replaceFirst("^https?://[^/]+", cloudUrl);
    }

    /**
     * 将默认公有云服务器和network.xml中的地址写入SharedPreferences
     */
    public static void initSharePreference(Context context) {
        SharedPreferences sharedPreferences = context.getSharedPreferences(DEFAULT_XML_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        // 公有云服务列表
        ClientConfig clientConfig = ConfConfig.getInstance().readClientConfig();
        String[] lsDefServer = clientConfig.lsDefServer;
        // The set from getStringSet is copied before adding, since Android requires callers not to
        // modify the returned instance.
        Set<String> publicCloudSet = new HashSet<String>(sharedPreferences.getStringSet(PUBLIC_CLOUD, new HashSet<String>()));
        // Defaults are merged, not replaced, so a server that leaves the client config stays in
        // the stored set.
        for (String defServer : lsDefServer) {
            publicCloudSet.add(defServer);
        }
        editor.putStringSet(PUBLIC_CLOUD, publicCloudSet);

        try (InputStream inputStream = context.getResources().getAssets().open("network.xml")) {
            XmlPullParser xmlPullParser = Xml.newPullParser();
            xmlPullParser.setInput(inputStream, "utf-8");
            int nodeType = xmlPullParser.getEventType();
            while (nodeType != XmlPullParser.END_DOCUMENT) {
                switch (nodeType) {
                    case XmlPullParser.START_TAG:
                        String tagName = xmlPullParser.getName();
                        // Every start tag other than root is treated as a leaf: nextText reads its
                        // text and leaves the parser on the matching end tag, so next() moves on;
                        // a tag with child elements makes nextText throw, ending the scan in the
                        // catch below.
                        if (!tagName.equals("root")) {
                            String address = xmlPullParser.nextText();
                            editor.putString(tagName, atCloudUrl(address));
                        }
                        break;
                    default:
                        break;
                }
                nodeType = xmlPullParser.next();
            }
        } catch (XmlPullParserException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }

        // apply still runs after a parse or I/O failure, so the public set and any tags read
        // before the failure are saved; the disk write happens asynchronously.
        editor.apply();
    }

    /**
     * 读取公有云服务器域名集合
     *
     * @return 公有云服务器域名集合
     */
    public static Set<String> getPublicCloudSet(Context context) {
        SharedPreferences sharedPreferences = context.getSharedPreferences(DEFAULT_XML_NAME, Context.MODE_PRIVATE);
        // Returns the stored set itself, which callers should not modify; an empty set when
        // nothing was stored.
        return sharedPreferences.getStringSet(PUBLIC_CLOUD, new HashSet<String>());
    }

    /**
     * 添加公有云服务器域名
     */
    public static void addPublicCloudServer(Context context, String serverAddress) {
        SharedPreferences sharedPreferences = context.getSharedPreferences(DEFAULT_XML_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        Set<String> publicCloudSet = new HashSet<String>(sharedPreferences.getStringSet(PUBLIC_CLOUD, new HashSet<String>()));
        // A duplicate address is absorbed by the set, leaving the stored value unchanged.
        publicCloudSet.add(serverAddress);
        editor.putStringSet(PUBLIC_CLOUD, publicCloudSet);
        editor.apply();
    }

    /**
     * 添加公有云服务器域名集合
     *
     * @param context 上下文
     * @param list    服务器地址集合
     */
    public static void addPublicCloudServers(Context context, List<String> list) {
        SharedPreferences sharedPreferences = context.getSharedPreferences(DEFAULT_XML_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        Set<String> publicCloudSet = new HashSet<String>(sharedPreferences.getStringSet(PUBLIC_CLOUD, new HashSet<String>()));
        publicCloudSet.addAll(list);
        editor.putStringSet(PUBLIC_CLOUD, publicCloudSet);
        editor.apply();
    }

    /**
     * 读取地址：先从SharedPreferences读取，没有时从network.xml读取
     * @param key 地址名称
     *
     * @return 定义地址
     */
    public static String getAddress(String key) {
        // Delegates with the application-wide context from BaseApplication.
        return ServerConfig.getAddress(BaseApplication.getContext(), key);
    }

    public static String getAddress(Context context, String key) {
        SharedPreferences sharedPreferences = context.getSharedPreferences(DEFAULT_XML_NAME, Context.MODE_PRIVATE);
        // null marks a missing key; any stored value, even an empty one, skips the network.xml
        // lookup.
        String address = sharedPreferences.getString(key, null);
        if (address == null) {
            try (InputStream inputStream = context.getResources().getAssets().open("network.xml")) {
                XmlPullParser xmlPullParser = Xml.newPullParser();
                xmlPullParser.setInput(inputStream, "utf-8");
                int nodeType = xmlPullParser.getEventType();
                // The whole document is scanned without stopping at a match, so if the key occurs
                // more than once the last occurrence wins; when it never matches, or the asset
                // cannot be opened, null is returned.
                while (nodeType != XmlPullParser.END_DOCUMENT) {
                    switch (nodeType) {
                        case XmlPullParser.START_TAG:
                            String tagName = xmlPullParser.getName();
                            if (key.equals(tagName)) {
                                // Fallback values are not written back to preferences, so each
                                // miss reparses the asset.
                                address = atCloudUrl(xmlPullParser.nextText());
                            }
                            break;
                        default:
                            break;
                    }
                    nodeType = xmlPullParser.next();
                }
            } catch (XmlPullParserException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return address;
    }

    /**
     * Each new value is compared with what getAddress resolves from preferences or network.xml,
     * and only differing keys are written; an unchanged value that currently comes from
     * network.xml is therefore not copied into preferences.
     */
    public static void updateAddress(Context context, Map<String, String> resultList) {
        SharedPreferences sharedPreferences = context.getSharedPreferences(DEFAULT_XML_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        for (String key : resultList.keySet()) {
            String value = getAddress(context, key);
            if (!resultList.get(key).equals(value)) {
                editor.putString(key, resultList.get(key));
            }
        }
        editor.apply();
    }

}

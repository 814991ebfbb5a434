/*
 * Turns a custom-scheme link into login and room parameters plus an optional server list.
 * parserUri is the entry point: it records the scheme, takes the part after "//", splits it into
 * key=value segments separated by "/", and URL-decodes each value into dataHashMap. The link key
 * instead fills servers, and verifyParams then checks the result is a usable login. The getters
 * read the map afterwards, with numeric ones returning -1 when a key is missing. The map is never
 * cleared, so values from an earlier parse stay unless overwritten.
 */
package com.drabefen.fastmeetingcloud.model;

import android.net.Uri;
import android.text.TextUtils;

import com.drabefen.fastmeetingcloud.model.login.ServerParam;
import com.drabefen.log.Logger;
import com.drabefen.manager.util.StringUtils;

import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * <p/>Description: 自定义uri解析类 通过外部调用的方式解析自定义uri </p>
 */
public class HstLinkParser {

    /**
     * URI参数表
     */
    private HashMap<String, String> dataHashMap = new HashMap<>();
    /**
     * 服务器集合
     */
    private List<ServerParam> servers = new ArrayList<>();
    private static final String TAG = "HstLinkParser";
    /**
     * 公有服务器
     */
    private static final String FM_SCHEME = "launcher.fsm";
    /**
     * 私有服务器
     */
    private static final String PRIVATE_SCHEME = "launcher.fment";

    private static final String LINK = "link";
    /**
     * 房间号
     */
    private static final String KEY_RID = "rid";
    /**
     * 房间密码
     */
    private static final String KEY_RPWD = "rpwd";
    /**
     * 用户名(游客模式下为游客昵称, 正常模式下为个人用户名)
     */
    private static final String KEY_UNAME = "uname";
    /**
     * 用户密码
     */
    private static final String KEY_UPWD = "upwd";
    /**
     * 预留登录模式参数
     */
    private static final String KEY_UTYPE = "utype";
    /**
     * URI的头部
     */
    private static final String KEY_SCHEME = "scheme";
    /**
     * 游客登录预留参数
     */
    private static final int GUEST_USER = 0;
    /**
     * 普通用户登录预留参数
     */
    private static final int REGISTER_USER = 1;


    /**
     * 是否是私有服务器
     */
    public boolean isPrivateServer() {
        // Compared ignoring case against the stored scheme; a missing scheme gives false.
        String scheme = dataHashMap.get(KEY_SCHEME);
        return PRIVATE_SCHEME.equalsIgnoreCase(scheme);
    }

    /**
     * 获取服务器(目前用于私有服务器)
     */
    public List<ServerParam> getServers() {
        return servers;
    }

    /**
     *  获取用户名
     */
    public String getUserName() {
        return dataHashMap.get(KEY_UNAME);
    }

    /**
     * 获取用户密码
     */
    public String getUserPassword() {
        return dataHashMap.get(KEY_UPWD);
    }

    /**
     * 获取登录模式
     */
    public int getUserType() {
        // -1 when the key is absent or conversion throws; the login checks treat -1 as "no type
        // given".
        int value = -1;
        try{
            String userType = dataHashMap.get(KEY_UTYPE);
            if(userType != null){
                value = StringUtils.toInt(userType);
            }
        }catch (Exception ignored){}
        return value;
    }

    /**
     * 获取房间号
     */
    public long getRoomId() {
        // Same -1 convention as getUserType; verifyParams and isGuestLogin use -1 to mean no room.
        long value = -1;
        try{
            String roomId = dataHashMap.get(KEY_RID);
            if(roomId != null){
                value = StringUtils.toLong(roomId);
            }
        }catch (Exception ignored){}
        return value;
    }

    /**
     * 获取房间密码
     */
    public String getRoomPassword() {
        return dataHashMap.get(KEY_RPWD);
    }

    /**
     * 是否是注册用户登录
     */
    public boolean isAccountLogin() {
        // && binds tighter than ||, so this is true when the type is 1, or when both name and
        // password are non-empty, e.g. no utype with uname=bob and upwd=x.
        return getUserType() == REGISTER_USER || !TextUtils.isEmpty(getUserName())
                && !TextUtils.isEmpty(getUserPassword());
    }

    /**
     * 是否是游客登录
     */
    public boolean isGuestLogin() {
        // True when the type is 0. Otherwise it needs a named user who is not an account login and
        // who has a room id, e.g. uname=bob and rid=123 with no password.
        return getUserType() == GUEST_USER || !isAccountLogin() && !TextUtils.isEmpty(getUserName())
                && getRoomId() != -1;
    }

    /**
     * 解析uri
     */
    public boolean parserUri(Uri uri) {
        // Returns false for a null uri, a parse failure, failed verification, or any exception,
        // which is logged.
        boolean result = false;
        if (uri!=null) {
            try {
                dataHashMap.put(KEY_SCHEME, uri.getScheme());
                String uriText = uri.toString();
                if (!TextUtils.isEmpty(uriText) && parser(uriText)) {
                    result = verifyParams();
                }
            } catch (Exception ex) {
                Logger.error(TAG,ex);
            }
        }
        return result;
    }

    /**
     * 根据协议解析数据
     */
    private boolean parser(String strUri) {
        boolean result = false;
        String uri = getRealValue(strUri);
        if (!TextUtils.isEmpty(uri) && uri != null && uri.contains("/")) {
            String[] arr = uri.split("/");
            //获取uri中的键值对解析后添加到hashMap中
            for (String temp : arr) {
                if (!TextUtils.isEmpty(temp) && temp.contains("=")) {
                    // Segments must split into exactly two parts. a=b=c gives three and a= gives
                    // one, since split drops trailing empties, so both are skipped. Splitting
                    // happens before decoding, so an encoded %2F or %3D inside a value survives.
                    String[] tempArr = temp.split("=");
                    if (tempArr.length == 2) {
                        String value = getURLDecoder(tempArr[1]);
                        // Only the link key is matched ignoring case; other keys are stored
                        // exactly as written, so RID would not be found by getRoomId.
                        if (tempArr[0].equalsIgnoreCase(LINK)) {
                            parseHostAndPort(value);
                        } else {
                            dataHashMap.put(tempArr[0], value);
                        }
                    }
                }
            }
            //dump
            display();
            result = true;
        }
        return result;
    }

    /**
     * 验证参数
     */
    private boolean verifyParams() {
        // Rules in order: a user name is always required; type 1 needs a password; type 0 needs a
        // room. A missing room or type needs a password, e.g. uname=bob and rid=123 with no utype
        // and no upwd fails. A private scheme needs at least one server.
        if (TextUtils.isEmpty(getUserName())) return false;
        if (getUserType() == REGISTER_USER && getUserPassword() == null) return false;
        if (getUserType() == GUEST_USER && getRoomId() == -1) return false;
        if ((getRoomId() == -1 || getUserType() == -1) && getUserPassword() == null) return false;
        if ((isPrivateServer() && servers.size() == 0)) return false;
        return true;
    }

    /**
     * 字符串分割获取所需要的值
     */
    private String getRealValue(String uriText){
        String uri = null;
        // Takes only the piece between the first and second "//", so anything after a second "//"
        // is dropped; text without "//" gives null.
        if(!TextUtils.isEmpty(uriText) && uriText.contains("//")){
            String[] uriArr = uriText.split("//");
            if (uriArr.length >= 2) {
                uri = uriArr[1];
            }
        }
        return uri;
    }

    /**
     * 解码
     */
    private String getURLDecoder(String text) {
        String result = null;
        // Null for empty input and "" when decoding throws; URLDecoder also turns "+" into a
        // space.
        if(TextUtils.isEmpty(text)) return result;
        result = "";
        try {
            result = URLDecoder.decode(text, "UTF-8");
        } catch (Exception ex) {
            Logger.error(TAG, ex);
        }
        return result;
    }

    /**
     * 解析ip和port
     */
    private void parseHostAndPort(String value) {
        if (value != null) {
            Logger.info(TAG,"link = " + value);
            String[] arr;
            // Several servers are separated by ";".
            if(value.contains(";")){
                arr = value.split(";");
            }else{
                arr = new String[]{value};
            }
            // Replaces any servers from a previous link value.
            servers.clear();
            for(String hostAndPort : arr){
                if(hostAndPort.contains(":")){
                    // Uses fields 1 and 2 as host and port, so an entry a:h:p yields
                    // ServerParam("h","p"). Entries with fewer than three fields are dropped.
                    String[] params = hostAndPort.split((":"));
                    if(params.length >= 3){
                        servers.add(new ServerParam(params[1], params[2]));
                    }
                }
            }
        }
    }

    /**
     * dump
     */
    private void display() {
        // Logs every stored key while masking the two password values as ***.
        for(String key : dataHashMap.keySet()){
            Logger.info(TAG, key + " : " + (KEY_UPWD.equalsIgnoreCase(key) || KEY_RPWD.equalsIgnoreCase(key)
                    ? "***" : dataHashMap.get(key)));
        }
        for(ServerParam serverParam : servers){
            Logger.info(TAG, serverParam.toString());
        }
    }


    private void parserLocal(String urlText) {
        if(!TextUtils.isEmpty(urlText) && urlText.contains("/")){
            String[] arr = urlText.split("/");
            for(String text : arr){
                if(text.contains("=")){
                    String[] values = text.split("=");
                    if(values.length == 2){
                        dataHashMap.put(values[0], values[1]);
                    }
                }
            }
        }
    }

}

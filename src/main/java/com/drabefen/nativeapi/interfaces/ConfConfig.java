/*
 * Reads configuration from three places: config.xml text from MeetingCore is pull-parsed into a
 * fresh ClientConfig; login and network parameters are read from and written to one private
 * SharedPreferences file; video parameters live only in memory behind a lock. ConfDataContainer is
 * the main caller: it caches the login and network reads, saves them back through saveLoginParam,
 * and pushes video settings through writeVideoParam. Every read returns a new object, so callers
 * never share state with this singleton.
 */
package com.drabefen.nativeapi.interfaces;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Xml;

import com.drabefen.manager.application.BaseApplication;
import com.drabefen.nativeapi.adaptor.ClientConfig;
import com.drabefen.nativeapi.adaptor.LoginParam;
import com.drabefen.nativeapi.adaptor.NetworkParam;
import com.drabefen.nativeapi.adaptor.VideoParam;

import org.xmlpull.v1.XmlPullParser;

import java.io.StringReader;
import java.util.ArrayList;
import java.util.List;

/**
 * The client configuration: config.xml (the text handed to MeetingCore.init) and the saved login,
 * network and video parameters.
 */
public class ConfConfig {

    /**
     * Name of the preferences file; readLoginParam, readNetworkParam and saveLoginParam all use
     * it, so login and network keys share one file.
     */
    static final String PREFS = "conf_login_param";

    /**
     * Created eagerly when the class loads, so getInstance never returns null.
     */
    private static final ConfConfig instance = new ConfConfig();

    /**
     * Plain field set and read without a lock; it is empty until setDeviceID runs.
     */
    private String deviceId = "";
    /**
     * Never persisted, so it resets to VideoParam defaults on each process start; it also serves
     * as the lock for both copy methods.
     */
    private final VideoParam videoParam = new VideoParam();

    public static ConfConfig getInstance() {
        return instance;
    }

    /**
     * Parses config.xml: productID, productName, clientVersion, initWndMode, each defServer, and
     * enableVideo, videoWidth and videoHeight.
     */
    public ClientConfig readClientConfig() {
        // Starts with ClientConfig defaults, which are what the caller gets for any tag that is
        // missing.
        ClientConfig config = new ClientConfig();
        String xml = MeetingCore.getInstance().getConfigXml();
        // With no XML, the result has empty strings, initWndMode 0, the RoomConfig defaults and an
        // empty server array.
        if (xml == null || xml.isEmpty()) {
            return config;
        }
        // The number of defServer tags isn't known in advance, so they are collected here and
        // turned into an array at the end.
        List<String> servers = new ArrayList<>();
        try {
            XmlPullParser parser = Xml.newPullParser();
            parser.setInput(new StringReader(xml));
            for (int type = parser.getEventType(); type != XmlPullParser.END_DOCUMENT; type = parser.next()) {
                // Depth 1 is the root element, so it is skipped; names are then matched at any
                // deeper level, so a nested tag with one of these names is read too.
                if (type != XmlPullParser.START_TAG || parser.getDepth() < 2) {
                    continue;
                }
                String name = parser.getName();
                // nextText returns the element's text and moves to its end tag; trim turns " abc "
                // into "abc". An element holding child tags makes nextText throw, which ends the
                // parse.
                if ("productID".equals(name)) {
                    config.productID = parser.nextText().trim();
                } else if ("productName".equals(name)) {
                    config.productName = parser.nextText().trim();
                } else if ("clientVersion".equals(name)) {
                    config.clientVersion = parser.nextText().trim();
                } else if ("initWndMode".equals(name)) {
                    // A non-numeric value such as "two" throws NumberFormatException; the catch
                    // below stops the loop, so fields parsed before it keep their values and later
                    // ones keep defaults.
                    config.initWndMode = Integer.parseInt(parser.nextText().trim());
                } else if ("defServer".equals(name)) {
                    // Servers are appended in document order, and duplicates are kept.
                    servers.add(parser.nextText().trim());
                } else if ("enableVideo".equals(name)) {
                    // Byte.parseByte accepts only -128 to 127, so "200" fails like any other bad
                    // number.
                    config.config.enableVideo = Byte.parseByte(parser.nextText().trim());
                } else if ("videoWidth".equals(name)) {
                    config.config.videoWidth = Integer.parseInt(parser.nextText().trim());
                } else if ("videoHeight".equals(name)) {
                    config.config.videoHeight = Integer.parseInt(parser.nextText().trim());
                }
            }
        } catch (Exception e) {
            // The failure is logged, not rethrown; the caller gets whatever was parsed up to that
            // point.
            android.util.Log.w("ConfConfig", "config.xml: " + e);
        }
        // Runs after a failure too, so servers read before the error are still returned.
        config.lsDefServer = servers.toArray(new String[0]);
        return config;
    }

    /**
     * Each key falls back to the field's initial value in LoginParam, so an empty store yields
     * userLoginType 1 and exitNormalOnMeetingRoom true.
     */
    public LoginParam readLoginParam() {
        LoginParam p = new LoginParam();
        SharedPreferences sp = prefs();
        // Without an application context, the defaults are returned and nothing is read.
        if (sp == null) {
            return p;
        }
        p.setServerAddr = sp.getBoolean("setServerAddr", p.setServerAddr);
        p.lastServerAddr = sp.getString("lastServerAddr", p.lastServerAddr);
        p.loginAddrLink = sp.getString("loginAddrLink", p.loginAddrLink);
        p.lastUserName = sp.getString("lastUserName", p.lastUserName);
        p.saveUserPassword = sp.getBoolean("saveUserPassword", p.saveUserPassword);
        // The password is read only when saveUserPassword was stored as true; otherwise it stays
        // empty even if a value is stored.
        p.userPassword = p.saveUserPassword ? sp.getString("userPassword", p.userPassword) : "";
        p.userLoginType = sp.getInt("userLoginType", p.userLoginType);
        p.loginWithUnRegister = sp.getBoolean("loginWithUnRegister", p.loginWithUnRegister);
        p.loginRoomID = sp.getLong("loginRoomID", p.loginRoomID);
        p.lastNickName = sp.getString("lastNickName", p.lastNickName);
        p.lastLoginRoomName = sp.getString("lastLoginRoomName", p.lastLoginRoomName);
        p.exitNormalOnMeetingRoom = sp.getBoolean("exitNormalOnMeetingRoom", p.exitNormalOnMeetingRoom);
        return p;
    }

    /**
     * With no stored values, the result is setServerPort false and serverPort 1089.
     */
    public NetworkParam readNetworkParam() {
        NetworkParam p = new NetworkParam();
        SharedPreferences sp = prefs();
        if (sp != null) {
            p.setServerPort = sp.getBoolean("setServerPort", p.setServerPort);
            p.serverPort = sp.getInt("serverPort", p.serverPort);
        }
        return p;
    }

    /** Video parameters (there is only one capture channel, so idx is always 0). */
    public VideoParam readVideoParam(byte idx) {
        // Locked on the same object as writeVideoParam, so a copy never mixes fields from before
        // and after a write; the fresh object means caller edits never reach the stored values.
        synchronized (videoParam) {
            VideoParam copy = new VideoParam();
            copy.frameRate = videoParam.frameRate;
            copy.width = videoParam.width;
            copy.heigth = videoParam.heigth;
            copy.bitrate = videoParam.bitrate;
            copy.encoderID = videoParam.encoderID;
            copy.rotationAngle = videoParam.rotationAngle;
            copy.videoCsp = videoParam.videoCsp;
            copy.keyFrameInterval = videoParam.keyFrameInterval;
            copy.autoAdjust = videoParam.autoAdjust;
            copy.denoise = videoParam.denoise;
            copy.showSysTime = videoParam.showSysTime;
            copy.vslip = videoParam.vslip;
            copy.encoderMode = videoParam.encoderMode;
            return copy;
        }
    }

    /**
     * Called by ConfDataContainer.applyVideoParam; it copies the values instead of keeping the
     * caller's object, so later changes to param have no effect here.
     */
    void writeVideoParam(VideoParam param) {
        synchronized (videoParam) {
            videoParam.frameRate = param.frameRate;
            videoParam.width = param.width;
            videoParam.heigth = param.heigth;
            videoParam.bitrate = param.bitrate;
            videoParam.encoderID = param.encoderID;
            videoParam.rotationAngle = param.rotationAngle;
            videoParam.videoCsp = param.videoCsp;
            videoParam.keyFrameInterval = param.keyFrameInterval;
            videoParam.autoAdjust = param.autoAdjust;
            videoParam.denoise = param.denoise;
            videoParam.showSysTime = param.showSysTime;
            videoParam.vslip = param.vslip;
            videoParam.encoderMode = param.encoderMode;
        }
    }

    public void setDeviceID(String deviceId) {
        this.deviceId = deviceId;
    }

    public String getDeviceID() {
        return deviceId;
    }

    /**
     * All keys go through one editor, so login and network values land together; apply updates the
     * in-memory preferences at once and writes to disk in the background. Without saveUserPassword
     * the password is written as empty, replacing any stored one.
     */
    void saveLoginParam(LoginParam p, NetworkParam n) {
        SharedPreferences sp = prefs();
        if (sp == null) {
            return;
        }
        sp.edit().putBoolean("setServerAddr", p.setServerAddr)
                .putString("lastServerAddr", p.lastServerAddr)
                .putString("loginAddrLink", p.loginAddrLink)
                .putString("lastUserName", p.lastUserName)
                .putBoolean("saveUserPassword", p.saveUserPassword)
                .putString("userPassword", p.saveUserPassword ? p.userPassword : "")
                .putInt("userLoginType", p.userLoginType)
                .putBoolean("loginWithUnRegister", p.loginWithUnRegister)
                .putLong("loginRoomID", p.loginRoomID)
                .putString("lastNickName", p.lastNickName)
                .putString("lastLoginRoomName", p.lastLoginRoomName)
                .putBoolean("exitNormalOnMeetingRoom", p.exitNormalOnMeetingRoom)
                .putBoolean("setServerPort", n.setServerPort)
                .putInt("serverPort", n.serverPort)
                .apply();
    }

    /**
     * Returns null when BaseApplication has no context yet; every caller checks for this and falls
     * back to defaults or skips the write.
     */
    private static SharedPreferences prefs() {
        Context context = BaseApplication.getContext();
        return context == null ? null : context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }
}

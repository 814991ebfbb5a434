/*
 * Builds a signed report of client data for posting. It combines the manifest app key, the app
 * version and a millisecond timestamp into an upper-case MD5 signature. It also carries a fresh
 * DeviceInfo snapshot, a "POST_CLIENT_DATA" event stamped with the local time and a meeting entry
 * holding only the partner id.
 */
package com.drabefen.manager.model.configCenter;

import com.drabefen.manager.util.AppUtils;
import com.drabefen.manager.util.MD5Utils;
import com.drabefen.manager.util.ManifestUtils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Map;

public class DeviceInfoRequestDto {
    private String appkey ;
    private String version ;
    private long timestamp ;
    private String sign ;
    private Event event;
    private DeviceInfo device;
    private Meeting meeting;

    public DeviceInfoRequestDto() {
        // Without a partner id, 0 is used.
        this(0);
    }

    public DeviceInfoRequestDto(long bPartnerId){
        appkey = ManifestUtils.getUmsAppKey();
        version = AppUtils.getAppVersionName();
        timestamp = System.currentTimeMillis();
        // This uses the same scheme as ConfigNetRequestDto: the key twice, then the version, then
        // the timestamp. For example, "k", "1.0" and 1000 give "kk1.01000".
        sign = MD5Utils.caclMd5(appkey + appkey + version + timestamp);
        sign = sign.toUpperCase();
        device = new DeviceInfo();
        event = new Event();
        meeting = new Meeting(bPartnerId);
    }

    class Event{
        String code;
        String time;
        Map<String,Object> attaches;
        public Event(){
            code = "POST_CLIENT_DATA";
            // The time uses local-zone second precision, such as "2000-01-31 13:05:09". Its
            // attaches map is left null.
            java.text.SimpleDateFormat simpleDateFormat = new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            time = simpleDateFormat.format(new Date());
        }

    }

    class Meeting{
        long roomId;
        long bpartnerId;
        long userId;
        String username;
        String roomName;
        String meetingStatus;
        Map<String,Object> attaches;
        String bpartnerName;
        /**
         * Only bpartnerId is set. The ids stay 0 and the text fields and attaches stay null.
         */
        public Meeting(long bpartnerId){
            this.bpartnerId = bpartnerId;
        }

    }

}

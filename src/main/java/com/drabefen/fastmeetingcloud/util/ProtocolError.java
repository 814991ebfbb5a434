/*
 * Maps a numeric login or join result code to a localized hint string, falling back to a generic
 * message that includes the code.
 */
package com.drabefen.fastmeetingcloud.util;

import android.content.Context;

import com.drabefen.fastmeetingcloud.R;

/**
 * Turns login and join error codes into hint text.
 */
public class ProtocolError {

    public static String switchResult(Context context, int code) {
        switch (code) {
            case 666:
                return context.getString(R.string.meeting_error_config_timeout);
            case 2000:
                return context.getString(R.string.meeting_error_server);
            case 2001:
                return context.getString(R.string.meeting_error_connect);
            case 2333:
                return context.getString(R.string.meeting_error_address);
            case 400:
            // Codes 400, 4101 and 8449 all produce the same account message.
            case 4101:
            case 8449:
                return context.getString(R.string.meeting_error_account);
            case 8450:
                return context.getString(R.string.meeting_error_room_not_exist);
            case 8451:
                return context.getString(R.string.meeting_error_room_full);
            case 8452:
                return context.getString(R.string.meeting_error_room_password);
            case 8469:
                return context.getString(R.string.meeting_error_room_no_right);
            default:
                // Any code not listed is passed as a format argument, so the hint still shows the
                // raw number, for example 1234.
                return context.getString(R.string.meeting_error_unknown, code);
        }
    }
}

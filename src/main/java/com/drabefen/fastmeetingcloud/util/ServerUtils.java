/*
 * Validates user-entered server addresses and port numbers, with string ports parsed and then
 * checked against the same numeric range.
 */
package com.drabefen.fastmeetingcloud.util;

import android.text.TextUtils;

public final class ServerUtils {

    public static boolean isLegalServerAddress(String address) {
        if (TextUtils.isEmpty(address)) {
            return false;
        }

        boolean addressBeginInvalid = address.startsWith(".");
        boolean addressEndInvalid = address.endsWith(".");
        boolean addressContainsInvalidChar = address.contains("..");
        boolean addressContainsChar = address.contains(".");
        return !(addressBeginInvalid || addressEndInvalid || addressContainsInvalidChar) && addressContainsChar;
    }

    public static boolean isLegalServerPort(int port) {
        // The range 0 to 65535 is the full 16-bit port range, including 0.
        return port >= 0 && port <= 65535;
    }

    public static boolean isLegalServerPort(String port) {
        if (TextUtils.isEmpty(port)) {
            return false;
        }

        try {
            // "+80" parses as 80 and "99999" parses but fails the range check; " 80" or a value
            // beyond int range throws and returns false.
            int portNo = Integer.parseInt(port);
            return isLegalServerPort(portNo);
        } catch (NumberFormatException e) {
            return false;
        }
    }

}

// Stand-in for the Robotpen SDK's cn.robotpen.pen.utils.Utils (not on Maven Central): the pen
// reports its MAC in reverse byte order, reverseMac turns it round for display.
package cn.robotpen.pen.utils;

public class Utils {
    public static String reverseMac(String mac) {
        if (mac == null) {
            return null;
        }
        String[] parts = mac.split(":");
        StringBuilder sb = new StringBuilder();
        for (int i = parts.length - 1; i >= 0; i--) {
            sb.append(parts[i]);
            if (i > 0) {
                sb.append(':');
            }
        }
        return sb.toString();
    }
}

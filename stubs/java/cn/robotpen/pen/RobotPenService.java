// Stand-in for the Robotpen SDK's cn.robotpen.pen.RobotPenService (not on Maven Central): starting
// and binding the pen service.
package cn.robotpen.pen;

import android.content.Context;
import android.content.ServiceConnection;

public interface RobotPenService {
    void startRobotPenService(Context context, boolean foreground);

    boolean bindRobotPenService(Context context, ServiceConnection connection);

    void unBindRobotPenService(Context context, ServiceConnection connection);
}

// Stand-in for the Robotpen SDK's cn.robotpen.pen.model.RobotDevice (not on Maven Central): the
// pen the stand-in pen service is connected to, with its battery level.
package cn.robotpen.pen.model;

public class RobotDevice {
    private String name;
    private final String address;
    private final BatteryEm batteryEm = BatteryEm.FULL;

    public RobotDevice(String name, String address) {
        this.name = name;
        this.address = address;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getAddress() {
        return address;
    }

    public BatteryEm getBatteryEm() {
        return batteryEm;
    }

    /** Battery levels as the pen reports them: 1 (empty) to 7 (full), 254 charging. */
    public enum BatteryEm {
        EMPTY(1), LOW(2), QUARTER(3), HALF(4), THREE_QUARTERS(5), HIGH(6), FULL(7), CHARGING(254);

        public final int value;

        BatteryEm(int value) {
            this.value = value;
        }
    }
}

// Stand-in for the Robotpen SDK's cn.robotpen.model.DevicePoint (not on Maven Central): a pen
// position on the device's writing area (16000 x 10000 units), scaled to a window.
package cn.robotpen.model;

public class DevicePoint {
    private static final float AREA_WIDTH = 16000f;
    private static final float AREA_HEIGHT = 10000f;

    private final int x;
    private final int y;

    private DevicePoint(int x, int y) {
        this.x = x;
        this.y = y;
    }

    public static DevicePoint obtain(int deviceType, int x, int y, int pressure, byte state) {
        return new DevicePoint(x, y);
    }

    public float getWidth() {
        return AREA_WIDTH;
    }

    public float getHeight() {
        return AREA_HEIGHT;
    }

    public float getWindowX(float windowWidth) {
        return x * windowWidth / AREA_WIDTH;
    }

    public float getWindowY(float windowHeight) {
        return y * windowHeight / AREA_HEIGHT;
    }
}

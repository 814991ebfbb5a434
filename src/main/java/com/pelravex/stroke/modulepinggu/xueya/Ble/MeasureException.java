package com.pelravex.stroke.modulepinggu.xueya.Ble;

/**
 * An error while measuring; see {@link Type} for the kinds.
 */
public class MeasureException extends Exception {
    public enum Type {
        TYPE_BLUETOOTH_OFF,     // The phone's Bluetooth is unavailable.
        TYPE_NOT_BP_DEVICE,     // The connected device has no blood pressure service.
        TYPE_PAIR_FAILED,       // Enabling the measurement notifications failed.
        TYPE_NOT_PREPARED,      // Measuring started before the device was prepared.
        TYPE_CONNECT_DISRUPTED  // The connection was lost.
    }

    private final Type type;

    public MeasureException(Type type, String message) {
        super(message);
        this.type = type;
    }

    public Type getType() {
        return type;
    }
}

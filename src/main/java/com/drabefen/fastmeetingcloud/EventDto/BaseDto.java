package com.drabefen.fastmeetingcloud.EventDto;

/**
 * An event passed between the meeting screens through EventBus: the event type (see each
 * subscriber's switch) and an optional value.
 */
public class BaseDto {

    private final int type;

    private final Object value;

    public BaseDto(int type) {
        this(type, (Object) null);
    }

    public BaseDto(int type, Integer value) {
        this(type, (Object) value);
    }

    public BaseDto(int type, boolean value) {
        this(type, (Object) value);
    }

    public BaseDto(int type, String value) {
        this(type, (Object) value);
    }

    private BaseDto(int type, Object value) {
        this.type = type;
        this.value = value;
    }

    public int getType() {
        return type;
    }

    public boolean getBoolValue() {
        return value instanceof Boolean && (Boolean) value;
    }

    public int getIntValue() {
        return value instanceof Integer ? (Integer) value : 0;
    }

    public String getStringValue() {
        return value instanceof String ? (String) value : null;
    }
}

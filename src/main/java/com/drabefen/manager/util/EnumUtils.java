package com.drabefen.manager.util;

/**
 * Enum helpers.
 */
public class EnumUtils {

    /** Gets the enum value by ordinal, or null when out of range. */
    public static <E extends Enum<E>> E enumValueOf(Class<E> type, int ordinal) {
        E[] values = type.getEnumConstants();
        return ordinal >= 0 && ordinal < values.length ? values[ordinal] : null;
    }
}

package com.drabefen.manager.util;

/**
 * 枚举工具。
 */
public class EnumUtils {

    /** 按序号取枚举值，越界时返回 null */
    public static <E extends Enum<E>> E enumValueOf(Class<E> type, int ordinal) {
        E[] values = type.getEnumConstants();
        return ordinal >= 0 && ordinal < values.length ? values[ordinal] : null;
    }
}

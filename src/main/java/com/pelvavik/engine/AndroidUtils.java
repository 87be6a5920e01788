/*
 * Null-tolerant helpers: equality where two nulls match, and a fallback for null.
 */
package com.pelvavik.engine;

import java.util.Objects;

public class AndroidUtils {

    public static boolean objectEquals(Object a, Object b) {
        return Objects.equals(a, b);
    }

    public static <T> T valueIfNull(T value, T defaultValue) {
        return value == null ? defaultValue : value;
    }
}

/*
 * Writes debug lines to Android's log under one fixed tag.
 */
package com.pelvavik.engine;

public class Log {
    public static void DebugLine(String value) {
        android.util.Log.d("learn300", value);
    }
}

/*
 * Holds the app's fixed name for the shared code.
 */
package com.pelvavik.engine;

public class App {
    public static final String APP_NAME = "learn300spanish";
}

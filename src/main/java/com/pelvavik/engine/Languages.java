/*
 * Shared Language values for the English, Russian, Ukrainian and Belarusian codes.
 */
package com.pelvavik.engine;

public class Languages {
    public static final Language English = new Language("en");
    public static final Language Russian = new Language("ru");
    public static final Language Ukrainian = new Language("uk");
    public static final Language Belarusian = new Language("be");
}

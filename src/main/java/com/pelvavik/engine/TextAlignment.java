/*
 * Where a Label places its text across its rectangle.
 */
package com.pelvavik.engine;

public enum TextAlignment {
    LEFT,
    CENTER,
    RIGHT
}

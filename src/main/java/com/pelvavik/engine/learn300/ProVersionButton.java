package com.pelvavik.engine.learn300;

import com.pelvavik.engine.Button;

/**
 * An orange button that leads to the pro version.
 */
public class ProVersionButton extends Button {

    public ProVersionButton(String text, int[][] rects, int fontSize, Runnable action) {
        super(text, rects, fontSize, action);
        color = 0xFFD9822B;
        pressedColor = 0xFF8F5418;
    }
}

package com.pelvavik.engine.learn300;

import com.pelvavik.engine.Button;

/**
 * A blue button of a menu or an answer list.
 */
public class MenuButton extends Button {

    public MenuButton(String text, int[][] rects, int fontSize, Runnable action) {
        super(text, rects, fontSize, action);
        color = 0xFF2F6DB5;
        pressedColor = 0xFF1B4175;
    }
}

package com.pelvavik.engine.learn300;

import com.pelvavik.engine.CenteredFixedDesignPanel;
import com.pelvavik.engine.FixedDesignPanel;
import com.pelvavik.engine.Image;
import com.pelvavik.engine.Images;
import com.pelvavik.engine.Label;
import com.pelvavik.engine.Screen;
import com.pelvavik.engine.TextAlignment;

/**
 * Parts that the screens opened from Statistics share with it: its background and design area,
 * centred labels and a column of four button places.
 */
final class ScreenParts {

    /**
     * Fills the screen with the background and returns the centred 480 x 680 (800 x 340) area.
     */
    static CenteredFixedDesignPanel addDesignArea(Screen screen) {
        FixedDesignPanel content = new FixedDesignPanel(480, 680, 800, 340);
        content.AddChild(new Image(Images.bkg));
        CenteredFixedDesignPanel area = new CenteredFixedDesignPanel(480, 680, 800, 340);
        content.AddChild(area);
        screen.AddChild(content);
        return area;
    }

    static Label label(String text, int[][] rects, int fontSize) {
        Label label = new Label(text);
        label.setRects(rects);
        label.setFontSize(fontSize);
        label.setHorisontalAlign(TextAlignment.CENTER);
        return label;
    }

    /**
     * The place of the i-th of four buttons: a column in portrait, two rows of two in landscape.
     */
    static int[][] slot(int i) {
        return new int[][] {
                new int[] { 60, 220 + 100 * i, 360, 80 },
                new int[] { 40 + 380 * (i % 2), 140 + 100 * (i / 2), 340, 80 },
        };
    }
}

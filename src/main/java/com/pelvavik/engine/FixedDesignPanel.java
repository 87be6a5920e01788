/*
 * Lays out children in a design area whose size is fixed for each orientation, so their anchors
 * stay in the same units whatever the panel's pixel size. layoutChildren stretches that area over
 * the panel, and layoutDesign places the children from a given origin and scale.
 */
package com.pelvavik.engine;

/**
 * Places its children in a design area of its own size per orientation, stretched over the
 * panel's rectangle.
 */
public class FixedDesignPanel extends Control {
    protected final int[] designWidth;
    protected final int[] designHeight;

    public FixedDesignPanel(int portraitWidth, int portraitHeight, int landscapeWidth, int landscapeHeight) {
        designWidth = new int[] { portraitWidth, landscapeWidth };
        designHeight = new int[] { portraitHeight, landscapeHeight };
    }

    @Override
    protected void layoutChildren(float sx, float sy, int orientation) {
        // Width and height are stretched separately; for example, a 960-pixel-wide panel with a
        // design width of 480 gives 2 pixels a unit across.
        layoutDesign(rect.left, rect.top, rect.width() / designWidth[orientation], rect.height() / designHeight[orientation], orientation);
    }

    protected void layoutDesign(float x, float y, float sx, float sy, int orientation) {
        for (Control child : children)
            child.layout(x, y, sx, sy, designWidth[orientation], designHeight[orientation], orientation);
    }
}

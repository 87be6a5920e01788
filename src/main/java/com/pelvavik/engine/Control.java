package com.pelvavik.engine;

import android.graphics.Canvas;
import android.graphics.RectF;

import CS.System.Collections.Generic.List;

/**
 * Something placed on a screen. Its place comes from anchors set per orientation (portrait, then
 * landscape) in its parent's design units: left with width, left with right, or right with width;
 * likewise top, bottom and height. A hidden control neither draws nor takes taps, nor do its
 * children.
 */
public class Control {
    private static final int LEFT = 0, TOP = 1, RIGHT = 2, BOTTOM = 3, WIDTH = 4, HEIGHT = 5;
    static final int PORTRAIT = 0, LANDSCAPE = 1;

    private final int[][] anchors = new int[6][];
    private volatile boolean visible = true;
    protected final List<Control> children = new List<>();

    /**
     * The place in view pixels as of the last layout.
     */
    public final RectF rect = new RectF();
    /**
     * How many pixels one design unit takes, for font sizes and corners.
     */
    protected float scale = 1;

    public void AddChild(Control child) {
        children.Add(child);
    }

    public void setLeft(int value) { setLeft(value, value); }
    public void setLeft(int portrait, int landscape) { anchors[LEFT] = new int[] { portrait, landscape }; }
    public void setTop(int value) { setTop(value, value); }
    public void setTop(int portrait, int landscape) { anchors[TOP] = new int[] { portrait, landscape }; }
    public void setRight(int value) { setRight(value, value); }
    public void setRight(int portrait, int landscape) { anchors[RIGHT] = new int[] { portrait, landscape }; }
    public void setBottom(int value) { setBottom(value, value); }
    public void setBottom(int portrait, int landscape) { anchors[BOTTOM] = new int[] { portrait, landscape }; }
    public void setWidth(int value) { setWidth(value, value); }
    public void setWidth(int portrait, int landscape) { anchors[WIDTH] = new int[] { portrait, landscape }; }
    public void setHeight(int value) { setHeight(value, value); }
    public void setHeight(int portrait, int landscape) { anchors[HEIGHT] = new int[] { portrait, landscape }; }

    /**
     * Sets left, top, width and height from { portrait { left, top, width, height }, landscape { ... } }.
     */
    public void setRects(int[][] rects) {
        setLeft(rects[0][0], rects[1][0]);
        setTop(rects[0][1], rects[1][1]);
        setWidth(rects[0][2], rects[1][2]);
        setHeight(rects[0][3], rects[1][3]);
    }

    public void setVisibility(boolean visible) {
        this.visible = visible;
    }

    public boolean isVisible() {
        return visible;
    }

    /**
     * Places this control in a parent whose design area is parentWidth x parentHeight units, drawn
     * from pixel (x, y) at sx by sy pixels a unit.
     */
    void layout(float x, float y, float sx, float sy, float parentWidth, float parentHeight, int orientation) {
        float[] h = span(anchors[LEFT], anchors[RIGHT], anchors[WIDTH], orientation, parentWidth);
        float[] v = span(anchors[TOP], anchors[BOTTOM], anchors[HEIGHT], orientation, parentHeight);
        rect.set(x + sx * h[0], y + sy * v[0], x + sx * h[1], y + sy * v[1]);
        scale = Math.min(sx, sy);
        layoutChildren(sx, sy, orientation);
    }

    /**
     * Children share this control's units, counted from its top left corner.
     */
    protected void layoutChildren(float sx, float sy, int orientation) {
        for (Control child : children)
            child.layout(rect.left, rect.top, sx, sy, rect.width() / sx, rect.height() / sy, orientation);
    }

    private static float[] span(int[] start, int[] end, int[] size, int o, float parentSize) {
        if (start != null)
            return new float[] { start[o], size != null ? start[o] + size[o] : parentSize - (end != null ? end[o] : 0) };
        float e = parentSize - (end != null ? end[o] : 0);
        if (size != null)
            return new float[] { end != null ? e - size[o] : 0, end != null ? e : size[o] };
        return new float[] { 0, e };
    }

    void draw(Canvas canvas) {
        if (!visible) return;
        onDraw(canvas);
        for (Control child : children)
            child.draw(canvas);
    }

    protected void onDraw(Canvas canvas) {
    }

    /**
     * The topmost visible button under the point, or null.
     */
    Button buttonAt(float x, float y) {
        if (!visible) return null;
        for (int i = children.size() - 1; i >= 0; i--) {
            Button button = children.get(i).buttonAt(x, y);
            if (button != null) return button;
        }
        return this instanceof Button && rect.contains(x, y) ? (Button) this : null;
    }
}

package com.pelvavik.engine;

import android.graphics.Canvas;

/**
 * The base of every screen: its controls fill the view, and the host calls the lifecycle methods,
 * which do nothing unless a screen overrides them.
 */
public class Screen {
    protected final iScreenView screenView;
    protected final iHost host;
    final Control root = new Control();

    public Screen(iScreenView screenView, iHost host) {
        this.screenView = screenView;
        this.host = host;
    }

    public void AddChild(Control child) {
        root.AddChild(child);
    }

    /**
     * Redraws the view; may be called from any thread.
     */
    public void invalidate() {
        screenView.invalidate();
    }

    void layout(int width, int height) {
        root.layout(0, 0, 1, 1, width, height, width > height ? Control.LANDSCAPE : Control.PORTRAIT);
    }

    void draw(Canvas canvas) {
        root.draw(canvas);
    }

    Button buttonAt(float x, float y) {
        return root.buttonAt(x, y);
    }

    public void onLoad() {
    }

    public void onBackPressed() {
    }

    public void onPause() {
    }

    public void onResume() {
    }

    public void onDestroy() {
    }
}

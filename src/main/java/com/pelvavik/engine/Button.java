package com.pelvavik.engine;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

/**
 * A filled rounded shape with its text centred, running its action when tapped; darker while
 * pressed. Its place is given as to setRects.
 */
public class Button extends Label {
    private final Paint fill = new Paint(Paint.ANTI_ALIAS_FLAG);
    final Runnable action;
    protected int color = 0xFF707070;
    protected int pressedColor = 0xFF404040;
    volatile boolean pressed = false;

    public Button(String text, int[][] rects, int fontSize, Runnable action) {
        super(text);
        this.action = action;
        setRects(rects);
        setFontSize(fontSize);
        setTextColor(Color.WHITE);
        setHorisontalAlign(TextAlignment.CENTER);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        fill.setColor(pressed ? pressedColor : color);
        canvas.drawRoundRect(rect, 10 * scale, 10 * scale, fill);
        super.onDraw(canvas);
    }
}

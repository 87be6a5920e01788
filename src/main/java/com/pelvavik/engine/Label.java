/*
 * Draws a single line of text, placed at the left, centre or right of its rectangle and centred
 * vertically. The font size is in design units and is multiplied by the control's scale each time
 * it draws, so the text follows the last layout.
 */
package com.pelvavik.engine;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

/**
 * One line of text in its rectangle, centred vertically; the font size is in design units.
 */
public class Label extends Control {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private volatile String text;
    private int fontSize = 30;
    private TextAlignment align = TextAlignment.LEFT;

    public Label(String text) {
        this.text = text;
        paint.setColor(Color.BLACK);
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public void setFontSize(int fontSize) {
        this.fontSize = fontSize;
    }

    public void setTextColor(int color) {
        paint.setColor(color);
    }

    public void setHorisontalAlign(TextAlignment align) {
        this.align = align;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        paint.setTextSize(fontSize * scale);
        float x = align == TextAlignment.LEFT ? rect.left : align == TextAlignment.RIGHT ? rect.right : rect.centerX();
        paint.setTextAlign(align == TextAlignment.LEFT ? Paint.Align.LEFT : align == TextAlignment.RIGHT ? Paint.Align.RIGHT : Paint.Align.CENTER);
        // Ascent is negative, so subtracting half of ascent plus descent puts the middle of the
        // glyphs on the rectangle's middle; with ascent -28 and descent 8, the baseline sits 10
        // pixels below the centre.
        canvas.drawText(text, x, rect.centerY() - (paint.ascent() + paint.descent()) / 2, paint);
    }
}

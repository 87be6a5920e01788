/*
 * Draws one drawable resource stretched over the control's rectangle, with the edges rounded to
 * whole pixels.
 */
package com.pelvavik.engine;

import android.graphics.Canvas;
import android.graphics.drawable.Drawable;

/**
 * A drawable resource stretched over the control's rectangle.
 */
public class Image extends Control {
    private final Images image;
    private Drawable drawable;

    public Image(Images image) {
        this.image = image;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Loaded on the first draw and kept afterwards, so AppResources must be set before that
        // first draw.
        if (drawable == null)
            drawable = AppResources.resources.getDrawable(image.resourceId, null);
        drawable.setBounds(Math.round(rect.left), Math.round(rect.top), Math.round(rect.right), Math.round(rect.bottom));
        drawable.draw(canvas);
    }
}

package com.pelvavik.engine;

import android.content.Context;
import android.graphics.Canvas;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * The Android view that shows the current screen and hands taps to its buttons. It is portrait
 * while taller than wide.
 */
public class ScreenView extends View implements iScreenView {
    public volatile Screen currentScreen = null;
    private int screenWidth, screenHeight;
    private Button pressed = null;

    public ScreenView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Lays the current screen out for a view of this size.
     */
    public void initScreenSizes(int width, int height) {
        screenWidth = width;
        screenHeight = height;
        Screen screen = currentScreen;
        if (screen != null) screen.layout(width, height);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        initScreenSizes(w, h);
    }

    @Override
    public void invalidate() {
        if (Looper.myLooper() == Looper.getMainLooper())
            super.invalidate();
        else
            postInvalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        Screen screen = currentScreen;
        if (screen == null) return;
        screen.layout(screenWidth, screenHeight);
        screen.draw(canvas);
    }

    /**
     * A button runs its action when a touch that went down on it comes up on it.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        Screen screen = currentScreen;
        if (screen == null) return false;
        screen.layout(screenWidth, screenHeight);
        Button button = screen.buttonAt(event.getX(), event.getY());
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                press(button);
                break;
            case MotionEvent.ACTION_UP:
                Button down = pressed;
                press(null);
                if (button != null && button == down) button.action.run();
                break;
            case MotionEvent.ACTION_CANCEL:
                press(null);
                break;
        }
        return true;
    }

    private void press(Button button) {
        if (pressed != null) pressed.pressed = false;
        pressed = button;
        if (button != null) button.pressed = true;
        invalidate();
    }
}

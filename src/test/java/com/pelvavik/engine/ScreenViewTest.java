/*
 * Tests of a bare ScreenView and Screen built without an activity: touch hit-testing, panel layout
 * in both orientations, and the interval timer. touch sends one MotionEvent with the given action
 * and point straight to dispatchTouchEvent. tap pairs a down with an up at the same point.
 */
package com.pelvavik.engine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.RectF;
import android.view.MotionEvent;

import java.util.concurrent.atomic.AtomicInteger;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ScreenViewTest {
    private final ScreenView view = new ScreenView(RuntimeEnvironment.getApplication(), null);
    private final Screen screen = new Screen(view, null);

    private void touch(int action, float x, float y) {
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, x, y, 0));
    }

    private void tap(float x, float y) {
        touch(MotionEvent.ACTION_DOWN, x, y);
        touch(MotionEvent.ACTION_UP, x, y);
    }

    @Test
    public void aTapRunsTheActionOfTheVisibleButtonUnderIt() {
        AtomicInteger taps = new AtomicInteger();
        Button button = new Button("Go", new int[][] { { 10, 20, 100, 50 }, { 10, 20, 100, 50 } }, 20, taps::incrementAndGet);
        screen.AddChild(button);
        view.currentScreen = screen;
        view.initScreenSizes(480, 680);

        // A tap counts only when both down and up land on a visible button. A tap beside it, a
        // touch that leaves it before lifting, and a tap on a hidden button each leave the count
        // at 1.
        tap(50, 40);
        assertEquals(1, taps.get());
        tap(200, 200);
        assertEquals("a tap beside it", 1, taps.get());
        touch(MotionEvent.ACTION_DOWN, 50, 40);
        touch(MotionEvent.ACTION_UP, 200, 200);
        assertEquals("a touch that leaves it", 1, taps.get());
        button.setVisibility(false);
        tap(50, 40);
        assertEquals("a hidden button", 1, taps.get());
    }

    @Test
    public void panelsPlaceTheirChildrenInTheDesignAreaOfEachOrientation() {
        FixedDesignPanel fixed = new FixedDesignPanel(480, 680, 800, 340);
        Label stretched = new Label("a");
        stretched.setLeft(10, 20); stretched.setTop(30); stretched.setWidth(100); stretched.setHeight(50, 40);
        fixed.AddChild(stretched);
        screen.AddChild(fixed);
        CenteredFixedDesignPanel centered = new CenteredFixedDesignPanel(480, 680, 800, 340);
        Label fitted = new Label("b");
        fitted.setRight(10); fitted.setWidth(100); fitted.setBottom(20); fitted.setHeight(50);
        centered.AddChild(fitted);
        screen.AddChild(centered);

        // Portrait: the fixed area is stretched 2 x 1.5; the centred one is scaled 1.5 and moved 120 right.
        screen.layout(960, 1020);
        // The stretched label uses its portrait left 10, top 30, width 100, height 50. Times 2
        // across and 1.5 down gives 20,45 to 220,120.
        assertEquals(new RectF(20, 45, 220, 120), stretched.rect);
        // Right 10 and bottom 20 inside 480x680 put the 100x50 label at 370..470 by 610..660.
        // Scaled 1.5 that is 555..705 by 915..990, and shifted 120 it becomes 675..825.
        assertEquals(new RectF(675, 915, 825, 990), fitted.rect);

        // Landscape: 800 x 340 units over 1600 x 510 pixels; the centred area is moved 200 right.
        screen.layout(1600, 510);
        // Landscape scales 2 across and 1.5 down. The second arguments apply: left 20 and height
        // 40 give 40..240 by 45..105.
        assertEquals(new RectF(40, 45, 240, 105), stretched.rect);
        // The centred area scales by the smaller 1.5: 800 units become 1200 pixels, leaving 200
        // each side. The label at 690..790 by 270..320 maps to 1235..1385 by 405..480.
        assertEquals(new RectF(1235, 405, 1385, 480), fitted.rect);
    }

    @Test
    public void intervalTimerTicksUntilStopped() throws InterruptedException {
        AtomicInteger ticks = new AtomicInteger();
        IntervalTimer timer = new IntervalTimer();
        // The interval is 10 ms, and the loop waits up to 5 seconds for three ticks instead of
        // sleeping a fixed time.
        timer.Start(10, ticks::incrementAndGet);
        long end = System.currentTimeMillis() + 5000;
        while (ticks.get() < 3 && System.currentTimeMillis() < end) Thread.sleep(5);
        assertTrue(ticks.get() >= 3);

        timer.Stop();
        // The 50 ms pause lets a tick already under way finish before the count is taken. The
        // count must then stay the same for 100 ms.
        Thread.sleep(50);
        int stopped = ticks.get();
        Thread.sleep(100);
        assertEquals(stopped, ticks.get());
    }
}

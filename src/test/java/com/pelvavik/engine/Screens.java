package com.pelvavik.engine;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.MotionEvent;

import com.pelvavik.MainActivity;
import com.pelvavik.android.learntop300spanishwords.R;

import java.util.ArrayList;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;

/**
 * Test helpers: starts the app as Android does, waits for screens that load on threads of their
 * own, reads what a screen shows and taps its buttons.
 */
public class Screens {

    public static MainActivity start() {
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    public static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 5000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) return;
            if (System.currentTimeMillis() > end) throw new AssertionError("timed out waiting");
            try { Thread.sleep(10); } catch (InterruptedException e) { throw new AssertionError(e); }
        }
    }

    public static ScreenView view(MainActivity activity) {
        return activity.findViewById(R.id.screen_view);
    }

    /**
     * Waits until the current screen is of that class and returns it.
     */
    public static <T extends Screen> T waitForScreen(MainActivity activity, Class<T> cls) {
        waitFor(() -> cls.isInstance(view(activity).currentScreen));
        return cls.cast(view(activity).currentScreen);
    }

    /**
     * The texts of the visible labels and buttons, in the order they were added.
     */
    public static ArrayList<String> texts(Screen screen) {
        ArrayList<Label> labels = new ArrayList<>();
        collect(screen.root, labels);
        ArrayList<String> texts = new ArrayList<>();
        for (Label label : labels) texts.add(label.getText());
        return texts;
    }

    private static void collect(Control control, ArrayList<Label> labels) {
        if (!control.isVisible()) return;
        if (control instanceof Label) labels.add((Label) control);
        for (Control child : control.children) collect(child, labels);
    }

    /**
     * The visible button with that text.
     */
    public static Button button(Screen screen, String text) {
        ArrayList<Label> labels = new ArrayList<>();
        collect(screen.root, labels);
        for (Label label : labels)
            if (label instanceof Button && label.getText().equals(text)) return (Button) label;
        throw new AssertionError("no button " + text + " in " + texts(screen));
    }

    public static void tap(MainActivity activity, Control control) {
        ScreenView view = view(activity);
        view.initScreenSizes(view.getWidth(), view.getHeight());
        float x = control.rect.centerX(), y = control.rect.centerY();
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, x, y, 0));
    }
}

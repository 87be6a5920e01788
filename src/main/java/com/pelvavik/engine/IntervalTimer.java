package com.pelvavik.engine;

import java.util.Timer;
import java.util.TimerTask;

/**
 * Runs an action every interval on a timer thread of its own until stopped.
 */
public class IntervalTimer {
    private Timer timer;

    public synchronized void Start(int ms, Runnable action) {
        Stop();
        timer = new Timer(true);
        timer.scheduleAtFixedRate(new TimerTask() {
            @Override
            public void run() {
                action.run();
            }
        }, ms, ms);
    }

    /**
     * May be called from the action itself.
     */
    public synchronized void Stop() {
        if (timer != null) timer.cancel();
        timer = null;
    }
}

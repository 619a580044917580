/*
 * Repeats a listener callback at a fixed interval by posting itself to a Handler: start schedules
 * the first run after the interval, each run calls doing and then reschedules itself, and stop
 * removes any pending post.
 */
package com.norverio.connection.utils;

import android.os.Handler;

public class TimeTask implements Runnable {
    /**
     * The no-argument Handler binds to the Looper of the thread that constructs the task, so
     * callbacks run on that thread.
     */
    private Handler handler = new Handler();
    private int time = 1000;
    private OnTimeTaskDoingListener onTimeTaskDoingListener;

    public void setTimeTaskDoingListener(OnTimeTaskDoingListener onTimeTaskDoingListener) {
        this.onTimeTaskDoingListener = onTimeTaskDoingListener;
    }

    public TimeTask(int time) {
        this.time = time;
    }

    @Override
    public void run() {
        if (onTimeTaskDoingListener != null) {
            onTimeTaskDoingListener.doing();
        }
        // Rescheduling happens after the callback, so the gap is measured from the end of each
        // doing call.
        handler.postDelayed(this, time);
    }

    public void start() {
        handler.postDelayed(this, time);
    }

    public void stop() {
        handler.removeCallbacks(this);
    }

    public interface OnTimeTaskDoingListener {
        void doing();
    }
}

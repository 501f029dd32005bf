/*
 * Runs runnables on the main looper through one lazily built Handler, or on a single shared
 * scheduled worker thread. Because there is one worker thread, worker tasks run one at a time in
 * the order they were submitted.
 */
package com.quavafen.stepaward.base.thread;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

/**
 * 线程工具: runs work on the UI thread (main looper) or on one global worker thread.
 */
public class ThreadUtils {

    private static Handler sUiHandler;
    /**
     * Every worker job shares this one thread, so a long task delays all later ones; delays are in
     * milliseconds.
     */
    private static final ScheduledExecutorService sWorker = Executors.newSingleThreadScheduledExecutor();

    /**
     * Synchronized so that concurrent first calls end up sharing one handler instead of each
     * building its own.
     */
    private static synchronized Handler uiHandler() {
        // Made again if the main looper was replaced (a new test sandbox).
        if (sUiHandler == null || sUiHandler.getLooper() != Looper.getMainLooper()) {
            sUiHandler = new Handler(Looper.getMainLooper());
        }
        return sUiHandler;
    }

    public static void runInUIThread(Runnable runnable) {
        uiHandler().post(runnable);
    }

    public static void runInUIThreadDelay(Runnable runnable, long delay) {
        uiHandler().postDelayed(runnable, delay);
    }

    public static void runInUIThreadDelayed(Runnable runnable, long delay) {
        runInUIThreadDelay(runnable, delay);
    }

    /**
     * Removes only pending posts of this same Runnable instance; a run already in progress is not
     * stopped.
     */
    public static void removeFromUIThread(Runnable runnable) {
        uiHandler().removeCallbacks(runnable);
    }

    public static void runInGlobalWorkThread(Runnable runnable) {
        sWorker.execute(runnable);
    }

    public static void runInGlobalWorkThreadDelay(Runnable runnable, long delay) {
        sWorker.schedule(runnable, delay, TimeUnit.MILLISECONDS);
    }
}

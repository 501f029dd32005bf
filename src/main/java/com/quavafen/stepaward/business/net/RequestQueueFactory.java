/*
 * Lazily builds two process-wide Volley queues and starts each one before first returning it.
 * Neither queue caches responses. The async queue runs four network threads and hands all
 * callbacks to one executor thread, so they run one after another. The other queue keeps Volley's
 * default thread count and delivery.
 */
package com.quavafen.stepaward.business.net;

import android.content.Context;

import com.android.volley.ExecutorDelivery;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.BasicNetwork;
import com.android.volley.toolbox.HurlStack;
import com.android.volley.toolbox.NoCache;

import java.util.concurrent.Executors;

/**
 * The shared Volley queues: one answers on a background thread, the other on the UI thread.
 */
public class RequestQueueFactory {

    private static RequestQueue sAsyncQueue;
    private static RequestQueue sQueue;

    /**
     * Synchronized so that two threads arriving first cannot each build and start a queue.
     */
    public static synchronized RequestQueue getRequeQueueRespondInAsyn(Context context) {
        if (sAsyncQueue == null) {
            sAsyncQueue = new RequestQueue(new NoCache(), new BasicNetwork(new HurlStack()), 4,
                    new ExecutorDelivery(Executors.newSingleThreadExecutor()));
            sAsyncQueue.start();
        }
        return sAsyncQueue;
    }

    public static synchronized RequestQueue getRequestQueue(Context context) {
        if (sQueue == null) {
            // The two-argument constructor gives Volley's default thread pool and main-thread
            // delivery.
            sQueue = new RequestQueue(new NoCache(), new BasicNetwork(new HurlStack()));
            sQueue.start();
        }
        return sQueue;
    }
}

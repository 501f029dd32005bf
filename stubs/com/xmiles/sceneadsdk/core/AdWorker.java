/*
 * Stand-in for the ad SDK's ad worker of one ad position. load() answers onAdLoaded (or
 * onAdFailed for a position in FAILING); show() puts a plain "广告" view into the banner
 * container, if there is one, and answers as a shown, watched and closed ad: onAdShowed,
 * onVideoFinish, onRewardFinish, onStimulateSuccess, onAdClosed. All callbacks are posted on the
 * main looper and stop after destroy().
 */
package com.xmiles.sceneadsdk.core;

import android.app.Activity;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.widget.TextView;

import com.xmiles.sceneadsdk.ad.listener.SimpleAdListener;

import java.util.List;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.CopyOnWriteArraySet;

public class AdWorker {
    /** Positions whose load fails (tests add to it). */
    public static final Set<String> FAILING = new CopyOnWriteArraySet<>();
    /** Positions shown so far, in order. */
    public static final List<String> SHOWN = new CopyOnWriteArrayList<>();

    private static final Handler MAIN = new Handler(Looper.getMainLooper());
    private final String position;
    private final AdWorkerParams params;
    private SimpleAdListener listener = new SimpleAdListener();
    private boolean destroyed;

    public AdWorker(Activity activity, String position) {
        this(activity, position, null, null);
    }

    public AdWorker(Activity activity, String position, AdWorkerParams params) {
        this(activity, position, params, null);
    }

    public AdWorker(Activity activity, String position, AdWorkerParams params, SimpleAdListener listener) {
        this.position = position;
        this.params = params;
        setAdListener(listener);
    }

    public void setAdListener(SimpleAdListener listener) {
        if (listener != null) {
            this.listener = listener;
        }
    }

    public void load() {
        post(() -> {
            if (FAILING.contains(position)) {
                listener.onAdFailed("stand-in: no ad for position " + position);
            } else {
                listener.onAdLoaded();
            }
        });
    }

    public void show() {
        post(() -> {
            SHOWN.add(position);
            if (params != null && params.getBannerContainer() != null) {
                TextView ad = new TextView(params.getBannerContainer().getContext());
                ad.setText("广告 " + position);
                ad.setGravity(Gravity.CENTER);
                ad.setBackgroundColor(Color.LTGRAY);
                ad.setPadding(0, 40, 0, 40);
                ad.setOnClickListener(v -> listener.onAdClicked());
                params.getBannerContainer().addView(ad);
            }
            listener.onAdShowed();
            listener.onVideoFinish();
            listener.onRewardFinish();
            listener.onStimulateSuccess();
            listener.onAdClosed();
        });
    }

    public void destroy() {
        destroyed = true;
    }

    private void post(Runnable r) {
        MAIN.post(() -> {
            if (!destroyed) {
                r.run();
            }
        });
    }
}

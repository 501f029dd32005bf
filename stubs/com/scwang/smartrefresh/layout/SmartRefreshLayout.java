/*
 * Stand-in for SmartRefreshLayout 1.x (the library is not on Maven Central): a FrameLayout around
 * one content view. Pulling the content down from its top past a threshold, or autoRefresh(),
 * shows "正在刷新…" above it and calls the OnRefreshListener; finishRefresh() ends the refresh.
 */
package com.scwang.smartrefresh.layout;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

/**
 * Moves the content straight to each offset with no animation and shows only a plain text header,
 * unlike SmartRefreshLayout, which animates the pull and its release and draws a separate header
 * view.
 */
public class SmartRefreshLayout extends FrameLayout implements RefreshLayout {
    private final int threshold = (int) (60 * getResources().getDisplayMetrics().density);
    private final TextView header;
    private View content;
    private OnRefreshListener listener;
    private boolean refreshing;
    private float downY;

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        header = new TextView(context);
        header.setGravity(Gravity.CENTER);
        header.setVisibility(GONE);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        content = getChildAt(0);
        addView(header, 0, new LayoutParams(LayoutParams.MATCH_PARENT, threshold));
    }

    public RefreshLayout setOnRefreshListener(OnRefreshListener listener) {
        this.listener = listener;
        return this;
    }

    public boolean autoRefresh() {
        if (refreshing) {
            return false;
        }
        refreshing = true;
        move(threshold);
        new Handler(Looper.getMainLooper()).post(() -> {
            if (listener != null) {
                listener.onRefresh(this);
            }
        });
        return true;
    }

    @Override
    public RefreshLayout finishRefresh() {
        return finishRefresh(true);
    }

    /**
     * The success flag is ignored here, while SmartRefreshLayout shows a failed state in its
     * header when it is false.
     */
    @Override
    public RefreshLayout finishRefresh(boolean success) {
        refreshing = false;
        move(0);
        return this;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent e) {
        if (e.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downY = e.getY();
        }
        return !refreshing && e.getActionMasked() == MotionEvent.ACTION_MOVE && e.getY() - downY > 10
                && content != null && !content.canScrollVertically(-1);
    }

    @Override
    public boolean onTouchEvent(MotionEvent e) {
        float dy = e.getY() - downY;
        switch (e.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = e.getY();
                return true;
            case MotionEvent.ACTION_MOVE:
                if (!refreshing) {
                    move((int) Math.min(Math.max(0, dy / 2), threshold));
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (refreshing || dy / 2 < threshold || !autoRefresh()) {
                    move(refreshing ? threshold : 0);
                }
                return true;
        }
        return super.onTouchEvent(e);
    }

    private void move(int offset) {
        header.setText(refreshing ? "正在刷新…" : "下拉刷新");
        header.setVisibility(offset > 0 ? VISIBLE : GONE);
        if (content != null) {
            content.setTranslationY(offset);
        }
    }
}

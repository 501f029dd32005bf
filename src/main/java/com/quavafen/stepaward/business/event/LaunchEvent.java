package com.quavafen.stepaward.business.event;

/**
 * 启动事件: what 1 = the launch flow (consent) has finished.
 */
public class LaunchEvent {

    private final int what;

    public LaunchEvent(int what) {
        this.what = what;
    }
}

package com.quavafen.stepaward.business.event;

/**
 * 福利页事件: what 1 = withdraw info (data is a WithdrawConfig), 2 = hide the guide strip.
 */
public class FuliFragmentEvent {

    private final int what;
    private final Object data;

    public FuliFragmentEvent(int what, Object data) {
        this.what = what;
        this.data = data;
    }

    public int getWhat() {
        return what;
    }

    public Object getData() {
        return data;
    }
}

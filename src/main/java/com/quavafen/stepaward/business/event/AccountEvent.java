/*
 * Immutable EventBus message carrying a code and an optional payload.
 */
package com.quavafen.stepaward.business.event;

/**
 * 账号事件: what 3 = login (data is the LoginResultBean), 4 = logout.
 */
public class AccountEvent {

    private final int what;
    private final Object data;

    /**
     * No payload: data is null, as for logout.
     */
    public AccountEvent(int what) {
        this(what, null);
    }

    public AccountEvent(int what, Object data) {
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

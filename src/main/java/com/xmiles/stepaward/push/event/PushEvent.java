/*
 * An immutable push event carrying a type code (what) and a data payload that may be of any type.
 */
package com.xmiles.stepaward.push.event;

/**
 * 推送事件，what 4 为新消息
 */
public class PushEvent {
    private final int what;
    private final Object data;

    public PushEvent(int what, Object data) {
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

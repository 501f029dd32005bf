// Stand-in: the obfuscated name of org.greenrobot.eventbus.EventBus in the first commit; hands every call on to EventBus.
package com.mercury.sdk;

import org.greenrobot.eventbus.EventBus;

public class adk {
    private static final adk sDefault = new adk();

    /** EventBus.getDefault() */
    public static adk a() {
        return sDefault;
    }

    /** register */
    public void a(Object subscriber) {
        EventBus.getDefault().register(subscriber);
    }

    /** unregister */
    public void c(Object subscriber) {
        EventBus.getDefault().unregister(subscriber);
    }

    /** post */
    public void d(Object event) {
        EventBus.getDefault().post(event);
    }

    /** cancelEventDelivery */
    public void e(Object event) {
        EventBus.getDefault().cancelEventDelivery(event);
    }

    /** postSticky */
    public void f(Object event) {
        EventBus.getDefault().postSticky(event);
    }
}

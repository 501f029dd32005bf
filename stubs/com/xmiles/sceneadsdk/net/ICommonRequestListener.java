/*
 * Stand-in for the ad SDK's request callback.
 */
package com.xmiles.sceneadsdk.net;

public interface ICommonRequestListener<T> {
    void onSuccess(T result);

    void onFail(String msg);
}

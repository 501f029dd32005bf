package com.xmiles.sceneadsdk.net;

/**
 * Stand-in for the ad SDK's request callback.
 */
public interface ICommonRequestListener<T> {
    void onSuccess(T result);

    void onFail(String msg);
}

package com.xmiles.sceneadsdk.ad.loader.bqgame;

/**
 * Stand-in for the ad SDK's game-center start callback.
 */
public interface IQbGameInitListener {
    void onComplete();

    void onFail(String err);
}

/*
 * Stand-in for the ad SDK's game-center start callback.
 */
package com.xmiles.sceneadsdk.ad.loader.bqgame;

public interface IQbGameInitListener {
    void onComplete();

    void onFail(String err);
}

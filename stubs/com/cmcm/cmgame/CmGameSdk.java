package com.cmcm.cmgame;

/**
 * Stand-in for the game SDK's entry point: there is no game account to set up.
 */
public class CmGameSdk {
    public static void initCmGameAccount() {
    }
}

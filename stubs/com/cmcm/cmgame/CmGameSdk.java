/*
 * Stand-in for the game SDK's entry point: there is no game account to set up.
 */
package com.cmcm.cmgame;

public class CmGameSdk {
    public static void initCmGameAccount() {
    }
}

/*
 * Stand-in for the ad SDK's sign-in dialog ad switch: isShow 1 shows the close ad.
 */
package com.xmiles.sceneadsdk.signInDialog.data;

public class SignInShowAdBean {
    private int isShow;

    public int getIsShow() {
        return isShow;
    }

    public void setIsShow(int isShow) {
        this.isShow = isShow;
    }
}

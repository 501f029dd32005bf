/*
 * Carries the sign-in info reply as plain fields with getters and setters and holds no logic.
 * Every field is a primitive, so a value the reply leaves out reads as false or 0, never null. For
 * nextSignTimeMillis, 0 means signing is allowed now.
 */
package com.quavafen.weather.module.dialog.sign;

/**
 * Server reply to the sign-in info request. It is also posted on EventBus for SignTimerController.
 */
public class SignInBean {

    private boolean showCommonSign;
    private int commonSignInCoin;
    /**
     * Milliseconds until the next sign-in is allowed; 0 means one may sign now.
     */
    private long nextSignTimeMillis;
    /**
     * A plain int with no range check in this class; whatever the reply holds is returned
     * unchanged.
     */
    private int signRemainCount;
    /**
     * Days signed in the current seven-day cycle.
     */
    private int signCount;
    private int userVersionCode;
    private int receiveTwoCoupon;
    private int receiveThreeCoupon;

    public boolean isShowCommonSign() {
        return showCommonSign;
    }

    public void setShowCommonSign(boolean showCommonSign) {
        this.showCommonSign = showCommonSign;
    }

    public int getCommonSignInCoin() {
        return commonSignInCoin;
    }

    public void setCommonSignInCoin(int commonSignInCoin) {
        this.commonSignInCoin = commonSignInCoin;
    }

    public long getNextSignTimeMillis() {
        return nextSignTimeMillis;
    }

    public void setNextSignTimeMillis(long nextSignTimeMillis) {
        this.nextSignTimeMillis = nextSignTimeMillis;
    }

    public int getSignRemainCount() {
        return signRemainCount;
    }

    public void setSignRemainCount(int signRemainCount) {
        this.signRemainCount = signRemainCount;
    }

    public int getSignCount() {
        return signCount;
    }

    public void setSignCount(int signCount) {
        this.signCount = signCount;
    }

    public int getUserVersionCode() {
        return userVersionCode;
    }

    public void setUserVersionCode(int userVersionCode) {
        this.userVersionCode = userVersionCode;
    }

    public int getReceiveTwoCoupon() {
        return receiveTwoCoupon;
    }

    public void setReceiveTwoCoupon(int receiveTwoCoupon) {
        this.receiveTwoCoupon = receiveTwoCoupon;
    }

    public int getReceiveThreeCoupon() {
        return receiveThreeCoupon;
    }

    public void setReceiveThreeCoupon(int receiveThreeCoupon) {
        this.receiveThreeCoupon = receiveThreeCoupon;
    }
}

/*
 * Holds the server's reply to a sign-in request, which SignInDialogPresenter.postSignIn hands to
 * its listener. It is a Serializable bean with a getter and setter per field, plus two nested
 * Serializable beans: one for step sign-in totals and one for a jump target. Because every class
 * in it is Serializable, the whole object can be written into a Bundle or Intent.
 */
package com.quavafen.weather.module.dialog.sign;

import java.io.Serializable;

public class SignInResultBean implements Serializable {

    private String result;
    /**
     * Primitive fields default to 0 or false when the reply omits them, so a zero cannot be told
     * apart from a missing value.
     */
    private int signCount;
    private int signInAwardCoin;
    /**
     * Object fields such as this and stepSignInInfo stay null when the reply lacks them, so
     * callers must check them before reading nested values.
     */
    private JumpModule jumpModule;
    private String coinName;
    private long systemTime;
    private StepSignInInfoBean stepSignInInfo;
    private int coin;
    /**
     * Boxed Double, so it is null when absent; unboxing it into a double without a check throws
     * NullPointerException.
     */
    private Double withdrawLimit;
    private boolean dailyFirstSign;

    private int signInMultiple;

    public JumpModule getJumpModule() {
        return jumpModule;
    }

    public void setJumpModule(JumpModule jumpModule) {
        this.jumpModule = jumpModule;
    }

    public int getSignCount() {
        return signCount;
    }

    public void setSignCount(int signCount) {
        this.signCount = signCount;
    }

    public int getSignInAwardCoin() {
        return signInAwardCoin;
    }

    public void setSignInAwardCoin(int signInAwardCoin) {
        this.signInAwardCoin = signInAwardCoin;
    }

    public String getCoinName() {
        return coinName;
    }

    public void setCoinName(String coinName) {
        this.coinName = coinName;
    }

    public long getSystemTime() {
        return systemTime;
    }

    public void setSystemTime(long systemTime) {
        this.systemTime = systemTime;
    }

    public StepSignInInfoBean getStepSignInInfo() {
        return stepSignInInfo;
    }

    public void setStepSignInInfo(StepSignInInfoBean stepSignInInfo) {
        this.stepSignInInfo = stepSignInInfo;
    }

    public int getSignInMultiple() {
        return signInMultiple;
    }

    public void setSignInMultiple(int signInMultiple) {
        this.signInMultiple = signInMultiple;
    }

    public int getCoin() {
        return coin;
    }

    public void setCoin(int coin) {
        this.coin = coin;
    }

    public Double getWithdrawLimit() {
        return withdrawLimit;
    }

    public void setWithdrawLimit(Double withdrawLimit) {
        this.withdrawLimit = withdrawLimit;
    }

    public boolean isDailyFirstSign() {
        return dailyFirstSign;
    }

    public void setDailyFirstSign(boolean dailyFirstSign) {
        this.dailyFirstSign = dailyFirstSign;
    }

    public String getResult() {
        return result;
    }

    public void setResult(String result) {
        this.result = result;
    }

    /**
     * Nested bean for the stepSignInInfo object; both counts read 0 when the reply leaves them
     * out.
     */
    public static class StepSignInInfoBean implements Serializable {

        private int minCoin;
        private int signTotal;

        public int getMinCoin() {
            return minCoin;
        }

        public void setMinCoin(int minCoin) {
            this.minCoin = minCoin;
        }

        public int getSignTotal() {
            return signTotal;
        }

        public void setSignTotal(int signTotal) {
            this.signTotal = signTotal;
        }
    }

    /**
     * Holds a jump type and URL. SignInResultDialogActivity acts on values with these names,
     * launching through SceneAdSdk.launch when the type is 2 and through ARouter otherwise.
     */
    public static class JumpModule implements Serializable{

        private int jumpType;
        private String jumpUrl;

        public int getJumpType() {
            return jumpType;
        }

        public void setJumpType(int jumpType) {
            this.jumpType = jumpType;
        }

        public String getJumpUrl() {
            return jumpUrl;
        }

        public void setJumpUrl(String jumpUrl) {
            this.jumpUrl = jumpUrl;
        }
    }
}

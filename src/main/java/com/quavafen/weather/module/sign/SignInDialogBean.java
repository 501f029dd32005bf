/*
 * Holds the values parsed from that JSON string. Each field is set and read through a
 * getter/setter pair, and none is checked here.
 */
package com.quavafen.weather.module.sign;

/**
 * The sign award dialog's config, sent by the web page as a JSON string.
 */
public class SignInDialogBean {

    /**
     * Keeps the Java default of false when it is never set.
     */
    private boolean showDouble;
    private int signDay;
    /**
     * reward is an int while rmb below is a String, so the two amounts are read in different ways.
     */
    private int reward;
    private String rmb;
    private String rewardUnit;
    private String fromTitle;
    /**
     * Null when never set, like the other String fields.
     */
    private String coinFrom;

    public boolean isShowDouble() {
        return showDouble;
    }

    public void setShowDouble(boolean showDouble) {
        this.showDouble = showDouble;
    }

    public int getSignDay() {
        return signDay;
    }

    public void setSignDay(int signDay) {
        this.signDay = signDay;
    }

    public int getReward() {
        return reward;
    }

    public void setReward(int reward) {
        this.reward = reward;
    }

    public String getRmb() {
        return rmb;
    }

    public void setRmb(String rmb) {
        this.rmb = rmb;
    }

    public String getRewardUnit() {
        return rewardUnit;
    }

    public void setRewardUnit(String rewardUnit) {
        this.rewardUnit = rewardUnit;
    }

    public String getFromTitle() {
        return fromTitle;
    }

    public void setFromTitle(String fromTitle) {
        this.fromTitle = fromTitle;
    }

    public String getCoinFrom() {
        return coinFrom;
    }

    public void setCoinFrom(String coinFrom) {
        this.coinFrom = coinFrom;
    }
}

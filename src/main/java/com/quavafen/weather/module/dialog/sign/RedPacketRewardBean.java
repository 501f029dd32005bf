package com.quavafen.weather.module.dialog.sign;

/**
 * Server reply to opening a sign-in red packet or gift box.
 */
public class RedPacketRewardBean {

    private int coin;
    private int awardCoin;
    /**
     * Yuan still to earn before a withdrawal; null when the reply has none.
     */
    private Double withdrawLimit;

    public int getCoin() {
        return coin;
    }

    public void setCoin(int coin) {
        this.coin = coin;
    }

    public int getAwardCoin() {
        return awardCoin;
    }

    public void setAwardCoin(int awardCoin) {
        this.awardCoin = awardCoin;
    }

    public Double getWithdrawLimit() {
        return withdrawLimit;
    }

    public void setWithdrawLimit(Double withdrawLimit) {
        this.withdrawLimit = withdrawLimit;
    }
}

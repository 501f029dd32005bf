package com.quavafen.stepaward.business.net.bean.coin;

/**
 * Reply of a coin reward request.
 */
public class CoinResponseData {

    private int coinCount;

    public int getCoinCount() {
        return coinCount;
    }

    public void setCoinCount(int coinCount) {
        this.coinCount = coinCount;
    }
}

package com.quavafen.stepaward.business.net.bean.account;

/**
 * Reply of my/info: the user's coin balance.
 */
public class UserInfo {

    private int coin;

    public int getCoin() {
        return coin;
    }

    public void setCoin(int coin) {
        this.coin = coin;
    }
}

/*
 * Maps only the jbbWithdrawAb part of the withdraw page reply, which stays null when the reply
 * lacks it.
 */
package com.quavafen.stepaward.business.net.bean.account;

/**
 * Reply of userBalance/getUserWithdrawPage.
 */
public class WithdrawConfig {

    private JbbWithdrawAbInfo jbbWithdrawAb;

    public JbbWithdrawAbInfo getJbbWithdrawAb() {
        return jbbWithdrawAb;
    }

    public void setJbbWithdrawAb(JbbWithdrawAbInfo jbbWithdrawAb) {
        this.jbbWithdrawAb = jbbWithdrawAb;
    }
}

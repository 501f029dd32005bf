package com.quavafen.stepaward.business.net.bean.account;

/**
 * Today's withdraw state: the seconds until it opens, the test group, whether it can be taken, the
 * amount, and the beans needed (total) against the beans held (num).
 */
public class JbbWithdrawAbInfo {

    private long countDownSecs;
    private String group;
    private boolean canWithdraw;
    private float money;
    private int total;
    private int num;

    public long getCountDownSecs() {
        return countDownSecs;
    }

    public void setCountDownSecs(long countDownSecs) {
        this.countDownSecs = countDownSecs;
    }

    public String getGroup() {
        return group;
    }

    public void setGroup(String group) {
        this.group = group;
    }

    public boolean isCanWithdraw() {
        return canWithdraw;
    }

    public void setCanWithdraw(boolean canWithdraw) {
        this.canWithdraw = canWithdraw;
    }

    public float getMoney() {
        return money;
    }

    public void setMoney(float money) {
        this.money = money;
    }

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public int getNum() {
        return num;
    }

    public void setNum(int num) {
        this.num = num;
    }
}

package com.quavafen.weather.module.mine.bean;

/**
 * Reply of queryWeatherUser: 1 means the switch is on.
 */
public class UserStatusInfoBean {

    //智能预警
    private int warnStatu;
    //天气通知栏
    private int informStatu;

    public int getWarnStatu() {
        return warnStatu;
    }

    public void setWarnStatu(int warnStatu) {
        this.warnStatu = warnStatu;
    }

    public int getInformStatu() {
        return informStatu;
    }

    public void setInformStatu(int informStatu) {
        this.informStatu = informStatu;
    }
}

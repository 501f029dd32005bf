package com.quavafen.stepaward.business.event;

/**
 * 计步方式: true = WeChat steps, false = the phone's counter.
 */
public class StepTypeEvent {

    private boolean weixinStep;

    public boolean getWeixinStep() {
        return weixinStep;
    }

    public void setWeixinStep(boolean weixinStep) {
        this.weixinStep = weixinStep;
    }
}

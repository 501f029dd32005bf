/*
 * Callback through which a screen receives whether the outside-ad switch is open.
 */
package com.quavafen.weather.module.outsidead.view;

public interface IOutsideAdView {

    /**
     * 开关接口返回
     */
    void onOutSideAdSwitch(boolean isOpen);

}

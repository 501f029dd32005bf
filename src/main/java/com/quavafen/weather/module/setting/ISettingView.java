/*
 * Results of the logout request, which the presenter delivers to the screen.
 */
package com.quavafen.weather.module.setting;

public interface ISettingView {

    void logoutFail(String msg);

    void logoutSuccess();
}

/*
 * Lets ReviewPresenter tell the splash view to hide its launch cover once the server status is 0.
 */
package com.quavafen.weather.module.main.view;

public interface IStartUpView {

    void hideLaunchView();

}

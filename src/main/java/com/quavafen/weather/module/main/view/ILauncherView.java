/*
 * Callback that StartupView invokes through finishLaunch from hideView whenever it hides itself.
 */
package com.quavafen.weather.module.main.view;

public interface ILauncherView {

    void finishLaunch();

}

package com.quavafen.weather.module.main.bean;

/**
 * Posted sticky: false while a startup screen or dialog is up, true once they are all done.
 */
public class MainPageOtherDialogDismissEvent {

    public final boolean isDismiss;

    public MainPageOtherDialogDismissEvent(boolean isDismiss) {
        this.isDismiss = isDismiss;
    }
}

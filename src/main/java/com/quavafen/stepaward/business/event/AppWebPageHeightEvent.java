package com.quavafen.stepaward.business.event;

/**
 * The web page reported its content height.
 */
public class AppWebPageHeightEvent {

    private int height;

    public void setHeight(int height) {
        this.height = height;
    }
}

package com.quavafen.weather.module.weather.model;

/**
 * 主题色变化: posted sticky after each good weather load. themeColorStr is "#RRGGBB".
 */
public class ThemeColorChangedEvent {

    public int themeColor;
    public String themeColorStr;

    public ThemeColorChangedEvent(int themeColor, String themeColorStr) {
        this.themeColor = themeColor;
        this.themeColorStr = themeColorStr;
    }
}

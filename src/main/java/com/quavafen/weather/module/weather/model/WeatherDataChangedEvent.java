package com.quavafen.weather.module.weather.model;

/**
 * 天气数据变化. No one posts it yet; RemoteViewHandler subscribes to it.
 */
public class WeatherDataChangedEvent {
}

/*
 * Bean that JSON mapping fills through its setters with the server's calendar reminder settings.
 */
package com.quavafen.stepaward.business.net.bean.calendar;

import java.util.ArrayList;

/**
 * 日历提醒配置：是否提醒、是否已写入、提醒文案列表和提醒时间（时:分）
 */
public class CalendarResponse {

    private boolean showCalendar;
    private boolean markCalendar;
    /**
     * Null when the reply has no list. Each entry wraps one reminder text, matching a JSON list of
     * objects.
     */
    private ArrayList<CalendarListBean> calendarList;
    /**
     * Kept as text, so a reader splits and parses the hour and minute itself.
     */
    private String calendarTime;

    public boolean isShowCalendar() {
        return showCalendar;
    }

    public void setShowCalendar(boolean showCalendar) {
        this.showCalendar = showCalendar;
    }

    public boolean isMarkCalendar() {
        return markCalendar;
    }

    public void setMarkCalendar(boolean markCalendar) {
        this.markCalendar = markCalendar;
    }

    public ArrayList<CalendarListBean> getCalendarList() {
        return calendarList;
    }

    public void setCalendarList(ArrayList<CalendarListBean> calendarList) {
        this.calendarList = calendarList;
    }

    public String getCalendarTime() {
        return calendarTime;
    }

    public void setCalendarTime(String calendarTime) {
        this.calendarTime = calendarTime;
    }

    /**
     * One reminder entry; the text is null if the object lacks that key.
     */
    public static class CalendarListBean {

        private String calendarText;

        public String getCalendarText() {
            return calendarText;
        }

        public void setCalendarText(String calendarText) {
            this.calendarText = calendarText;
        }
    }
}

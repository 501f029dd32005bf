/*
 * Data holder for one tab, filled only through its setters. Any field left unset keeps its Java
 * default: 0 for the ints, null for the strings and false for the red point. A type of 0 matches
 * none of the listed kinds.
 */
package com.quavafen.weather.module.main.bean;

/**
 * One bottom tab from the server's tab list. type 1 is a native page chosen by id, 2 a web page
 * at url, 4 an SDK protocol in style. iconUnSelect may hold "icon#whiteBackgroundIcon".
 */
public class MainTabBean {

    /**
     * Only read as a page choice when type is 1. For the other types it can stay at its default.
     */
    private int id;
    private int index;
    private int type;
    private String url;
    private String title;
    private String style;
    private String iconSelected;
    private String iconUnSelect;
    /**
     * Nothing in this class splits iconUnSelect on '#'. This field is set on its own and stays
     * null until a caller fills it.
     */
    private String iconUnSelectWhiteBackground;
    /**
     * Starts false. clearRedPoint has the same effect as setShowRedPoint(false).
     */
    private boolean showRedPoint;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getStyle() {
        return style;
    }

    public void setStyle(String style) {
        this.style = style;
    }

    public String getIconSelected() {
        return iconSelected;
    }

    public void setIconSelected(String iconSelected) {
        this.iconSelected = iconSelected;
    }

    public String getIconUnSelect() {
        return iconUnSelect;
    }

    public void setIconUnSelect(String iconUnSelect) {
        this.iconUnSelect = iconUnSelect;
    }

    public String getIconUnSelectWhiteBackground() {
        return iconUnSelectWhiteBackground;
    }

    public void setIconUnSelectWhiteBackground(String iconUnSelectWhiteBackground) {
        this.iconUnSelectWhiteBackground = iconUnSelectWhiteBackground;
    }

    public boolean isShowRedPoint() {
        return showRedPoint;
    }

    public void setShowRedPoint(boolean showRedPoint) {
        this.showRedPoint = showRedPoint;
    }

    /**
     * Only turns the flag off; to turn it back on, call setShowRedPoint(true).
     */
    public void clearRedPoint() {
        showRedPoint = false;
    }
}

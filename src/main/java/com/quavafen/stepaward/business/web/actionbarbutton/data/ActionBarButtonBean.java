package com.quavafen.stepaward.business.web.actionbarbutton.data;

/**
 * One top-bar button sent by the web page: type 0 icon, 1 text, else icon and text; src is the icon
 * URL or the text; javascript runs when it is tapped.
 */
public class ActionBarButtonBean {

    private int type;
    private String src;
    private String text;
    private boolean redPoint;
    private String javascript;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getSrc() {
        return src;
    }

    public void setSrc(String src) {
        this.src = src;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public boolean hasRedPoint() {
        return redPoint;
    }

    public void setRedPoint(boolean redPoint) {
        this.redPoint = redPoint;
    }

    public void clearRedPoint() {
        redPoint = false;
    }

    public String getJavascript() {
        return javascript;
    }

    public void setJavascript(String javascript) {
        this.javascript = javascript;
    }
}

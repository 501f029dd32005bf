package com.quavafen.stepaward.business.web.actionbarbutton.data;

import java.util.List;

/**
 * The top-bar buttons of a web page; in more type they sit in a drop-down behind one button.
 */
public class ActionBarButtonList {

    private boolean moreType;
    private List<ActionBarButtonBean> buttons;

    public boolean isMoreType() {
        return moreType;
    }

    public void setMoreType(boolean moreType) {
        this.moreType = moreType;
    }

    public List<ActionBarButtonBean> getButtons() {
        return buttons;
    }

    public void setButtons(List<ActionBarButtonBean> buttons) {
        this.buttons = buttons;
    }

    /**
     * True while any button still shows its red point.
     */
    public boolean hasRedpoint() {
        for (ActionBarButtonBean button : buttons) {
            if (button.hasRedPoint()) {
                return true;
            }
        }
        return false;
    }
}

/*
 * Receives the list position of a tapped action-bar button.
 */
package com.quavafen.stepaward.business.web.actionbarbutton.view;

public interface WebviewButtonListener {
    void onButtonClick(int pos);
}

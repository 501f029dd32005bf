/*
 * Builds the right-hand action-bar buttons of a web page from an ActionBarButtonList and routes
 * their taps to JavaScript in the attached DWebView. setButtons must run before any tap, because
 * it stores the list, the container and the web view that onButtonClick reads. A plain list
 * becomes one inflated view per button. A more-type list becomes a single more button that opens
 * an ActionBarButtonWindow filled with the same buttons. The controller passes itself to that
 * window as its WebviewButtonListener, so popup taps also end in onButtonClick, and clean drops
 * the web view, container and window.
 */
package com.quavafen.stepaward.business.web.actionbarbutton.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.quavafen.stepaward.business.drawable.DrawableManager;
import com.quavafen.stepaward.business.web.WebViewUtils;
import com.quavafen.stepaward.business.web.actionbarbutton.data.ActionBarButtonBean;
import com.quavafen.stepaward.business.web.actionbarbutton.data.ActionBarButtonList;
import com.xmiles.stepaward.business.R;

import wendu.dsbridge.DWebView;

public class ActionBarButtonController implements WebviewButtonListener {

    /**
     * Last list given to setButtons; click handlers look buttons up here by their view tag at tap
     * time, not at build time.
     */
    public ActionBarButtonList mList;
    public Context mContext;
    /**
     * Container whose first child is the more button when the list is more-type; onButtonClick
     * hides that child's red point.
     */
    private LinearLayout mMenuContainView;
    private DWebView mDWebView;
    //右上角更多按钮弹窗
    private ActionBarButtonWindow mMenuWindow;

    public ActionBarButtonController(Context context) {
        this.mContext = context;
    }

    public void setButtons(ActionBarButtonList list, LinearLayout executeView, DWebView dWebView) {
        this.mList = list;
        this.mDWebView = dWebView;
        this.mMenuContainView = executeView;
        // Clearing first means each call replaces the buttons from an earlier call rather than
        // adding to them.
        executeView.removeAllViews();
        LayoutInflater inflater = LayoutInflater.from(mContext);
        if (!list.isMoreType()) {
            //不是更多类型， 直接添加按钮
            int i = 0;
            //webview顶栏的按钮
            for (final ActionBarButtonBean button : list.getButtons()) {
                RelativeLayout buttonView = (RelativeLayout) inflater.inflate(R.layout.webview_action_bar_button, null);
                executeView.addView(buttonView);
                // Type 0 shows only the icon loaded from src, type 1 shows src itself as text, and
                // any other type shows the src icon plus getText in the second text view.
                if (button.getType() == 0) {
                    DrawableManager.updateImg(buttonView.getContext(), buttonView.findViewById(R.id.icon), button.getSrc());
                    buttonView.findViewById(R.id.icon).setVisibility(View.VISIBLE);
                } else if (button.getType() == 1) {
                    ((TextView) buttonView.findViewById(R.id.text)).setText(button.getSrc());
                    buttonView.findViewById(R.id.text).setVisibility(View.VISIBLE);
                } else {
                    DrawableManager.updateImg(buttonView.getContext(), buttonView.findViewById(R.id.icon), button.getSrc());
                    buttonView.findViewById(R.id.icon).setVisibility(View.VISIBLE);
                    ((TextView) buttonView.findViewById(R.id.text2)).setText(button.getText());
                    buttonView.findViewById(R.id.text2).setVisibility(View.VISIBLE);
                }
                if (button.hasRedPoint()) {
                    buttonView.findViewById(R.id.redpoint).setVisibility(View.VISIBLE);
                }
                // The tag is the button's position in the list, so the third button gets 2; the
                // click handler reads it back to index both mList and onButtonClick.
                buttonView.setTag(i);
                buttonView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    @SensorsDataInstrumented
                    public void onClick(View v) {
                        int index = (int) v.getTag();
                        // The script runs first, and the tapped button's red point is cleared
                        // afterwards.
                        onButtonClick(index);
                        ActionBarButtonBean button = mList.getButtons().get(index);
                        if (button.hasRedPoint()) {
                            button.clearRedPoint();
                            v.findViewById(R.id.redpoint).setVisibility(View.INVISIBLE);
                        }
                        SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    }
                });
                i++;
            }
        } else {
            //更多按钮
            final RelativeLayout buttonView = (RelativeLayout) inflater.inflate(R.layout.webview_action_bar_button_more, null);
            executeView.addView(buttonView);
            if (list.hasRedpoint()) {
                buttonView.findViewById(R.id.redpoint).setVisibility(View.VISIBLE);
            }
            // The popup is built on the first more-type call and refilled from each new list.
            if (mMenuWindow == null) {
                mMenuWindow = new ActionBarButtonWindow(mContext);
            }
            // Each new list replaces the popup's rows and hands it this controller as the listener
            // for row taps.
            mMenuWindow.setData(list.getButtons(), this);
            buttonView.setOnClickListener(new View.OnClickListener() {
                @Override
                @SensorsDataInstrumented
                public void onClick(View v) {
                    // The x offset moves the popup left by its own width, then right by 30% of the
                    // anchor width: with a 300px popup and a 100px anchor it is -300 + 30 = -270.
                    mMenuWindow.showAsDropDown(buttonView, -mMenuWindow.getWidth() + (int)(buttonView.getWidth() * 0.3f), 0);
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                }
            });
        }
    }

    @Override
    public void onButtonClick(int index) {
        // For a more-type list the popup clears the tapped item's red point before calling here,
        // so that change is already in place when hasRedpoint is checked and the more button's dot
        // is hidden.
        if (mDWebView != null && mList.getButtons().get(index) != null) {
            ActionBarButtonBean button = mList.getButtons().get(index);
            WebViewUtils.evaluateJavascript(mDWebView, "javascript:" + button.getJavascript());
            if (mList.isMoreType() && !mList.hasRedpoint()) {
                mMenuContainView.getChildAt(0).findViewById(R.id.redpoint).setVisibility(View.INVISIBLE);
            }
        }
    }

    /**
     * After this, onButtonClick does nothing until setButtons supplies a web view again, and a
     * later more-type list builds a new popup.
     */
    public void clean() {
        mDWebView = null;
        mMenuContainView = null;
        if (mMenuWindow != null) {
            mMenuWindow.clean();
            mMenuWindow = null;
        }
    }
}

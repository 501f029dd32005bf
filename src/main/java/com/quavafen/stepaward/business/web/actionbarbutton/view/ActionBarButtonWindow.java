/*
 * A drop-down popup that lists action-bar buttons as text rows and reports a tapped row's index to
 * a WebviewButtonListener. The constructor fixes the width from a dimension resource and inflates
 * the content container once. Each setData call rebuilds the rows from the given list and keeps
 * that list and listener for the click handlers. Show and dismiss go through overrides that catch
 * and print platform exceptions.
 */
package com.quavafen.stepaward.business.web.actionbarbutton.view;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.BitmapDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.quavafen.stepaward.business.web.actionbarbutton.data.ActionBarButtonBean;
import com.xmiles.stepaward.business.R;

import java.util.List;

public class ActionBarButtonWindow extends PopupWindow {
    private final Context mContext;

    private ViewGroup mMainView;
    private List<ActionBarButtonBean> mData;
    /**
     * Every row gets the full container width and the fixed item height from resources.
     */
    private ViewGroup.LayoutParams mParams;
    private WebviewButtonListener mListener;

    public ActionBarButtonWindow(Context context) {
        // Width comes from a dimension resource and height wraps the rows; the controller reads
        // this width through getWidth to offset the popup.
        super(context.getResources().getDimensionPixelOffset(R.dimen.business_pop_setting_width), ViewGroup.LayoutParams.WRAP_CONTENT);
        this.mContext = context;
        // Focusable, so the popup takes key events while it is shown.
        setFocusable(true);
        setOutsideTouchable(false);
        setBackgroundDrawable(new BitmapDrawable());
        init();
    }

    private void init() {
        Resources resources = mContext.getResources();
        mParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, resources.getDimensionPixelOffset(R.dimen.business_pop_setting_item_height));
        mMainView = (ViewGroup) LayoutInflater.from(mContext).inflate(R.layout.web_view_action_bar_setting_layout,null);
        setContentView(mMainView);
    }

    public void setData( final List<ActionBarButtonBean> data,WebviewButtonListener listener) {
        // Rows are removed before the null check, so a null list leaves an empty popup rather than
        // stale rows.
        mMainView.removeAllViews();
        if (data == null || mParams == null){
            return;
        }
        this.mData = data;
        this.mListener = listener;
        LayoutInflater inflater = LayoutInflater.from(mContext);
        int i = 0;
        for (ActionBarButtonBean button : data){
            RelativeLayout buttonView = (RelativeLayout) inflater.inflate(R.layout.webview_action_bar_button_more_item, null);
            mMainView.addView(buttonView,mParams);
            ((TextView)buttonView.findViewById(R.id.text)).setText(button.getSrc());
            // The first row hides its divider line, so lines appear only between rows.
            if (i == 0) {
                buttonView.findViewById(R.id.line).setVisibility(View.INVISIBLE);
            }
            if (button.hasRedPoint()){
                buttonView.findViewById(R.id.redpoint).setVisibility(View.VISIBLE);
            }
            buttonView.setTag(i);
            buttonView.setOnClickListener(new View.OnClickListener() {
                @Override
                @SensorsDataInstrumented
                public void onClick(View v) {
                    // Any exception in the lookup, listener call or dismiss is caught here, so the
                    // tracking call after the block still runs.
                    try {
                        int index = (int) v.getTag();
                        // Looked up in mData, the list from the latest setData, by the row's tag
                        // position.
                        ActionBarButtonBean button = mData.get(index);
                        if (button.hasRedPoint()){
                            button.clearRedPoint();
                            v.findViewById(R.id.redpoint).setVisibility(View.INVISIBLE);
                        }
                        // Once clean has nulled the listener, a tap still clears the red point and
                        // dismisses but triggers no script.
                        if (mListener != null) {
                            mListener.onButtonClick(index);
                        }
                        dismiss();
                    } catch (Exception e){
                    }
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                }
            });
            i++;
        }
    }

    @Override
    public void showAsDropDown(View anchor, int xoff, int yoff) {
        try {
            super.showAsDropDown(anchor, xoff, yoff);
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Only the listener is dropped; rows and data stay until the next setData.
     */
    public void clean(){
        mListener = null;
    }

    @Override
    public void dismiss() {
        try {
            super.dismiss();
        }catch (Exception e){
            e.printStackTrace();
        }
    }
}

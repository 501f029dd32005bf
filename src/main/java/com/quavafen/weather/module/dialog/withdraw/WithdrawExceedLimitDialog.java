/*
 * Builds a dim-backed dialog that shows the daily withdrawal limit and how much has been withdrawn
 * today. All views are filled in the constructor, so callers only need to call show(). The title,
 * message and button text replace the layout's defaults only when they are non-empty. The confirm
 * button hands the dialog to the listener, or dismisses it if there is no listener.
 */
package com.quavafen.weather.module.dialog.withdraw;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.quavafen.weather.R;

public class WithdrawExceedLimitDialog extends Dialog {
    private String title;
    private String message;
    private int iconResource;
    private String buttonText;
    /**
     * When this is null, the confirm button simply dismisses the dialog.
     */
    private OnConfirmListener onConfirmListener;
    private Context context;


    /**
     * Receives the dialog itself, so the listener decides whether and when to dismiss it.
     */
    public interface OnConfirmListener {
        void onClick(Dialog dialog);
    }

    /**
     * count and totalCount are whole yuan amounts shown with a "元" suffix. For example, totalCount
     * 200 renders "单日额度200元" and count 50 renders "50元".
     */
    public WithdrawExceedLimitDialog(Context context, String title, String message, int count, int totalCount, String buttonText, OnConfirmListener onConfirmListener) {
        super(context, R.style.common_dialog_with_dim);
        this.context = context;
        this.title = title;
        this.message = message;
        this.buttonText = buttonText;
        this.onConfirmListener = onConfirmListener;
        // Must be requested before setContentView, because window features cannot change once
        // content has been added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_withdraw_exceed_limit, null, false);
        ((TextView) view.findViewById(R.id.tv_everyday_limit)).setText("单日额度"+totalCount+"元");
        ((TextView) view.findViewById(R.id.tv_today_withdraw_count)).setText(count+"元");
        // A null or empty title leaves the layout's own text in place. The message and button text
        // follow the same rule.
        if (!TextUtils.isEmpty(title)){
            TextView dialogTitle = view.findViewById(R.id.dialog_title);
            dialogTitle.setText(title);
        }
        if (!TextUtils.isEmpty(message)){
            TextView dialogMessage = view.findViewById(R.id.dialog_message);
            dialogMessage.setText(message);
        }
        if (!TextUtils.isEmpty(buttonText)){
            TextView dialogButton = view.findViewById(R.id.dialog_button);
            dialogButton.setText(buttonText);
        }
        // When a listener is supplied, the dialog is not dismissed automatically, so the listener
        // has to call dismiss itself.
        view.findViewById(R.id.dialog_button).setOnClickListener(v->{
            if (onConfirmListener != null){
                onConfirmListener.onClick(WithdrawExceedLimitDialog.this);
            }
            else {
                dismiss();
            }
        });

        // The close icon always dismisses, whether or not a listener is set.
        view.findViewById(R.id.iv_close).setOnClickListener((v) -> {
            dismiss();
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
        setContentView(view);
    }
}

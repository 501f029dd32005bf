/*
 * Builds a dimmed, title-less dialog for a new user with a reward amount, today's withdrawal
 * amount in yuan, and optional message and button text. The confirm button hands the dialog to the
 * caller's listener, or dismisses it when there is no listener. The close icon dismisses it and
 * reports the click to the analytics helper.
 */
package com.quavafen.weather.module.dialog.newUser;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.quavafen.weather.R;

public class NewUserDialog extends Dialog {
    private Context context;
    private String message;
    private String buttonText;
    private int iconResource;
    private OnConfirmListener onConfirmListener;

    public NewUserDialog(Context context, String reward, String message, int todayWithdrawReward,
            int count, String buttonText, OnConfirmListener onConfirmListener) {
        super(context, R.style.common_dialog_with_dim);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        this.context = context;
        this.message = message;
        this.buttonText = buttonText;
        this.onConfirmListener = onConfirmListener;

        View contentView = LayoutInflater.from(context).inflate(R.layout.new_user_dialog_layout1, null, false);
        ((TextView) contentView.findViewById(R.id.add_xjd_num)).setText("+" + reward);
        ((TextView) contentView.findViewById(R.id.tv_today_withdraw_count)).setText(todayWithdrawReward + "元");
        // A null or empty message keeps whatever text the layout already has.
        if (!TextUtils.isEmpty(message)) {
            ((TextView) contentView.findViewById(R.id.dialog_message)).setText(message);
        }
        // Same rule for the button label: empty or null keeps the layout's text.
        if (!TextUtils.isEmpty(buttonText)) {
            ((TextView) contentView.findViewById(R.id.dialog_button)).setText(buttonText);
        }
        // With a listener set, the dialog is not dismissed here; the listener gets the dialog and
        // must close it itself.
        contentView.findViewById(R.id.dialog_button).setOnClickListener(v -> {
            if (onConfirmListener != null) {
                onConfirmListener.onClick(NewUserDialog.this);
            } else {
                NewUserDialog.this.dismiss();
            }
        });
        contentView.findViewById(R.id.iv_close).setOnClickListener(v -> {
            NewUserDialog.this.dismiss();
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
        setContentView(contentView);
    }

    public interface OnConfirmListener {
        void onClick(Dialog dialog);
    }
}

/*
 * A dialog the user cannot cancel that counts down in mm:ss and dismisses itself when the time
 * runs out. show() starts the timer and onStop cancels it and drops it. Every dismissal reports to
 * OnDialogClickListener.onDismiss: the close button, the finished timer or a caller's dismiss().
 * The OK button only forwards to onClickOk and leaves dismissing to the listener.
 */
package com.quavafen.weather.module.dialog.countdown;

import android.app.Activity;
import android.app.Dialog;
import android.os.CountDownTimer;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.quavafen.weather.R;

public class CountdownDialog extends Dialog {

    /**
     * Countdown length in milliseconds, handed unchanged to the timer.
     */
    private long mTime;
    private Activity mActivity;
    private TextView mCountDownTv;
    private MyCountDownTimer mCountDownTimer;
    private OnDialogClickListener mOnDialogClickListener = null;

    public CountdownDialog(Activity activity, long time, OnDialogClickListener listener) {
        super(activity, R.style.common_dialog_with_dim);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Back presses and outside touches cannot close it; only the close button, the timer or a
        // caller's dismiss() can.
        setCancelable(false);
        setCanceledOnTouchOutside(false);

        mOnDialogClickListener = listener;
        mTime = time;
        mActivity = activity;

        View contentView = LayoutInflater.from(activity).inflate(R.layout.countdown_dialog_layout, null, false);
        mCountDownTv = contentView.findViewById(R.id.countdown_num);
        contentView.findViewById(R.id.close_btn).setOnClickListener(v -> {
            dismiss();
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });

        contentView.findViewById(R.id.ok_btn).setOnClickListener(v -> {
            if (mOnDialogClickListener != null) {
                mOnDialogClickListener.onClickOk();
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
        setContentView(contentView);
    }

    @Override
    public void show() {
        super.show();
        startCountDown();
    }

    /**
     * The timer is created on the first show, or again after onStop has cleared it. Cancelling
     * before start makes a repeated show restart from the full mTime.
     */
    private void startCountDown() {
        if (mCountDownTimer == null) {
            mCountDownTimer = new MyCountDownTimer(mTime, 1000);
        }
        mCountDownTimer.cancel();
        mCountDownTimer.start();
    }

    @Override
    protected void onStop() {
        // Cancelling stops ticks from writing into a dialog that is no longer visible. Nulling the
        // field makes the next show build a fresh timer.
        super.onStop();
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
            mCountDownTimer = null;
        }
    }

    @Override
    public void dismiss() {
        // Because onDismiss is called from this override, the listener hears of every dismissal,
        // including one it starts itself from onClickOk.
        super.dismiss();
        if (mOnDialogClickListener != null) {
            mOnDialogClickListener.onDismiss();
        }
    }

    class MyCountDownTimer extends CountDownTimer {

        public MyCountDownTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            // Whole seconds are truncated, e.g. 125900 ms gives 125 s, shown as 02:05. Minutes are
            // not capped, so 6000 s shows as 100:00.
            long countdownTime = millisUntilFinished / 1000L;
            int mins = (int) (countdownTime / 60);
            int secs = (int) (countdownTime % 60);
            StringBuilder builder = new StringBuilder();
            builder.append((mins < 10) ? ("0" + mins) : (mins + ""))
                    .append(":")
                    .append((secs < 10) ? ("0" + secs) : (secs + ""));
            mCountDownTv.setText(builder);
        }

        @Override
        public void onFinish() {
            // Goes through the dialog's own dismiss(), so the listener's onDismiss also runs when
            // time runs out.
            dismiss();
        }
    }

    /**
     * Callbacks for the OK button and for any dismissal of the dialog.
     */
    public interface OnDialogClickListener {
        void onClickOk();

        void onDismiss();
    }

}

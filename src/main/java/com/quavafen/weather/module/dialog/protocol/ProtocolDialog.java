/*
 * Shows a consent dialog that cannot be cancelled, with caller-supplied text, a line holding two
 * tappable terms that open the user agreement and privacy pages in an in-app web page, and
 * agree/disagree buttons. Either button sets mIsClickOk and dismisses the dialog. onStop runs as
 * the dialog is taken down; it saves that choice under AGREE_KEY in the default preferences and
 * passes it to the listener. The listener must be set before dismissal to receive the result.
 */
package com.quavafen.weather.module.dialog.protocol;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.alibaba.android.arouter.launcher.ARouter;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.quavafen.stepaward.business.consts.IWebRouteConsts;
import com.quavafen.stepaward.business.net.NetUtils;
import com.quavafen.stepaward.business.utils.PreferencesManager;
import com.quavafen.weather.R;

public class ProtocolDialog extends Dialog {

    /**
     * Preference key for the recorded choice; its value is true only when the agree button closed
     * the dialog.
     */
    public static final String AGREE_KEY = "protocolDialogAgreeKey";

    private Activity mActivity;
    private TextView mUserAgreementTv;
    private TextView mProtocolTv;
    private OnProtocolDialogListener mOnProtocolDialogListener;
    /**
     * Stays false unless the agree button was the one that closed the dialog, so any other
     * dismissal is saved as a refusal.
     */
    private boolean mIsClickOk = false;

    public ProtocolDialog(Activity activity, String content) {
        super(activity, R.style.common_dialog_with_dim);

        requestWindowFeature(Window.FEATURE_NO_TITLE);

        // Neither the back key nor an outside touch closes the dialog, so inside the dialog the
        // two buttons are its only way out.
        setCancelable(false);
        setCanceledOnTouchOutside(false);

        this.mActivity = activity;

        LayoutInflater inflater = LayoutInflater.from(activity);

        View rootView = inflater.inflate(R.layout.protocol_dialog,
                null, false);

        mUserAgreementTv = rootView.findViewById(R.id.protocol_link_tv);
        mProtocolTv = rootView.findViewById(R.id.content_tv);
        // A null content is replaced with an empty string.
        mProtocolTv.setText(content == null ? "" : content);

        // The flag is set before dismiss, because the dismissal triggers onStop, which persists
        // whatever the flag holds at that moment.
        rootView.findViewById(R.id.agree_btn).setOnClickListener(view -> {
            mIsClickOk = true;
            dismiss();
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
        });

        rootView.findViewById(R.id.disagree_btn).setOnClickListener(view -> {
            mIsClickOk = false;
            dismiss();
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
        });

        handleUserAgreementTv();

        setContentView(rootView);
    }

    /**
     * Dialog calls onStop on dismissal, so this is the one place the choice is persisted and
     * reported; the flag is stored and committed before the listener runs.
     */
    @Override
    protected void onStop() {
        super.onStop();
        PreferencesManager manager = PreferencesManager.getDefaultSharedPreference(mActivity);
        manager.putBoolean(AGREE_KEY, mIsClickOk);
        manager.commit();
        if (mOnProtocolDialogListener != null){
            mOnProtocolDialogListener.onDismiss(mIsClickOk);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * Finds each term in a fixed sentence and lays a click span over exactly its characters. For
     * the user agreement term, indexOf gives the start and adding its length of 4 gives the
     * exclusive end, so the span covers the four characters between the title marks; the privacy
     * term is handled the same way. The sentence is a constant containing both terms, so indexOf
     * does not return -1 here.
     */
    private void handleUserAgreementTv() {
        String agreementText = "你可以通过阅读完整版《用户协议》和《隐私协议》了解详细信息。如你同意，请点击“同意”开始接受我们的服务";
        int userAgreementStart = agreementText.indexOf("用户协议");
        int userAgreementEnd = "用户协议".length() + userAgreementStart;
        int privacyStart = agreementText.indexOf("隐私协议");
        int privacyEnd = "隐私协议".length() + privacyStart;
        SpannableStringBuilder stringBuilder = new SpannableStringBuilder(agreementText);
        stringBuilder.setSpan(new UserAgreementClick(), userAgreementStart, userAgreementEnd,
                Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        //设置隐私政策点击
        stringBuilder.setSpan(new PrivacyPolicyClick(), privacyStart, privacyEnd,
                Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        mUserAgreementTv.setText(stringBuilder);
        // Without LinkMovementMethod the TextView would not pass touches to the ClickableSpans;
        // the transparent highlight hides the tap background.
        mUserAgreementTv.setMovementMethod(LinkMovementMethod.getInstance());
        mUserAgreementTv.setHighlightColor(Color.TRANSPARENT);
    }

    /**
     * Click span for the user agreement term, drawn without an underline in a fixed color. On a
     * tap it routes to the common web page with the page title and the URL NetUtils builds for the
     * user protocol route.
     */
    class UserAgreementClick extends ClickableSpan {
        private UserAgreementClick() {
        }

        @Override public void updateDrawState(@NonNull TextPaint ds) {
            super.updateDrawState(ds);
            ds.setUnderlineText(false);
            ds.setColor(Color.parseColor("#ff4918"));
        }
        @Override
        @SensorsDataInstrumented
        public void onClick(@NonNull View widget) {
            String userProtocolUrl = NetUtils.getWebUrl(IWebRouteConsts.USER_PROTOCOL);
            ARouter.getInstance()
                    .build("/web/CommonWebViewPage")
                    .withString("title", "用户协议")
                    .withString("html", userProtocolUrl)
                    .navigation();
            SensorsDataAutoTrackHelper.trackViewOnClick(widget);
        }
    }

    /**
     * Works like UserAgreementClick, but opens the privacy protocol URL under the privacy title.
     */
    class PrivacyPolicyClick extends ClickableSpan {
        private PrivacyPolicyClick() {
        }

        @Override public void updateDrawState(@NonNull TextPaint ds) {
            super.updateDrawState(ds);
            ds.setUnderlineText(false);
            ds.setColor(Color.parseColor("#ff4918"));
        }
        @Override
        @SensorsDataInstrumented
        public void onClick(@NonNull View widget) {
            String privacyProtocolUrl = NetUtils.getWebUrl(IWebRouteConsts.PRIVACY_PROTOCOL);
            ARouter.getInstance()
                    .build("/web/CommonWebViewPage")
                    .withString("title", "隐私协议")
                    .withString("html", privacyProtocolUrl)
                    .navigation();
            SensorsDataAutoTrackHelper.trackViewOnClick(widget);
        }

    }

    public void setOnProtocolDialogListener(
            OnProtocolDialogListener onProtocolDialogListener) {
        this.mOnProtocolDialogListener = onProtocolDialogListener;
    }

    /**
     * Receives true only when the agree button closed the dialog.
     */
    public interface OnProtocolDialogListener {
        void onDismiss(boolean isAgree);
    }

}

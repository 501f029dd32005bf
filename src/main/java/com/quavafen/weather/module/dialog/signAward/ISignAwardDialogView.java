/*
 * View contract for the sign-award dialog, through which the presenter shows the doubled reward
 * and delivers the close-ad settings.
 */
package com.quavafen.weather.module.dialog.signAward;

import com.quavafen.stepaward.business.activity.IBaseView;
import com.xmiles.sceneadsdk.signInDialog.data.SignInShowAdBean;

public interface ISignAwardDialogView extends IBaseView {

    void showDoubleView();

    void showCloseAdView(SignInShowAdBean signInShowAdBean, boolean show);

}

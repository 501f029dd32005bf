/*
 * Callbacks a sign-in view receives: sign-in data or failure, close-icon mode, and doubling
 * success or failure.
 */
package com.quavafen.weather.module.dialog.sign;

import com.quavafen.stepaward.business.activity.IBaseView;

public interface ISignInView extends IBaseView{

    void signInData(SignInBean bean);
    void signInDataFail();

    void setCloseIcon(boolean showAd);

    void doubleSuccess();
    void doubleFail();


}

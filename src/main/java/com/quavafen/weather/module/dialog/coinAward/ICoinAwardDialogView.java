/*
 * Callbacks the coin award presenter uses to deliver a positive coin count or a message to toast.
 */
package com.quavafen.weather.module.dialog.coinAward;

import com.quavafen.stepaward.business.activity.IBaseView;

public interface ICoinAwardDialogView extends IBaseView {

    void getVideoCoin(int count);

    void toast(String msg);
}

/*
 * One callback pair for home-page dialogs: onSure for the confirm button, onDismiss when the
 * dialog closes.
 */
package com.quavafen.weather.module.main.dialog;

/**
 * 首页弹窗按钮回调
 */
public interface OnDialogClickListener {

    void onSure();

    void onDismiss();
}

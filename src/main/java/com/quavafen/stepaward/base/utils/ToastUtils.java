package com.quavafen.stepaward.base.utils;

import android.content.Context;
import android.widget.Toast;

public class ToastUtils {

    private static Toast sToast;

    /**
     * One toast at a time: a new text replaces the one still showing.
     */
    public static void showSingleToast(Context context, String text) {
        if (sToast != null) {
            sToast.cancel();
        }
        sToast = Toast.makeText(context.getApplicationContext(), text, Toast.LENGTH_SHORT);
        sToast.show();
    }
}

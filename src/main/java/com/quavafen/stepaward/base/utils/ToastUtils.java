package com.quavafen.stepaward.base.utils;

import android.content.Context;
import android.os.Looper;
import android.widget.Toast;

import com.quavafen.stepaward.base.thread.ThreadUtils;

public class ToastUtils {

    private static Toast sToast;

    /**
     * One toast at a time: a new text replaces the one still showing. A call from another thread
     * shows it on the UI thread.
     */
    public static void showSingleToast(Context context, String text) {
        if (Looper.myLooper() != Looper.getMainLooper()) {
            ThreadUtils.runInUIThread(() -> showSingleToast(context, text));
            return;
        }
        if (sToast != null) {
            sToast.cancel();
        }
        sToast = Toast.makeText(context.getApplicationContext(), text, Toast.LENGTH_SHORT);
        sToast.show();
    }
}

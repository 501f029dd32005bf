/*
 * Writes channel messages at info level under the fixed tag xlog_channel, so logcat can filter
 * them.
 */
package com.quavafen.stepaward.business.utils;

import android.util.Log;

/**
 * 分类日志
 */
public class XLogUtils {

    public static void channelLog(String msg) {
        Log.i("xlog_channel", msg);
    }
}

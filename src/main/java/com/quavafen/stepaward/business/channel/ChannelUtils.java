/*
 * Reads the install package's channel tag from the manifest meta-data and caches it.
 */
package com.quavafen.stepaward.business.channel;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

/**
 * 安装包渠道
 */
public class ChannelUtils {

    /**
     * null means not yet read; after a successful read it keeps the value, "" included, for the
     * process lifetime.
     */
    private static String sChannel;

    /**
     * The channel is the application's meta-data "CHANNEL" (the channel package writes it); ""
     * when absent.
     */
    public static String getChannelFromApk(Context context) {
        if (sChannel == null) {
            try {
                ApplicationInfo info = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
                Object channel = info.metaData == null ? null : info.metaData.get("CHANNEL");
                // String.valueOf covers meta-data stored as a number, e.g. a channel 1001 becomes
                // "1001".
                sChannel = channel == null ? "" : String.valueOf(channel);
            } catch (PackageManager.NameNotFoundException e) {
                // Nothing is cached on failure, so the next call tries again.
                return "";
            }
        }
        return sChannel;
    }
}

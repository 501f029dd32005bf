package com.quavafen.weather.module.dialog;

/**
 * 应用市场审核状态
 */
public class MarketUploadHelper {

    /**
     * true while the market review is not known to be finished; ReviewPresenter clears it.
     */
    private static volatile boolean sIsCheck = true;

    public static boolean isCheck() {
        return sIsCheck;
    }

    public static void setCheck(boolean isCheck) {
        sIsCheck = isCheck;
    }
}

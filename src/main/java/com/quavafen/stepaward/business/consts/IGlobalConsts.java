package com.quavafen.stepaward.business.consts;

/**
 * 全局常量
 */
public interface IGlobalConsts {

    /** 产品id, as BuildConfig.PRODUCT_ID */
    String PRODUCT_ID = "18820";

    /** 神策上报地址 (placeholders: the stand-in analytics sends nothing) */
    String SA_SERVER_URL = "https://sa.example/sa?project=production";
    String SA_SERVER_URL_TEST = "https://sa.example/sa?project=default";

    /** 神策业务渠道 */
    String SA_B_CHANNEL = "weather";
}

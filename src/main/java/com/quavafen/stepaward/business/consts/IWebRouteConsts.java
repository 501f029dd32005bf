package com.quavafen.stepaward.business.consts;

/**
 * Paths of the web server's pages, for NetUtils.getWebUrl.
 */
public interface IWebRouteConsts {

    /** 用户协议 */
    String USER_PROTOCOL = "frontend_service/common/userProtocol";

    /** 隐私政策 */
    String PRIVACY_PROTOCOL = "frontend_service/common/privacyProtocol";

    /** 提现规则 */
    String WITHDRAW_RULE = "frontend_service/common/withdrawRule";
}

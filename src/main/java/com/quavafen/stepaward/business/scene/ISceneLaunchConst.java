/*
 * String keys shared by web-page messages and native handlers; RouteJumpUtils matches
 * SHOW_AUTO_PERMISSION_DIALOG against a route's type.
 */
package com.quavafen.stepaward.business.scene;

public interface ISceneLaunchConst {

    String OWNER_JUMP_PROTOCOL = "ownerJumpProtocol";
    String WEB_COMPONENT_DID_MOUNT = "componentDidMount";

    /**
     * 自启权限弹框事件
     */
    String SHOW_AUTO_PERMISSION_DIALOG = "showAutoPermissionDialog";

    /**
     * 签到弹框事件
     */
    String SIGN_IN_DIALOG = "signInDialog";

    String NEW_SIGN_IN_DIALOG = "NewSignInDialog";

}

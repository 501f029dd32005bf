/*
 * Stand-in for the share SDK's platform list: WeChat only.
 */
package com.umeng.socialize.bean;

public enum SHARE_MEDIA {
    WEIXIN
}

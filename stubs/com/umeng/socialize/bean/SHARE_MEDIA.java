package com.umeng.socialize.bean;

/**
 * Stand-in for the share SDK's platform list: WeChat only.
 */
public enum SHARE_MEDIA {
    WEIXIN
}

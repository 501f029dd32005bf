package com.quavafen.stepaward.business.net.bean.abtest;

/**
 * 新用户弹框AB测试路径
 */
public class ABTestPathInfo {

    /**
     * "1" 视频卡片, "2" 无视频卡片, other values no card.
     */
    private String bububaoAb;

    public String getBububaoAb() {
        return bububaoAb;
    }

    public void setBububaoAb(String bububaoAb) {
        this.bububaoAb = bububaoAb;
    }
}

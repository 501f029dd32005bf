/*
 * Holds the analytics distinct id the server returns for this user, set and read through plain
 * accessors.
 */
package com.quavafen.stepaward.business.net.bean;

/**
 * 神策用户id
 */
public class SensorsDistinctId {

    private String distinctId;

    public String getDistinctId() {
        return distinctId;
    }

    public void setDistinctId(String distinctId) {
        this.distinctId = distinctId;
    }
}

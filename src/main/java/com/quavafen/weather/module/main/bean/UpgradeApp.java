/*
 * Plain holder for the upgrade check reply. Each value is set and read through a getter/setter
 * pair, and none is checked or changed here.
 */
package com.quavafen.weather.module.main.bean;

import java.util.List;

/**
 * 升级信息：flag为true时有新版本，forceUpdate为0时非强制升级
 */
public class UpgradeApp {

    private boolean flag;
    private int forceUpdate;
    private String url;
    private String version;
    /**
     * An int, the same type that MainModel.ignoreUpgradeApp takes as its versionCode.
     */
    private int appVersionCode;
    /**
     * Null until set, so callers must check it before they iterate.
     */
    private List<String> docList;

    /**
     * Named getFlag rather than isFlag, so a bean mapper looking for an is-getter will not find
     * one. It is false until set.
     */
    public boolean getFlag() {
        return flag;
    }

    public void setFlag(boolean flag) {
        this.flag = flag;
    }

    public int getForceUpdate() {
        return forceUpdate;
    }

    public void setForceUpdate(int forceUpdate) {
        this.forceUpdate = forceUpdate;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public int getAppVersionCode() {
        return appVersionCode;
    }

    public void setAppVersionCode(int appVersionCode) {
        this.appVersionCode = appVersionCode;
    }

    public List<String> getDocList() {
        return docList;
    }

    public void setDocList(List<String> docList) {
        this.docList = docList;
    }
}

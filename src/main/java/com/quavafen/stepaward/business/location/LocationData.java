package com.quavafen.stepaward.business.location;

import com.alibaba.fastjson.JSON;

/**
 * A place as located (mode 1) or chosen by hand (mode 2). Posted as an event and stored as JSON.
 */
public class LocationData {

    private String province;
    private String city;
    private String district;
    private int mode;

    public String getProvince() { return province; }
    public void setProvince(String province) { this.province = province; }
    public String getCity() { return city; }
    public void setCity(String city) { this.city = city; }
    public String getDistrict() { return district; }
    public void setDistrict(String district) { this.district = district; }
    public int getMode() { return mode; }
    public void setMode(int mode) { this.mode = mode; }

    /**
     * The JSON form: equal places give equal strings, so callers compare them to spot a change.
     */
    @Override
    public String toString() {
        return JSON.toJSONString(this);
    }
}

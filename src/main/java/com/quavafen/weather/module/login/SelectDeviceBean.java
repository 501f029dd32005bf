/*
 * Serializable carrier for the device-select page. The constructor takes the user list, the WeChat
 * nickname and the openId, and the getters return them without copying. It travels as the
 * "selectDeviceBean" intent extra, so the list and its entries must be serializable too.
 */
package com.quavafen.weather.module.login;

import com.quavafen.stepaward.business.net.bean.account.CheckManyUserDto;

import java.io.Serializable;
import java.util.List;

/**
 * The users of one WeChat account, handed to the device-select page.
 */
public class SelectDeviceBean implements Serializable {

    private List<CheckManyUserDto.UserMessageDto> userMessageDtos;
    private String wxNickName;
    private String openId;

    public SelectDeviceBean(List<CheckManyUserDto.UserMessageDto> userMessageDtos, String wxNickName, String openId) {
        this.userMessageDtos = userMessageDtos;
        this.wxNickName = wxNickName;
        this.openId = openId;
    }

    public List<CheckManyUserDto.UserMessageDto> getUserMessageDtos() {
        return userMessageDtos;
    }

    public String getWxNickName() {
        return wxNickName;
    }

    public String getOpenId() {
        return openId;
    }
}

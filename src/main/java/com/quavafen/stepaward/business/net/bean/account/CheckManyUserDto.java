package com.quavafen.stepaward.business.net.bean.account;

import java.io.Serializable;
import java.util.List;

/**
 * Reply of user/checkManyUser. isManyUser 0 means the WeChat account has one user; otherwise
 * userMessageDtos lists its users to choose from.
 */
public class CheckManyUserDto {

    private int isManyUser;
    private List<UserMessageDto> userMessageDtos;

    public int getIsManyUser() {
        return isManyUser;
    }

    public void setIsManyUser(int isManyUser) {
        this.isManyUser = isManyUser;
    }

    public List<UserMessageDto> getUserMessageDtos() {
        return userMessageDtos;
    }

    public void setUserMessageDtos(List<UserMessageDto> userMessageDtos) {
        this.userMessageDtos = userMessageDtos;
    }

    /**
     * One user of the WeChat account: the device it was made on and its token, sent back as
     * changeToken when it is chosen.
     */
    public static class UserMessageDto implements Serializable {

        private String deviceName;
        private String token;

        public String getDeviceName() {
            return deviceName;
        }

        public void setDeviceName(String deviceName) {
            this.deviceName = deviceName;
        }

        public String getToken() {
            return token;
        }

        public void setToken(String token) {
            this.token = token;
        }
    }
}

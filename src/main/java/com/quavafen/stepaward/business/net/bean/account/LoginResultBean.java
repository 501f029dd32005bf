package com.quavafen.stepaward.business.net.bean.account;

/**
 * Reply of user/login: the new token and, when an invite was checked, its result.
 */
public class LoginResultBean {

    /**
     * 1 when the login made a new account, 0 for an account that already existed.
     */
    private int newUser;
    private String token;
    private CheckInviteResponse checkInviteResponse;

    public LoginResultBean() {
    }

    public LoginResultBean(int newUser, String token) {
        this.newUser = newUser;
        this.token = token;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public CheckInviteResponse getCheckInviteResponse() {
        return checkInviteResponse;
    }

    public void setCheckInviteResponse(CheckInviteResponse checkInviteResponse) {
        this.checkInviteResponse = checkInviteResponse;
    }

    /**
     * code 1 means the invite is fine.
     */
    public static class CheckInviteResponse {

        private int code;

        public int getCode() {
            return code;
        }

        public void setCode(int code) {
            this.code = code;
        }
    }
}

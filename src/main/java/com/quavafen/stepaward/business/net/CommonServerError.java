package com.quavafen.stepaward.business.net;

import com.android.volley.VolleyError;

/**
 * A failure the server reports in the reply's result (status other than 1), or a wrapped
 * network error; msg is what the user may be shown.
 */
public class CommonServerError extends VolleyError {

    private String msg;

    public CommonServerError(String message) {
        super(message);
        this.msg = message;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }
}

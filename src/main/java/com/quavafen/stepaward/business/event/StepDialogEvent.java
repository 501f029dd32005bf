package com.quavafen.stepaward.business.event;

import org.json.JSONObject;

/**
 * The web asks the main page to show a dialog of a type, with its data.
 */
public class StepDialogEvent {

    private String dialogType;
    private JSONObject data;

    public String getDialogType() {
        return dialogType;
    }

    public void setDialogType(String dialogType) {
        this.dialogType = dialogType;
    }

    public JSONObject getData() {
        return data;
    }

    public void setData(JSONObject data) {
        this.data = data;
    }
}

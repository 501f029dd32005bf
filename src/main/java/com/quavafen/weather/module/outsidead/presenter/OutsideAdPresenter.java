/*
 * Queries the outside-ad switch endpoint directly through NetRequest, building an absolute URL
 * from NetSeverUtils.getBaseHost(). The response is handled in the Success lambda. A reply for
 * type 8 chains into a second request for type 7 through requestOutsideParams. Exceptions thrown
 * while building the request or reading the reply are caught and dropped, so callers never see a
 * failure signal.
 */
package com.quavafen.weather.module.outsidead.presenter;

import android.content.Context;

import com.quavafen.stepaward.business.presenter.BasePresenter;
import com.quavafen.weather.module.outsidead.model.OutsideAdModel;
import com.xmiles.sceneadsdk.net.NetRequest;
import com.xmiles.sceneadsdk.net.NetSeverUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class OutsideAdPresenter implements BasePresenter {

    private OutsideAdModel mOutsideAdModel;

    public OutsideAdPresenter(Context context) {
        this.mOutsideAdModel = new OutsideAdModel(context);
    }


    /**
     * Always asks for type 7, which the response handler treats as a terminal type.
     */
    public void requestOutsideParams(Context context) {
        outSideAdSwitch(7,context);
    }


    public void outSideAdSwitch(int type, Context context) {
        try {
            // The type is sent twice: as the last path segment and as the "type" field of the JSON
            // body.
            final String url = NetSeverUtils.getBaseHost() + "scenead_core_service/api/outSideAd/outSideAdSwitch/" + type;
            JSONObject jsonObject = new JSONObject();
            try {
                jsonObject.put("type", type);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            NetRequest.requestBuilder(context)
                    .Json(jsonObject)
                    .Url(url)
                    .Method(1)
                    .Success(response -> {
                        try {
                            // A null reply ends handling with no follow-up request.
                            if (null == response) {
                                return;
                            }
                            int state = 0;
                            if (!response.isNull("state")) {
                                state = response.optInt("state",0);
                            }
                            // Chaining example: outSideAdSwitch(8, ctx) succeeds, which calls
                            // requestOutsideParams, which calls outSideAdSwitch(7, ctx). The type
                            // 7 reply takes the other branch and issues no further request, so the
                            // chain stops after two calls.
                            if (type == 8) {
                                requestOutsideParams(context);
                            } else {
                                if (type == 7) {
                                    int limitnum = response.optInt("limitNum",10);
                                } else {
                                    int limitnum = response.optInt("limitNum",5);
                                    int timeInterval = response.optInt("timeInterval",180);
                                    int offsetTime_day = response.optInt("offsetTime",30);
                                }
                            }
                        } catch (Exception ignored) {
                        }
                    })
                    .Fail(volleyError -> {

                    })
                    .build()
                    .request();

        } catch (Exception ignored) {
        }
    }

    @Override
    public void resume() {

    }

    @Override
    public void pause() {

    }

    @Override
    public void destroy() {

    }
}

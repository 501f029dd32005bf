/*
 * Sends the sign-in network requests for the sign dialog and passes each reply either to a
 * caller's listener or to the attached ISignInView. Each public method builds a JSONObject body
 * and hands it to SignInDialogNetModel, together with a NetworkResultHelper whose onSuccess and
 * onFail decide the outcome. View callbacks run only when mView is non-null and isDestory is
 * false. A presenter built with the one-argument constructor has a null view, so it reports
 * results only through listeners and the EventBus post of the sign-in info. A successful sign-in
 * is followed by a fresh loadSignInInfo call.
 */
package com.quavafen.weather.module.dialog.sign;

import android.content.Context;

import com.quavafen.stepaward.business.net.CommonServerError;
import com.quavafen.stepaward.business.net.bean.NetworkResultHelper;
import com.quavafen.stepaward.business.presenter.BaseSimplePresenter;
import com.xmiles.sceneadsdk.net.ICommonRequestListener;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

public class SignInDialogPresenter extends BaseSimplePresenter<ISignInView> {
    private static final String TAG = "SignAwardDialog";
    /**
     * Built with the application context in both constructors, so the net model holds no Activity.
     */
    private final SignInDialogNetModel mNetController;

    /**
     * View-less form: the base gets the application context and a null view, so the view callbacks
     * below are skipped. SignTimerController uses this form to refresh sign-in info through the
     * EventBus post alone.
     */
    public SignInDialogPresenter(Context context) {
        super(context.getApplicationContext(), null);
        mNetController = new SignInDialogNetModel(context.getApplicationContext());
    }

    /**
     * Form used by a screen that shows results. The base keeps the given context, while the net
     * model still gets the application context.
     */
    public SignInDialogPresenter(Context context, ISignInView view) {
        super(context, view);
        mNetController = new SignInDialogNetModel(context.getApplicationContext());
    }

    /**
     * 签到
     */
    public void postSignIn(int signInType, ICommonRequestListener<SignInResultBean> listener) {
        // Body shape is {"data":{"jbbSignInType":signInType}}. A JSONException is only printed,
        // and the request still goes out with whatever was built.
        JSONObject json = new JSONObject();
        try {
            JSONObject data = new JSONObject();
            data.put("jbbSignInType",signInType);
            json.put("data", data);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        mNetController.postSignIn(json , new NetworkResultHelper<SignInResultBean>() {
            @Override
            public void onSuccess(SignInResultBean bean) {
                // The caller hears of success before the refresh starts; the refresh result then
                // reaches the view and EventBus subscribers.
                listener.onSuccess(bean);
                loadSignInInfo();
            }

            @Override
            public void onFail(CommonServerError error) {
                // Only the server error's message string reaches the caller.
                listener.onFail(error.getMsg());
            }
        } );
    }

    /**
     * Requests the doubled award with an empty body; the outcome goes only to the view, through
     * doubleSuccess or doubleFail.
     */
    public void loadDoubleAwardInfo() {
        JSONObject json = new JSONObject();
        mNetController.signInDouble(json, new NetworkResultHelper<Object>() {
            @Override
            public void onSuccess(Object result) {
                if (mView != null && !isDestory) {
                    mView.doubleSuccess();
                }
            }

            @Override
            public void onFail(CommonServerError error) {
                if (mView != null && !isDestory) {
                    mView.doubleFail();
                }
            }
        });
    }

    public void loadSignInInfo() {
        JSONObject json = new JSONObject();
        mNetController.loadSignInInfo(json, new NetworkResultHelper<SignInBean>() {
            @Override
            public void onSuccess(SignInBean result) {
                // Posted before the view check, so subscribers such as SignTimerController get the
                // info even with no view attached.
                EventBus.getDefault().post(result);
                if (mView != null && !isDestory) {
                    mView.signInData(result);
                }
            }

            @Override
            public void onFail(CommonServerError error) {
                if (mView != null && !isDestory) {
                    mView.signInDataFail();
                }
            }
        });
    }

    /**
     * Body is {"data":{"rewardType":rewardType}}. Here the request sits inside the try, so if
     * building the body throws, nothing is sent and the listener is not called.
     */
    public void openRedPacketReward(int rewardType, final ICommonRequestListener<RedPacketRewardBean> listener){

        try {
            JSONObject sendJson = new JSONObject();
            JSONObject dataJson = new JSONObject();
            dataJson.put("rewardType", rewardType);
            sendJson.put("data", dataJson);
            mNetController.openRedPacketReward(sendJson, new NetworkResultHelper<RedPacketRewardBean>() {
                @Override
                public void onSuccess(RedPacketRewardBean bean) {
                    listener.onSuccess(bean);
                }

                @Override
                public void onFail(CommonServerError error) {
                    listener.onFail(error.getMsg());
                }
            });
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    /**
     * Parses the reply's toString() as JSON and calls setCloseIcon only when a closeAb key is
     * present. A reply that doesn't parse is printed and dropped, and a failed request changes
     * nothing.
     */
    public void reqCloseIconAb(){

        JSONObject json = new JSONObject();
        mNetController.reqCloseIconAb(json, new NetworkResultHelper<Object>() {
            @Override
            public void onSuccess(Object result) {
                if (result != null && mView != null && !isDestory) {
                    try {
                        JSONObject dataJson = new JSONObject(result.toString());
                        if(dataJson.has("closeAb")){
                            mView.setCloseIcon(dataJson.optBoolean("closeAb"));
                        }

                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onFail(CommonServerError error) {

            }
        });

    }

    /**
     * Lifecycle hooks required by the base; none of them touch any state here.
     */
    @Override
    public void pause() {

    }

    @Override
    public void resume() {

    }

    @Override
    public void destroy() {

    }
}

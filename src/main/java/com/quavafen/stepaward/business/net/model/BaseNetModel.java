/*
 * Base class for the network models: it builds full URLs, wraps parameters in
 * CommonJsonObjectRequest and queues them on a Volley RequestQueue chosen at construction.
 * addRequest and addRequestUrl pass raw Volley listeners through. addRequestSimple and
 * addRequestSimpleUrl parse the response into a ResponseBean of the helper's declared type, then
 * deliver its data or a CommonServerError through ThreadUtils.runInUIThread. The tag stored by
 * setTag is shared by every later request that asks for it, so cancelTaskByTag or destroy can drop
 * them together. destroy must be the last call, because it clears requestQueue and context.
 */
package com.quavafen.stepaward.business.net.model;

import android.content.Context;

import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.quavafen.stepaward.base.thread.ThreadUtils;
import com.quavafen.stepaward.business.net.CommonJsonObjectRequest;
import com.quavafen.stepaward.business.net.CommonServerError;
import com.quavafen.stepaward.business.net.NetUtils;
import com.quavafen.stepaward.business.net.ParameterizedTypeImpl;
import com.quavafen.stepaward.business.net.RequestQueueFactory;
import com.quavafen.stepaward.business.net.bean.NetworkResultHelper;
import com.quavafen.stepaward.business.net.bean.ResponseBean;
import com.quavafen.stepaward.business.test.TestUtils;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

import org.json.JSONObject;

public abstract class BaseNetModel {

    /**
     * These method codes go straight to CommonJsonObjectRequest; their values 0, 1 and 2 match
     * Volley's Request.Method GET, POST and PUT.
     */
    public static int METHOD_GET = 0;
    public static int METHOD_POST = 1;
    public static int METHOD_PUT = 2;
    protected Context context;
    protected RequestQueue requestQueue;
    /**
     * Null until setTag is called; requests added before that, or with addTag false, carry no tag
     * and are not cancelled by destroy.
     */
    protected Object mTag;//请求的tag

    protected BaseNetModel(Context context) {
        this.context = context.getApplicationContext();
        // The one-argument constructor always uses the queue from getRequeQueueRespondInAsyn.
        this.requestQueue = RequestQueueFactory.getRequeQueueRespondInAsyn(this.context);
    }

    protected BaseNetModel(Context context, boolean respondInAsync) {
        this.context = context.getApplicationContext();
        this.requestQueue = respondInAsync ? RequestQueueFactory.getRequeQueueRespondInAsyn(this.context) : RequestQueueFactory.getRequestQueue(context);
    }

    /**
     * 设置tag,方便对整个页面的请求进行统一取消
     *
     * @param tag
     */
    public void setTag(Object tag) {
        this.mTag = tag;
    }

    /**
     * 取消关联tag的所有request
     *
     * @param tag
     */
    public void cancelTaskByTag(Object tag) {
        if (this.requestQueue != null) {
            // Volley cancels every queued or in-flight request whose tag equals tag, and cancelled
            // requests do not reach their listeners.
            this.requestQueue.cancelAll(tag);
        }
    }

    /**
     * 添加一个http-get请求
     *
     * @param baseUrl  host后的url
     * @param params   参数
     * @param onResult 成功的返回值
     * @param onError  失败的返回值
     */
    public void addRequest(String baseUrl, JSONObject params, Response.Listener<JSONObject> onResult, Response.ErrorListener onError) {
        addRequest(baseUrl, METHOD_GET, true, params, onResult, onError);
    }

    /**
     * 添加一个http请求
     *
     * @param baseUrl  host后的url
     * @param method   请求方法
     * @param params   参数
     * @param onResult 成功的返回值
     * @param onError  失败的返回值
     */
    public void addRequest(String baseUrl, int method, JSONObject params, Response.Listener<JSONObject> onResult, Response.ErrorListener onError) {
        // baseUrl is appended to the host as is, with no separator added, so it must hold the
        // exact path that follows the host.
        addRequestUrl(NetUtils.getHost(TestUtils.isDebug()) + baseUrl, method, true, params, onResult, onError);
    }

    public void addRequest(String baseUrl, int method, boolean addTag, JSONObject params, Response.Listener<JSONObject> onResult, Response.ErrorListener onError) {
        addRequestUrl(NetUtils.getHost(TestUtils.isDebug()) + baseUrl, method, addTag, params, onResult, onError);
    }

    /**
     * 添加一个请求
     *
     * @param url      带host的url
     * @param params   参数
     * @param onResult 成功的返回值
     * @param onError  失败的返回值
     */
    public void addRequestUrl(String url, boolean addTag, JSONObject params, Response.Listener<JSONObject> onResult, Response.ErrorListener onError) {
        addRequestUrl(url, METHOD_GET, addTag, params, onResult, onError);
    }

    public void addRequestUrl(String url, int method, boolean addTag, JSONObject params, Response.Listener<JSONObject> onResult, Response.ErrorListener onError) {
        // A null params is replaced, so CommonJsonObjectRequest always receives a non-null JSON
        // object.
        if (params == null) {
            params = new JSONObject();
        }
        CommonJsonObjectRequest request = new CommonJsonObjectRequest(this.context, method, url, params, onResult, onError);
        if (addTag && mTag != null) {
            request.setTag(mTag);
        }
        this.requestQueue.add(request);
    }

    public <T> void addRequestSimple(String baseUrl, JSONObject params, NetworkResultHelper<T> helper) {
        addRequestSimple(baseUrl, METHOD_GET, true, params, helper);
    }

    public <T> void addRequestSimple(String baseUrl, int method, JSONObject params, NetworkResultHelper<T> helper) {
        addRequestSimple(baseUrl, method, true, params, helper);
    }

    public <T> void addRequestSimple(String baseUrl, int method, boolean addTag, JSONObject params, NetworkResultHelper<T> helper) {
        addRequestSimpleUrl(NetUtils.getHost(TestUtils.isDebug()) + baseUrl, method, addTag, params, helper);
    }

    public <T> void addRequestSimpleUrl(String url, int method, boolean addTag, JSONObject params, NetworkResultHelper<T> helper) {
        if (params == null) {
            params = new JSONObject();
        }
        CommonJsonObjectRequest request = new CommonJsonObjectRequest(this.context, method, url, params, response -> {
            // 从helper的泛型参数取出data的类型，再按ResponseBean<类型>解析
            ParameterizedType parameterizedType = (ParameterizedType) helper.getClass().getGenericInterfaces()[0];
            // Type erasure hides T at runtime, so the type is read from the helper's first
            // implemented interface. The helper's class must implement NetworkResultHelper
            // directly with a plain class argument, such as new NetworkResultHelper<Long>() {...},
            // or these casts throw.
            Class<?> type = (Class<?>) parameterizedType.getActualTypeArguments()[0];
            ParameterizedTypeImpl pt = new ParameterizedTypeImpl(ResponseBean.class, new Type[]{type});
            // fastjson parses the whole response text as ResponseBean<type>; for a Long helper, a
            // data value of 1700 becomes a Long 1700 that is handed to onSuccess.
            ResponseBean<T> responseBean = com.alibaba.fastjson.JSONObject.parseObject(response.toString(), pt);
            ThreadUtils.runInUIThread(() -> {
                helper.onSuccess(responseBean.data);
            });
        }, error -> {
            // Errors that are already CommonServerError reach onFail unchanged; any other Volley
            // error is wrapped, with its toString used both as the message and as msg.
            if (error instanceof CommonServerError) {
                ThreadUtils.runInUIThread(() -> {
                    helper.onFail((CommonServerError) error);
                });
            } else {
                CommonServerError wrappedError = new CommonServerError(error.toString());
                wrappedError.setMsg(error.toString());

                ThreadUtils.runInUIThread(() -> {
                    helper.onFail(wrappedError);
                });
            }
        });
        if (addTag && mTag != null) {
            request.setTag(mTag);
        }
        this.requestQueue.add(request);
    }

    public void destroy() {
        if (mTag != null) {
            cancelTaskByTag(mTag);
        }
        // After this, any add call throws because requestQueue is null; context is dropped as
        // well.
        requestQueue = null;
        context = null;
    }
}

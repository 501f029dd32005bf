package com.quavafen.stepaward.business.net.bean;

import com.quavafen.stepaward.business.net.CommonServerError;

/**
 * Callback of the parsed requests, on the UI thread. Used as an anonymous class with a concrete
 * type argument: BaseNetModel reads T from it.
 */
public interface NetworkResultHelper<T> {

    void onSuccess(T data);

    void onFail(CommonServerError error);
}

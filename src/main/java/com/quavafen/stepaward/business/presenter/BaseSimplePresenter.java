/*
 * Base for presenters that hold a view and the application context, and that join the default
 * EventBus only when a subclass makes isUseEventBus return true. onDestory marks the presenter
 * destroyed, clears both references, unregisters, then calls destroy.
 */
package com.quavafen.stepaward.business.presenter;

import android.content.Context;

import com.quavafen.stepaward.base.thread.ThreadUtils;
import com.quavafen.stepaward.business.activity.IBaseView;

import org.greenrobot.eventbus.EventBus;

public abstract class BaseSimplePresenter<T extends IBaseView> implements BasePresenter {
    public T mView;
    public Context mContext;
    public boolean isDestory;

    public BaseSimplePresenter(Context context, T view) {
        mView = view;
        // Keeping the application context, not the passed one, ties this reference to the
        // application's lifetime.
        mContext = context.getApplicationContext();
        if (isUseEventBus()) {
            EventBus.getDefault().register(this);
        }
    }

    protected void runInGlobalWorkThread(Runnable r) {
        ThreadUtils.runInGlobalWorkThread(r);
    }

    public void onDestory() {
        isDestory = true;
        mView = null;
        mContext = null;
        if (isUseEventBus()) {
            EventBus.getDefault().unregister(this);
        }
        destroy();
    }
    
    protected boolean isUseEventBus(){
        return false;
    }
}

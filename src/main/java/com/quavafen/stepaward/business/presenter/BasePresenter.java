package com.quavafen.stepaward.business.presenter;

/**
 * des: Presenter基类
 **/
public interface BasePresenter {

    /**
     * 生命周期执行impl
     */
    void destroy();

    /**
     * 生命周期执行impl
     */
    void pause();

    /**
     * 生命周期执行impl
     */
    void resume();
}

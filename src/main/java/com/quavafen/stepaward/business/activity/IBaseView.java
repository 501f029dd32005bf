package com.quavafen.stepaward.business.activity;

/**
 * des: View基类, the calls every presenter may make on its page
 **/
public interface IBaseView {

    void finishRefresh();

    void finishLoadMore();

    void showEmpty();

    void showError();
}

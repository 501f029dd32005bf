/*
 * Inflates the layout, binds the views, creates the presenter once and then lets BaseFragment
 * decide when firstInit runs.
 */
package com.quavafen.stepaward.business.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.quavafen.stepaward.business.presenter.BaseSimplePresenter;

/**
 * Fragment with a layout, bound views and a presenter; all exist before firstInit().
 */
public abstract class BaseSimpleFragment<P extends BaseSimplePresenter> extends BaseFragment {

    /**
     * Simple class name of the runtime subclass, not of this base class.
     */
    protected String TAG = getClass().getSimpleName();
    protected P mPresenter;
    private Unbinder mUnbinder;

    public abstract int getContentViewId();

    protected abstract P getPresenter();

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the view to the container
        // itself.
        View view = inflater.inflate(getContentViewId(), container, false);
        mUnbinder = ButterKnife.bind(this, view);
        // The presenter outlives a destroyed view, so a recreated view reuses it; it is released
        // only in onDestroy.
        if (mPresenter == null) {
            mPresenter = getPresenter();
        }
        // Runs after binding and presenter creation, so firstInit finds both ready.
        tryInit();
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (mUnbinder != null) {
            // Cleared because the bound views are gone; the next onCreateView binds again.
            mUnbinder.unbind();
            mUnbinder = null;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mPresenter != null) {
            mPresenter.onDestory();
        }
    }
}

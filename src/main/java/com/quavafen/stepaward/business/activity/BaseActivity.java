package com.quavafen.stepaward.business.activity;

import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.alibaba.android.arouter.launcher.ARouter;
import com.quavafen.stepaward.base.utils.StatusBarUtil;

import org.greenrobot.eventbus.EventBus;

/**
 * Activity基类: sets the layout, binds the views, fills the ARouter extras and registers with
 * EventBus when asked, then calls initView().
 */
public abstract class BaseActivity extends AppCompatActivity {

    private Unbinder mUnbinder;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (isPendingTransition()) {
            overridePendingTransition(0, 0);
        }
        if (isNeedTranslateBar()) {
            StatusBarUtil.setTranslate(this, false);
        }
        setContentView(getContentViewId());
        mUnbinder = ButterKnife.bind(this);
        ARouter.getInstance().inject(this);
        if (IsUseEventBus()) {
            EventBus.getDefault().register(this);
        }
        initView();
    }

    /**
     * A page already open takes the new intent's extras (e.g. /main/MainPage?tabId=N).
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        ARouter.getInstance().inject(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (IsUseEventBus()) {
            EventBus.getDefault().unregister(this);
        }
        if (mUnbinder != null) {
            mUnbinder.unbind();
        }
    }

    @Override
    public void finish() {
        super.finish();
        if (isPendingTransition()) {
            overridePendingTransition(0, 0);
        }
    }

    public abstract int getContentViewId();

    public abstract void initView();

    /**
     * 是否使用透明状态栏
     */
    public boolean isNeedTranslateBar() {
        return true;
    }

    /**
     * true: the page opens and closes without animation (the dialog pages)
     */
    public boolean isPendingTransition() {
        return false;
    }

    /**
     * 是否注册EventBus; pages that register themselves keep false.
     */
    public boolean IsUseEventBus() {
        return false;
    }
}

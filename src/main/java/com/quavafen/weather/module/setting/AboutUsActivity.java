/*
 * About page that shows the app name and the version name of the build. Its only action is the
 * back button, which closes the page.
 */
package com.quavafen.weather.module.setting;

import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.quavafen.stepaward.business.activity.BaseActivity;
import com.quavafen.weather.BuildConfig;
import com.quavafen.weather.R;

/**
 * 关于我们: app name and version.
 */
@Route(path = "/main/AboutusPage")
public class AboutUsActivity extends BaseActivity {

    @Override
    public int getContentViewId() {
        // The views looked up in initView all come from this layout.
        return R.layout.activity_about_us;
    }

    @Override
    public void initView() {
        ((TextView) findViewById(R.id.tv_title)).setText(R.string.mine_about_us);
        // Back only finishes this activity.
        findViewById(R.id.img_back).setOnClickListener(v -> finish());
        ((TextView) findViewById(R.id.tv_app_name)).setText(R.string.app_name);
        ((TextView) findViewById(R.id.tv_version)).setText(getString(R.string.mine_version, BuildConfig.VERSION_NAME));
    }
}

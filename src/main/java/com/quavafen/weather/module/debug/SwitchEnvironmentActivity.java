/*
 * Debug page for changing the API and web hosts. initView fills two input fields with the hosts
 * SwitchEnvironmentModel currently holds. The save button writes both fields back, shows a toast
 * and closes the page. The back icon closes without saving.
 */
package com.quavafen.weather.module.debug;

import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.quavafen.stepaward.business.activity.BaseActivity;
import com.quavafen.stepaward.business.net.model.SwitchEnvironmentModel;
import com.quavafen.weather.R;

/**
 * 切换环境 (debug builds): edits the API and web hosts kept by SwitchEnvironmentModel.
 */
@Route(path = "/debug/switchEnvironment")
public class SwitchEnvironmentActivity extends BaseActivity {

    @Override
    public int getContentViewId() {
        return R.layout.activity_switch_environment;
    }

    @Override
    public void initView() {
        ((TextView) findViewById(R.id.tv_title)).setText(R.string.mine_switch_environment);
        findViewById(R.id.img_back).setOnClickListener(v -> finish());
        EditText apiHost = findViewById(R.id.et_api_host);
        EditText webHost = findViewById(R.id.et_web_host);
        // The fields are filled from the debug getters, while saving goes through the plain
        // setters.
        apiHost.setText(SwitchEnvironmentModel.getAPIServerDebugEnvironment(this));
        webHost.setText(SwitchEnvironmentModel.getWebServerDebugEnvironment(this));
        findViewById(R.id.tv_save).setOnClickListener(v -> {
            // Both hosts are always saved together, exactly as typed, even if only one field was
            // edited.
            SwitchEnvironmentModel.setAPIServerEnvironment(this, apiHost.getText().toString());
            SwitchEnvironmentModel.setWebServerEnvironment(this, webHost.getText().toString());
            Toast.makeText(this, R.string.mine_saved, Toast.LENGTH_SHORT).show();
            finish();
        });
    }
}

/*
 * Acts as a routing activity that opens the next screen and finishes itself at once. The static
 * flag isLaunchMainPage decides whether any screen is opened; it is reset to true on every create,
 * so a false value set elsewhere skips navigation for one launch only.
 */
package com.quavafen.weather.module.lauch;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.quavafen.stepaward.business.test.TestUtils;
import com.quavafen.weather.module.main.MainActivity;
import com.quavafen.weather.module.permission.EasyPermissionUtils;
import com.quavafen.weather.module.test.TestPermissionActivity;

/**
 * 统一入口页
 *
 */

public class LaunchActivity extends AppCompatActivity {
    public static boolean isLaunchMainPage = true;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (isLaunchMainPage) {
            boolean checkNoPermission = EasyPermissionUtils.checkNoPermission(getApplicationContext(), Manifest.permission.READ_PHONE_STATE);
            // In debug builds, when checkNoPermission returns true for READ_PHONE_STATE, the test
            // permission page opens instead of MainActivity.
            if (TestUtils.isDebug() && checkNoPermission) {
                gotoTestPermissionPage();
            } else {
                gotoMainPage();
            }
        }
        isLaunchMainPage = true;
        finish();
    }

    private void gotoMainPage() {
        Intent intent = new Intent(LaunchActivity.this, MainActivity.class);
        startActivity(intent);
    }


    private void gotoTestPermissionPage() {
        Intent intent = new Intent(LaunchActivity.this, TestPermissionActivity.class);
        startActivity(intent);
    }
}

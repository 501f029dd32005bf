/*
 * Asks for the phone-state permission when the layout's button is pressed, then opens MainActivity
 * and finishes. It moves on whether the permission is granted or refused. If the check right after
 * the request does not report the permission missing, the main page opens at once; otherwise the
 * permission result callback opens it.
 */
package com.quavafen.weather.module.test;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.quavafen.weather.R;
import com.quavafen.weather.module.main.MainActivity;
import com.quavafen.weather.module.permission.EasyPermissionUtils;

/**
 * 调试包缺少电话权限时的入口：先申请电话权限，有结果后（同意或拒绝）进入首页
 */
public class TestPermissionActivity extends AppCompatActivity {

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_test_permission);
    }

    /**
     * 由布局中的按钮通过 android:onClick 调用
     */
    public void requestPhonePermission(View view) {
        // The request is asynchronous; its answer arrives in onRequestPermissionsResult.
        EasyPermissionUtils.requestPermissionsList(this, new String[]{Manifest.permission.READ_PHONE_STATE});
        // If checkNoPermission returns false right after the request, the main page opens without
        // waiting for the dialog's result.
        if (!EasyPermissionUtils.checkNoPermission(getApplicationContext(), Manifest.permission.READ_PHONE_STATE)) {
            gotoMainPage();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Opens the main page whatever requestCode or grantResults say, so a refusal also moves
        // on.
        gotoMainPage();
    }

    /**
     * Finishes this activity so pressing back from the main page does not come back here.
     */
    private void gotoMainPage() {
        startActivity(new Intent(this, MainActivity.class));
        finish();
    }
}

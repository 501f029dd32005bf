/*
 * Has no layout of its own: it reads the injected entry, opens the sign-in dialog route with it
 * and closes at once.
 */
package com.quavafen.weather.module.sign;

import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;

/**
 * 签到页：打开签到弹窗，入口作为enter传过去
 */
@Route(path = "/main/SignPage")
public class SignPageActivity extends AppCompatActivity {

    @Autowired
    String entry;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run before entry is read, because it fills the @Autowired field. A missing extra
        // leaves entry null, and null is passed on.
        ARouter.getInstance().inject(this);
        ARouter.getInstance().build("/main/Dialog/SignInDialog")
                .withString("enter", entry)
                .navigation(this);
        // Finishes right after starting the dialog route, which is launched with this activity as
        // its context.
        finish();
    }
}

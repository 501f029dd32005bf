package com.quavafen.weather.module.mine;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import butterknife.internal.DebouncingOnClickListener;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

/** Pages the app opens through ARouter in the tests of issue 4. */
public class Pages {
    /**
     * ARouter keeps the Application of its first init; it starts pages from this test's one.
     * ButterKnife's click debouncer stays off when its re-enabling was dropped with an earlier
     * test's main looper; it is on again.
     */
    public static Application app() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        ReflectionHelpers.setStaticField(Class.forName("com.alibaba.android.arouter.launcher._ARouter"), "mContext", app);
        ReflectionHelpers.setStaticField(DebouncingOnClickListener.class, "enabled", true);
        return app;
    }

    /** The page opened last, which must be of class page. */
    public static Intent opened(Class<?> page) {
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(page.getName(), intent.getComponent().getClassName());
        return intent;
    }
}

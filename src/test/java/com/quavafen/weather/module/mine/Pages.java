package com.quavafen.weather.module.mine;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import org.robolectric.RuntimeEnvironment;

/** Pages the app opens through ARouter in the tests of issue 4. */
public class Pages {
    /** The page opened last, which must be of class page. */
    public static Intent opened(Class<?> page) {
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(page.getName(), intent.getComponent().getClassName());
        return intent;
    }
}

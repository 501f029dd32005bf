/*
 * Opens the main page with a step-counter sensor registered and selects the fourth tab. It checks
 * that the welfare fragment shows its guide strip with the server's bean gap and hosts a child
 * fragment tagged "fuli". It then feeds cumulative step-counter readings through the shadowed
 * SensorManager. Finally it checks that StepCounter adds only the step differences seen while the
 * activity is resumed.
 */
package com.quavafen.weather.module.fuli;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.view.View;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.quavafen.weather.R;
import com.quavafen.weather.module.fuli.fragment.FuLiFragment;
import com.quavafen.weather.module.main.MainActivity;
import com.quavafen.weather.module.step.StepCounter;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.SensorEventBuilder;

import testing.AppTestBase;
import testing.Wait;

/** The main page's welfare tab shows the SDK sign page, counts steps while shown, and shows the server's withdraw strip. */
public class FuLiFragmentTest extends AppTestBase {
    private SensorManager sensors;
    private final Sensor stepSensor = ShadowSensor.newInstance(Sensor.TYPE_STEP_COUNTER);

    /**
     * Sends one reading to every registered listener; the value is the cumulative count since
     * boot, as TYPE_STEP_COUNTER reports it, not a per-event increment.
     */
    private void steps(float sinceBoot) {
        shadowOf(sensors).sendSensorEventToListeners(SensorEventBuilder.newBuilder(stepSensor, new float[]{sinceBoot}).build());
    }

    @Test
    public void welfareTabCountsStepsWhileShownAndShowsTheServersWithdrawStrip() {
        sensors = (SensorManager) app.getSystemService(Context.SENSOR_SERVICE);
        // The sensor is added before the activity is built, so it is already listed from the
        // page's first lifecycle step.
        shadowOf(sensors).addSensor(stepSensor);
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class);
        MainActivity main = open(controller);
        ViewPager pager = main.findViewById(R.id.main_fragment_container);
        Wait.until(() -> pager.getAdapter() != null);
        // The stand-in's default tabs: 天气 资讯 转盘 福利 我的.
        ((TabLayout) main.findViewById(R.id.main_tablayout)).getTabAt(3).select();
        FuLiFragment fuli = (FuLiFragment) main.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof FuLiFragment).findFirst().get();
        Wait.until(() -> fuli.getView().findViewById(R.id.ll_guide_layout).getVisibility() == View.VISIBLE);
        // A new user has no beans yet: the server's page asks for 3000.
        assertEquals("今日距离提现还差3000金豆", ((TextView) fuli.getView().findViewById(R.id.tv_guide_content)).getText().toString());
        assertNotNull(fuli.getChildFragmentManager().findFragmentByTag("fuli").getView());

        StepCounter counter = StepCounter.getInstance(main);
        steps(100);
        steps(130);
        // The first reading of 100 sets the baseline and only the difference counts: 130 - 100 =
        // 30.
        assertEquals(30, counter.getTodayStep());
        controller.pause();
        steps(200);
        controller.resume();
        steps(210);
        steps(215);
        // Readings while paused are not counted: the 200 sent while paused and the jump up to 210
        // add nothing, and only 210 to 215 adds 5, so 30 + 5 = 35.
        assertEquals(35, counter.getTodayStep());
    }
}

package com.quavafen.weather.module.fuli;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.alibaba.fastjson.JSON;
import com.mercury.sdk.adk;
import com.quavafen.stepaward.business.event.FuliFragmentEvent;
import com.quavafen.stepaward.business.net.bean.account.WithdrawConfig;
import com.quavafen.weather.R;
import com.quavafen.weather.module.fuli.fragment.FuLiFragment;
import com.quavafen.weather.module.step.StepCounter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.util.ReflectionHelpers;

/** J30: the welfare tab shows the SDK sign page, counts steps while shown, and shows the withdraw strip. */
@RunWith(RobolectricTestRunner.class)
public class FuLiFragmentTest {
    private SensorManager sensors;
    private final Sensor stepSensor = ShadowSensor.newInstance(Sensor.TYPE_STEP_COUNTER);

    private void steps(float sinceBoot) {
        shadowOf(sensors).sendSensorEventToListeners(SensorEventBuilder.newBuilder(stepSensor, new float[]{sinceBoot}).build());
    }

    @Test
    public void countsStepsWhileShownPausesWhenHiddenAndShowsTheWithdrawStrip() {
        ReflectionHelpers.setStaticField(StepCounter.class, "sInstance", null);
        ActivityController<FragmentActivity> controller = Robolectric.buildActivity(FragmentActivity.class).setup();
        sensors = (SensorManager) controller.get().getSystemService(Context.SENSOR_SERVICE);
        shadowOf(sensors).addSensor(stepSensor);
        FuLiFragment fuli = new FuLiFragment();
        controller.get().getSupportFragmentManager().beginTransaction().add(android.R.id.content, fuli).commitNow();
        shadowOf(Looper.getMainLooper()).idle();
        assertNotNull(fuli.getChildFragmentManager().findFragmentByTag("fuli").getView());

        StepCounter counter = StepCounter.getInstance(controller.get());
        steps(100);
        steps(130);
        assertEquals(30, counter.getTodayStep());
        controller.pause();
        steps(200);
        controller.resume();
        steps(210);
        steps(215);
        assertEquals(35, counter.getTodayStep());

        adk.a().d(new FuliFragmentEvent(1, JSON.parseObject(
                "{\"jbbWithdrawAb\":{\"canWithdraw\":true,\"countDownSecs\":0,\"money\":1.5}}", WithdrawConfig.class)));
        assertEquals(View.VISIBLE, fuli.getView().findViewById(R.id.ll_guide_layout).getVisibility());
        assertEquals("今日可提现1.50元", ((TextView) fuli.getView().findViewById(R.id.tv_guide_content)).getText().toString());
    }
}

package com.quavafen.weather.module.step;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;

import com.quavafen.stepaward.business.scene.launch.StepWebNotifyHelper;

/**
 * 传感器计步：计步传感器给出开机以来的总步数，两次读数的差累加为今日步数
 */
public class StepCounter implements SensorEventListener {

    private static StepCounter sInstance;

    private final Context mContext;
    private final SensorManager mSensorManager;
    //上次读数，-1 表示重新开始后还没有读数
    private float mLastCount = -1;

    private StepCounter(Context context) {
        mContext = context;
        mSensorManager = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
    }

    public static synchronized StepCounter getInstance(Context context) {
        if (sInstance == null) {
            sInstance = new StepCounter(context.getApplicationContext());
        }
        return sInstance;
    }

    /**
     * (Re)starts reading the step sensor; the first reading after this is only the base, so steps
     * made while stopped are not counted. A changed step source (WeChat or sensor) starts today's
     * count anew. Tells the web whether the phone counts steps.
     */
    public void init() {
        stop();
        mLastCount = -1;
        if (StepWorkerHelper.isTypeChange(mContext)) {
            StepWorkerHelper.setTodayStep(mContext, 0);
            StepWorkerHelper.setTypeChange(mContext, false);
        }
        Sensor sensor = mSensorManager.getDefaultSensor(Sensor.TYPE_STEP_COUNTER);
        if (sensor != null) {
            mSensorManager.registerListener(this, sensor, SensorManager.SENSOR_DELAY_NORMAL);
        }
        StepWebNotifyHelper.notifyWebAfterInit(true, sensor != null);
    }

    public void stop() {
        mSensorManager.unregisterListener(this);
    }

    public int getTodayStep() {
        return StepWorkerHelper.getTodayStep(mContext);
    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        float count = event.values[0];
        // A smaller reading means the phone restarted; it becomes the new base.
        if (mLastCount >= 0 && count > mLastCount) {
            StepWorkerHelper.doStepWork(mContext);
            StepWorkerHelper.setTodayStep(mContext, getTodayStep() + (int) (count - mLastCount));
        }
        mLastCount = count;
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {
    }
}

/*
 * Shows today's step count on the step tab and counts steps only while the page is in the
 * foreground. onResume starts StepCounter and a loop that rereads the count every second. onPause
 * stops the sensor through StepWorkerHelper and removes the loop. firstInit resets the stored
 * count when the day has changed.
 */
package com.quavafen.weather.module.steppage;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.quavafen.stepaward.business.fragment.BaseFragment;
import com.quavafen.weather.R;
import com.quavafen.weather.module.step.StepCounter;
import com.quavafen.weather.module.step.StepWorkerHelper;

/**
 * 步数tab：显示今日步数，页面可见时计步
 */
public class StepFragment extends BaseFragment {

    private TextView mTvStep;

    /**
     * Refreshes itself: each run reposts itself on the TextView one second later, until onPause
     * removes it.
     */
    private final Runnable mRefresh = new Runnable() {
        @Override
        public void run() {
            mTvStep.setText(String.valueOf(StepCounter.getInstance(getActivity()).getTodayStep()));
            mTvStep.postDelayed(this, 1000);
        }
    };

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_step, container, false);
        mTvStep = view.findViewById(R.id.tv_step_count);
        tryInit();
        return view;
    }

    @Override
    public void firstInit() {
        StepWorkerHelper.doStepWork(getActivity());
    }

    @Override
    public void onResume() {
        super.onResume();
        // Starts the sensor on every resume, because onPause stops it.
        StepCounter.getInstance(getActivity()).init();
        // Runs once at once so the count shows without a one-second wait; that run also schedules
        // the next one.
        mRefresh.run();
    }

    @Override
    public void onPause() {
        super.onPause();
        StepWorkerHelper.setPause(getActivity(), true);
        // Stops the refresh loop; without this it would keep reposting itself while the page is
        // hidden.
        mTvStep.removeCallbacks(mRefresh);
    }
}

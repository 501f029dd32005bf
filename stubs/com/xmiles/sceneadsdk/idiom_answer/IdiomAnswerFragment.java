/*
 * Stand-in for the ad SDK's idiom quiz page: a plain page saying what it stands for.
 */
package com.xmiles.sceneadsdk.idiom_answer;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.xmiles.sceneadsdk.view.StandInPage;

public class IdiomAnswerFragment extends Fragment {

    public static IdiomAnswerFragment newInstance() {
        return new IdiomAnswerFragment();
    }

    public void setEnterFrom(String enterFrom) {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return StandInPage.label(inflater.getContext(), "成语答题（广告 SDK 页面的替身）");
    }
}

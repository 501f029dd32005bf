package com.quavafen.stepaward.business.fragment;

import android.view.View;

import androidx.fragment.app.Fragment;

/**
 * Fragment基类: firstInit() runs once per view, when the view is made and the fragment is shown
 * (a pager's hidden pages wait for their visibility hint).
 */
public abstract class BaseFragment extends Fragment {

    private boolean mIsViewCreated;
    private boolean mIsInited;

    public abstract void firstInit();

    /**
     * Called from onCreateView, once the root view is inflated.
     */
    protected void tryInit() {
        mIsViewCreated = true;
        if (!mIsInited && getUserVisibleHint()) {
            mIsInited = true;
            firstInit();
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser && mIsViewCreated) {
            tryInit();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        mIsViewCreated = false;
        mIsInited = false;
    }

    public View findViewById(int id) {
        View root = getView();
        return root != null ? root.findViewById(id) : null;
    }

    /**
     * @return true if the fragment used the back press
     */
    public boolean onBackPressed() {
        return false;
    }

    /**
     * false keeps the main page from closing
     */
    public boolean isCanFinish() {
        return true;
    }

    /**
     * The tab of this fragment was tapped again.
     */
    public void onReselected() {
    }
}

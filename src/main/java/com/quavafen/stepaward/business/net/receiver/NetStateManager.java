/*
 * Keeps one shared manager that relays network-state strings to a single listener. onNetChange
 * forwards each string to whichever listener setLisnter stored last, and drops it when none is
 * set.
 */
package com.quavafen.stepaward.business.net.receiver;

import android.content.Context;

public class NetStateManager {

    private final Context   mContext;
    private NetStateLinster mLisnter;

    private static volatile NetStateManager sIns;

    /**
     * Double-checked locking on the volatile field creates the instance once, so the context
     * passed on any later call is ignored.
     */
    public static NetStateManager getInstance(Context context) {
        if (null == sIns) {
            synchronized (NetStateManager.class) {
                if (null == sIns) {
                    sIns = new NetStateManager(context);
                }
            }
        }
        return sIns;
    }

    public NetStateManager(Context context) {
        mContext = context;
    }

    public void onNetChange(String netstate) {
        if (null != mLisnter) {
            mLisnter.onNetChange(netstate);
        }
    }

    public void setLisnter(NetStateLinster mLisnter) {
        this.mLisnter = mLisnter;
    }

    public interface NetStateLinster {

        void onNetChange(String netstate);
    }
}

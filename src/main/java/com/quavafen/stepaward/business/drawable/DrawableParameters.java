/*
 * Holds image loading options, currently only the disk cache strategy, set through a Builder.
 */
package com.quavafen.stepaward.business.drawable;

import com.bumptech.glide.load.engine.DiskCacheStrategy;

/**
 * 图片加载参数
 */
public class DrawableParameters {

    /**
     * 磁盘缓存策略：1 NONE, 2 DATA, 3 RESOURCE, 4 ALL, 5 AUTOMATIC（默认）
     */
    private static final DiskCacheStrategy[] STRATEGIES = {DiskCacheStrategy.AUTOMATIC, DiskCacheStrategy.NONE,
            DiskCacheStrategy.DATA, DiskCacheStrategy.RESOURCE, DiskCacheStrategy.ALL, DiskCacheStrategy.AUTOMATIC};

    private int mDiskCacheStrategy = 5;

    /**
     * Maps the int code to Glide's strategy by array index; index 0 and out-of-range codes fall
     * back to AUTOMATIC. For example, 2 gives DATA, while 0 or 7 gives AUTOMATIC.
     */
    DiskCacheStrategy getDiskCacheStrategy() {
        return mDiskCacheStrategy > 0 && mDiskCacheStrategy < STRATEGIES.length ? STRATEGIES[mDiskCacheStrategy] : DiskCacheStrategy.AUTOMATIC;
    }

    public static class Builder {
        /**
         * build() returns this same instance, so Builder calls made after build() change the
         * object already returned.
         */
        private final DrawableParameters mParameters = new DrawableParameters();

        public Builder diskCacheStrategy(int strategy) {
            mParameters.mDiskCacheStrategy = strategy;
            return this;
        }

        public DrawableParameters build() {
            return mParameters;
        }
    }
}

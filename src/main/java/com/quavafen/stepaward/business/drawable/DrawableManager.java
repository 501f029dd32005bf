/*
 * Loads images through Glide into views or only into the cache, with the disk cache mode taken
 * from a DrawableParameters.
 */
package com.quavafen.stepaward.business.drawable;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

import pl.droidsonroids.gif.GifImageView;

/**
 * 图片加载（Glide）
 */
public class DrawableManager {

    /**
     * Shared default built with no options, so its strategy code is 5, which maps to AUTOMATIC.
     */
    private static final DrawableParameters DEFAULT = new DrawableParameters.Builder().build();

    public static void updateImg(Context context, ImageView imageView, String url) {
        updateImg(context, imageView, url, DEFAULT);
    }

    public static void updateImg(Context context, ImageView imageView, String url, DrawableParameters parameters) {
        // Glide.with(context) ties the request to that context's lifecycle, so a load for a closed
        // page is dropped.
        Glide.with(context).load(url).diskCacheStrategy(parameters.getDiskCacheStrategy()).into(imageView);
    }

    /**
     * Loads the url as an animated GIF (Glide's own GIF decoder) into the GifImageView.
     */
    public static void updateGifImg(Context context, GifImageView imageView, String url, DrawableParameters parameters) {
        Glide.with(context).asGif().load(url).diskCacheStrategy(parameters.getDiskCacheStrategy()).into(imageView);
    }

    /**
     * 预加载到缓存
     */
    public static void preloadImg(Context context, String url, DrawableParameters parameters) {
        // preload() fetches and caches without a target, so a later updateImg with the same url
        // and strategy can be served from the cache.
        Glide.with(context).load(url).diskCacheStrategy(parameters.getDiskCacheStrategy()).preload();
    }
}

package com.quavafen.stepaward.business.web;

import android.webkit.WebView;

/**
 * Helpers for the app's web views.
 */
public class WebViewUtils {

    /**
     * Runs js ("javascript:..." form) in the page.
     */
    public static void evaluateJavascript(WebView webView, String js) {
        webView.evaluateJavascript(js, null);
    }
}

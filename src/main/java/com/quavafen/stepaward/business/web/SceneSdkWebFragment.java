/*
 * Shows one tab's web page in a WebView that is the fragment's whole view. The view is inflated
 * before tryInit so that firstInit finds it. firstInit enables JavaScript and DOM storage and
 * loads the tab address from the arguments through NetUtils.getWebUrlWithoutTool. Back first walks
 * the page history, and the web view is destroyed along with the fragment's view.
 */
package com.quavafen.stepaward.business.web;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.xmiles.stepaward.business.R;
import com.quavafen.stepaward.business.fragment.BaseFragment;
import com.quavafen.stepaward.business.net.NetUtils;

/**
 * 网页tab：显示tab的 key_tab_url（web服务器上的路径或完整地址）
 */
public class SceneSdkWebFragment extends BaseFragment {

    private WebView mWebView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mWebView = (WebView) inflater.inflate(R.layout.fragment_scene_sdk_web, container, false);
        tryInit();
        return mWebView;
    }

    @Override
    public void firstInit() {
        mWebView.getSettings().setJavaScriptEnabled(true);
        mWebView.getSettings().setDomStorageEnabled(true);
        mWebView.setWebViewClient(new WebViewClient());
        // Without arguments nothing loads; when key_tab_url is missing, the empty string is passed
        // to NetUtils.
        if (getArguments() != null) {
            mWebView.loadUrl(NetUtils.getWebUrlWithoutTool(getArguments().getString("key_tab_url", "")));
        }
    }

    /**
     * Back goes back in the page's history first.
     */
    @Override
    public boolean onBackPressed() {
        if (mWebView != null && mWebView.canGoBack()) {
            mWebView.goBack();
            return true;
        }
        return false;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        mWebView.destroy();
    }
}

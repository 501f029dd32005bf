/*
 * Stand-in for the ad SDK's web page (launch type "webview"): a plain page with the title (extra
 * "title") above a WebView showing extra "htmlUrl".
 */
package com.xmiles.sceneadsdk.web;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;

import com.xmiles.sceneadsdk.view.StandInPage;

public class SceneWebActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String title = getIntent().getStringExtra("title");
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        if (!TextUtils.isEmpty(title)) {
            setTitle(title);
            root.addView(StandInPage.label(this, title));
        }
        WebView webView = new WebView(this);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setWebViewClient(new WebViewClient());
        root.addView(webView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
        setContentView(root);
        webView.loadUrl(getIntent().getStringExtra("htmlUrl"));
    }
}

/*
 * Shows a titled web page whose script can set the top-bar buttons. The title and html fields come
 * from route injection and are null if it has not run before initView. initView wires back to
 * finish, enables JavaScript, exposes this activity to the page as actionBar, then loads the URL.
 * Button JSON is parsed on the bridge thread and applied on the UI thread. onDestroy clears the
 * controller and destroys the web view.
 */
package com.quavafen.stepaward.business.web;

import android.webkit.JavascriptInterface;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.fastjson.JSON;
import com.quavafen.stepaward.business.activity.BaseActivity;
import com.quavafen.stepaward.business.sensorsAnalytics.SensorsAnalyticsUtil;
import com.quavafen.stepaward.business.web.actionbarbutton.data.ActionBarButtonList;
import com.quavafen.stepaward.business.web.actionbarbutton.view.ActionBarButtonController;
import com.xmiles.stepaward.business.R;

import wendu.dsbridge.DWebView;

/**
 * 通用网页: shows title in the top bar and loads the html URL. The page may set top-bar buttons
 * through window.actionBar.setActionBarButtons(json).
 */
@Route(path = "/web/CommonWebViewPage")
public class CommonWebViewActivity extends BaseActivity {

    @Autowired
    String title;
    @Autowired
    String html;

    private DWebView mWebView;
    private ActionBarButtonController mActionBarButtonController;

    @Override
    public int getContentViewId() {
        return R.layout.activity_common_webview;
    }

    @Override
    public void initView() {
        ((TextView) findViewById(R.id.tv_title)).setText(title);
        findViewById(R.id.img_back).setOnClickListener(v -> finish());
        mActionBarButtonController = new ActionBarButtonController(this);
        mWebView = findViewById(R.id.webview);
        mWebView.getSettings().setJavaScriptEnabled(true);
        // A plain WebViewClient keeps link navigation inside this view instead of handing it to a
        // browser.
        mWebView.setWebViewClient(new WebViewClient());
        mWebView.addJavascriptInterface(this, "actionBar");
        SensorsAnalyticsUtil.setShowUpWebView(mWebView);
        mWebView.loadUrl(html);
    }

    /**
     * Called by the page (off the main thread) with an ActionBarButtonList as JSON.
     */
    @JavascriptInterface
    public void setActionBarButtons(String json) {
        // Parsed here, off the UI thread, so a malformed string makes fastjson throw back into the
        // bridge call before any view is touched.
        ActionBarButtonList list = JSON.parseObject(json, ActionBarButtonList.class);
        runOnUiThread(() -> mActionBarButtonController.setButtons(list, findViewById(R.id.ll_action_bar_buttons), mWebView));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        mActionBarButtonController.clean();
        mWebView.destroy();
    }
}

/*
 * Opens a web page in the Tencent X5 WebView under the route "/app/WebActivity", with an optional
 * title bar. onCreate binds the views and lets ARouter fill the extra-backed fields. It then reads
 * three of them again from the intent and sets the title bar's and web view's visibility.
 * addLoadingView sets up the window and the web settings, installs a client that reloads in place
 * when a link targets the page that last started, and loads webUrl when it is not empty. onKeyDown
 * walks back through the page history before leaving the screen.
 */
package com.torvenor.travel.ui.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.PixelFormat;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.qmuiteam.qmui.widget.QMUITopBar;
import com.torvenor.travel.R;
import com.torvenor.travel.base.BaseActivity;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

@Route(path = "/app/WebActivity")
public class TravelWebActivity extends BaseActivity {

    @BindView(R.id.webViewContainer)
    FrameLayout webViewContainer;
    @BindView(R.id.webTopbar)
    QMUITopBar webTopbar;
    @BindView(R.id.webview)
    WebView webview;
    /**
     * Filled from the "webUrl" extra twice, first by ARouter injection and again in onCreate; null
     * or empty means no page is loaded.
     */
    @Autowired
    public String webUrl;
    @Autowired
    public boolean showTitleBar;
    @Autowired
    public String titleText = "";
    /**
     * Only ARouter injection sets this field; when true the web view is hidden, though
     * addLoadingView still configures it and loads webUrl.
     */
    @Autowired
    public boolean isEmpty;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_travel_web);
        ButterKnife.bind(this);
        ARouter.getInstance().inject(this);

        webTopbar.addLeftBackImageButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        webTopbar.setBackgroundResource(R.drawable.app_style_color);

        Intent intent = getIntent();
        // These reads overwrite the injected values: a missing extra makes showTitleBar false and
        // titleText null, while isEmpty keeps what injection gave it.
        if (intent != null) {
            webUrl = intent.getStringExtra("webUrl");
            showTitleBar = intent.getBooleanExtra("showTitleBar", false);
            titleText = intent.getStringExtra("titleText");
        }

        webTopbar.setVisibility(showTitleBar ? View.VISIBLE : View.GONE);
        webTopbar.setTitle(titleText);
        webview.setVisibility(isEmpty ? View.GONE : View.VISIBLE);

        addLoadingView();

    }

    private void addLoadingView() {
        getWindow().setFormat(PixelFormat.TRANSLUCENT);
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE | WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
        webview.setWebViewClient(new com.tencent.smtt.sdk.WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                return false;
            }
        });
        WebSettings webSettings = webview.getSettings();
        //支持javascript 交互
        webSettings.setJavaScriptEnabled(true);
        //支持通过js打开新窗口
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        //支持缓存
        webSettings.setAppCacheEnabled(true);
        // LOAD_NO_CACHE sends page loads to the network rather than the cache, whatever the
        // app-cache switch above says.
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        //设置常用的WebSettings属性

        //支持缩放
        webSettings.setSupportZoom(true);
        //自适应屏幕
        webSettings.setUseWideViewPort(true);
        webSettings.setAllowFileAccess(true);
        webSettings.setDomStorageEnabled(true); // 开启 DOM storage API 功能
        webSettings.setGeolocationEnabled(true);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN); // 支持内容重新布局

        webSettings.setDisplayZoomControls(true);
        webSettings.setDomStorageEnabled(true);

        //跳转地址与起始页相同时，直接在当前页面中重新加载
        webview.setWebViewClient(new WebViewClient() {
            // URL passed to the most recent onPageStarted; it is null until a page starts, so no
            // request is intercepted before then.
            private String startUrl;

            @Override
            public void onPageStarted(com.tencent.smtt.sdk.WebView webView, String s, Bitmap bitmap) {
                super.onPageStarted(webView, s, bitmap);
                this.startUrl = s;
            }

            @Override
            public boolean shouldOverrideUrlLoading(com.tencent.smtt.sdk.WebView webView, String s) {
                // Example: after "a" starts loading, a link to "a" is loaded again through
                // loadUrl, and true tells the view the request is handled; any other URL gets the
                // default handling.
                if (this.startUrl != null && this.startUrl.equals(s)) {
                    webView.loadUrl(s);
                    return true;
                }
                return super.shouldOverrideUrlLoading(webView, s);
            }
        });
        // TextUtils.isEmpty is true for both null and "", so a missing extra leaves the view blank
        // instead of loading anything.
        if (!TextUtils.isEmpty(webUrl)) {
            webview.loadUrl(webUrl);
        }
    }


    /**
     * 重写到回退键事件
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // With page history, back goes one page back and returns true so the activity stays open;
        // otherwise back calls finish() and still passes the event to super.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && webview.canGoBack()) {
            webview.goBack();
            return true;
        }
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finish();
        }
        return super.onKeyDown(keyCode, event);
    }




}

/*
 * Shows a web page in an embedded WebView, building its address from the launching Intent's extras
 * and, unless the page is opened anonymously, adding the signed-in user's ID, token and other
 * query values before loading it. If a user is needed but none is signed in, it opens the login
 * screen and closes itself. The WebView client catches in-page links that ask for a share popup or
 * a jump to the orders list, hands non-web schemes to other apps, and loads the rest in place.
 * Page scripts can call the activity through a bridge whose user-ID and share calls answer only
 * while the current page's host matches the host first loaded.
 */
package com.torvenor.travel.ui.activity;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.JsPromptResult;
import android.webkit.JsResult;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.qmuiteam.qmui.widget.QMUITopBar;
import com.torvenor.travel.R;
import com.torvenor.travel.entity.UserInfo;
import com.torvenor.travel.utils.LogUtil;
import com.torvenor.travel.utils.UmengShareUtils;
import com.torvenor.travel.utils.UserInfoManger;

import unnamed.AppLogger;
import com.umeng.analytics.MobclickAgent;
import com.alibaba.android.arouter.facade.annotation.Route;

@Route(path = "/app/WebviewActivity")
public class WebviewActivity extends AppCompatActivity {
    @BindView(R.id.topbar)
    QMUITopBar topbar;
    @BindView(R.id.webView)
    WebView webView;
    private String url;
    /**
     * With the default "1", a missing user forces the login screen; a caller can pass another
     * "flag" extra to skip that redirect, and the userID parameter is still appended.
     */
    private String flag = "1";
    /**
     * Host of the URL as finally built in onCreate; set once and compared against pageHost.
     */
    private String trustedHost;
    /**
     * Host of the page now loading, written in onPageStarted and read by the script bridge on the
     * WebView's own thread, which is why it is volatile.
     */
    private volatile String pageHost;

    /**
     * True only when both hosts are known and equal: a page that starts on a.example and follows a
     * link to b.example gets pageHost b.example, so bridge calls stop answering until it goes
     * back.
     */
    private boolean isTrustedPage() {
        return trustedHost != null && trustedHost.equals(pageHost);
    }

    /**
     * Only the exact string "1" in the "anonymous" extra counts; a missing extra or any other
     * value keeps the user parameters on.
     */
    private boolean isAnonymous() {
        return "1".equals(getIntent().getStringExtra("anonymous"));
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.webview_layout);
        ButterKnife.bind(this);
        topbar.addLeftBackImageButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        // With no title extra the whole top bar, including its back button, is hidden.
        if (!TextUtils.isEmpty(getIntent().getStringExtra("title"))) {
            topbar.setTitle(getIntent().getStringExtra("title"));
            topbar.setVisibility(View.VISIBLE);
        } else {
            topbar.setVisibility(View.GONE);
        }

        url = getIntent().getStringExtra("url");
        AppLogger.trace("url:%s", url);

        if (!TextUtils.isEmpty(getIntent().getStringExtra("flag"))) {
            flag = getIntent().getStringExtra("flag");
        }
        // The userID parameter is added unless the page is anonymous or the caller passed a
        // non-empty "noUserId" extra.
        if (!isAnonymous() && TextUtils.isEmpty(getIntent().getStringExtra("noUserId"))) {
            // Returning right after finish() keeps the rest of onCreate, including loadUrl, from
            // running on a closing screen.
            if (UserInfoManger.getInstance().getUserInfo() == null && flag.equals("1")) {
                startActivity(new Intent(this, LoginActivity.class));
                finish();
                return;
            }
            if (url.contains("?")) {
                url += "&userID=" + UserInfoManger.getInstance().getUserId();
            } else {
                url += "?userID=" + UserInfoManger.getInstance().getUserId();
            }
        }
        // A non-empty "token" extra only switches this on; its value is not used, the signed-in
        // user's own token is appended, and a missing user goes to login whatever the flag.
        if (!TextUtils.isEmpty(getIntent().getStringExtra("token"))) {
            if (UserInfoManger.getInstance().getUserInfo() == null) {
                startActivity(new Intent(this, LoginActivity.class));
                finish();
                return;
            }
            if (!url.contains("?")) {
                url += "?token=" + UserInfoManger.getInstance().getUserInfo().getToken();

            } else {
                url += "&token=" + UserInfoManger.getInstance().getUserInfo().getToken();

            }
        }
        // The airTicket extra's value is appended as given, without URL encoding.
        if (!TextUtils.isEmpty(getIntent().getStringExtra("airTicket"))) {
            if (!url.contains("?")) {
                url += "?airTicket=" + getIntent().getStringExtra("airTicket");
            } else {
                url += "&airTicket=" + getIntent().getStringExtra("airTicket");

            }
        }
        // the query may carry the session token, so it is left out of the log
        AppLogger.log("webView.loadUrl:%s", url == null ? null : url.split("\\?")[0]);
        // Both hosts start equal, so the first page counts as trusted; a null url leaves
        // trustedHost null and isTrustedPage false.
        trustedHost = url == null ? null : Uri.parse(url).getHost();
        pageHost = trustedHost;
        webView.loadUrl(url);
        initWebSettings();
    }


    /**
     * Turns on JavaScript, DOM storage, zoom, geolocation and multiple windows, registers the
     * bridge as "nativeApp", and installs the two clients below; LOAD_NO_CACHE makes each load go
     * to the network.
     */
    private void initWebSettings() {
        WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        webSettings.setAllowFileAccess(true);
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
        webSettings.setSupportZoom(true);
        webSettings.setBuiltInZoomControls(true);
        webSettings.setUseWideViewPort(true);
        webSettings.setSupportMultipleWindows(true);
        webSettings.setAppCacheEnabled(true);
        webSettings.setDomStorageEnabled(true);
        webSettings.setGeolocationEnabled(true);
        webSettings.setBlockNetworkImage(false);
        webSettings.setAppCacheMaxSize(Long.MAX_VALUE);
        webView.addJavascriptInterface(new JSInterface(), "nativeApp");
        // Mixed content mode exists only from API 21; compatibility mode lets an HTTPS page load
        // some HTTP resources.
        if (Build.VERSION.SDK_INT >= 21) {
            webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }
        // The server then sees the default user agent with " appwebview" added at its end.
        String ua = webView.getSettings().getUserAgentString();
        webView.getSettings().setUserAgentString(ua + " " + "appwebview");
        webSettings.setPluginState(WebSettings.PluginState.ON_DEMAND);
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        webView.setWebViewClient(webViewClient);
        webView.setWebChromeClient(webChromeClient);
    }

    private WebViewClient webViewClient = new WebViewClient() {

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);


        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
            // Records the host of every page as it starts, redirects included, so the bridge
            // checks follow the page actually shown.
            pageHost = url == null ? null : Uri.parse(url).getHost();

        }

        // Every branch returns true, so the WebView never navigates on its own: type=1 links open
        // a share popup from their imgUrl, url, title, content and flag parameters, type=2 links
        // open the orders list and close this screen, non-web schemes go to the system, and http
        // or https links load in this same view.
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // A tel: or mailto: link has no query; asking it for one throws.
            if (Uri.parse(url).isHierarchical() && ("1").equals(Uri.parse(url).getQueryParameter("type"))) {
                String imgUrl = Uri.parse(url).getQueryParameter("imgUrl");
                String url1 = Uri.parse(url).getQueryParameter("url");
                String title = Uri.parse(url).getQueryParameter("title");
                String content = Uri.parse(url).getQueryParameter("content");
                // This local reads the link's own "flag" parameter and hides the activity field of
                // the same name.
                String flag = Uri.parse(url).getQueryParameter("flag");
                UmengShareUtils umengShareUtils = new UmengShareUtils(WebviewActivity.this, url1, imgUrl, title, content, flag,"","");
                umengShareUtils.showAtLocation(WebviewActivity.this.getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
                return true;
            } else if (Uri.parse(url).isHierarchical() && ("2").equals(Uri.parse(url).getQueryParameter("type"))) {
                Intent intent = new Intent(WebviewActivity.this, MainActivity.class);
                // CLEAR_TOP brings an existing MainActivity forward and removes the screens above
                // it; orderListKey 4 goes with it.
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intent.putExtra("orderListKey", 4);
                startActivity(intent);
                finish();
                return true;
            }
            String scheme = Uri.parse(url).getScheme();
            // A link with no scheme, where getScheme returns null, also takes this path and goes
            // to ACTION_VIEW.
            if (!"http".equalsIgnoreCase(scheme) && !"https".equalsIgnoreCase(scheme)) {
                try {
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                } catch (ActivityNotFoundException e) {
                    AppLogger.log((Object) "no handler for link scheme");
                }
                return true;
            }
            view.loadUrl(url);
            return true;
        }

        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            super.onReceivedError(view, errorCode, description, failingUrl);
            // The failing URL is logged without its query, as in the load log, since the query can
            // carry userID and token.
            AppLogger.log("onReceivedError errorCode:%d, \ndescription:%s,\nfailingUrl:%s", errorCode, description, failingUrl == null ? null : failingUrl.split("\\?")[0]);
        }
    };
    private WebChromeClient webChromeClient = new WebChromeClient() {

        public void openFileChooser(ValueCallback<Uri> uploadFile) {
        }

        public void openFileChooser(ValueCallback uploadFile, String acceptType) {
        }

        public void openFileChooser(ValueCallback<Uri> uploadFile, String acceptType,
                                    String capture) {
        }

        @Override
        public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback,
                                         WebChromeClient.FileChooserParams fileChooserParams) {
            return true;
        }

        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            super.onProgressChanged(view, newProgress);

        }

        @Override
        public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
            return super.onJsAlert(view, url, message, result);
        }

        @Override
        public boolean onJsConfirm(WebView view, String url, String message, JsResult result) {
            return super.onJsConfirm(view, url, message, result);
        }

        @Override
        public boolean onJsPrompt(WebView view, String url, String message, String defaultValue,
                                  JsPromptResult result) {
            return super.onJsPrompt(view, url, message, defaultValue, result);
        }
    };

    /**
     * Its methods are exposed to page scripts as nativeApp; JsGetUserID and share first check
     * isTrustedPage.
     */
    private class JSInterface {

        @JavascriptInterface
        public void JsExitWebView() {
            finish();
        }

        /**
         * Returns the user ID as a string; it returns "" for an untrusted page, and also when no
         * user is signed in, after opening the login screen and closing this one.
         */
        @JavascriptInterface
        public String JsGetUserID() {
            AppLogger.log((Object) "JavascriptInterface-> JsGetUserID");
            if (!isTrustedPage()) {
                return "";
            }
            UserInfo userInfo = UserInfoManger.getInstance().getUserInfo();
            if (userInfo == null) {
                startActivity(new Intent(WebviewActivity.this, LoginActivity.class));
                finish();
                return "";
            }
            return userInfo.getId() + "";
        }

        /**
         * Does nothing for an untrusted page; otherwise the popup gets the flag "share" and the
         * page's two flags as passed.
         */
        @JavascriptInterface
        public void share(final String imgUrl, final String title, final String content, final String url,final String flag1,final String flag2) {
            if (!isTrustedPage()) {
                return;
            }
            LogUtil.log("tester",flag1+" ---- "+flag2);
            // The bridge is called on the WebView's own thread; the popup is built on the UI thread.
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    UmengShareUtils umengShareUtils = new UmengShareUtils(WebviewActivity.this, url, imgUrl, title, content, "share",flag1,flag2);
                    umengShareUtils.showAtLocation(WebviewActivity.this.getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
                }
            });
        }
    }


    /**
     * Analytics session tracking is paused and resumed together with the activity, so the two
     * calls stay paired.
     */
    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
    }
}

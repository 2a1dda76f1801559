/*
 * Shows a web page in a WebView, reached through the route /app/webview. onCreate reads intent
 * extras for the title, the URL and the login rules, and may send the user to the login screen
 * instead. It then appends userID, token and airTicket query parameters, stores the host of the
 * final URL in trustedHost, loads the URL and configures the WebView. The WebViewClient records
 * each new page's host, toggles the loading overlay and routes every link itself: share and
 * order-list commands, other schemes to outside apps, and http or https back into the same
 * WebView. The nativeApp JavaScript bridge gives out the user id and opens sharing only while the
 * current page's host equals trustedHost.
 */
package com.torvenor.travel.base;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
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
import com.torvenor.travel.Ruler;
import com.torvenor.travel.entity.UserInfo;
import com.torvenor.travel.ui.activity.LoginActivity;
import com.torvenor.travel.ui.activity.MainActivity;
import com.torvenor.travel.utils.LogUtil;
import com.torvenor.travel.utils.UmengShareUtils;
import com.torvenor.travel.utils.UserInfoManger;

import unnamed.AppLogger;
import com.umeng.analytics.MobclickAgent;
import com.alibaba.android.arouter.facade.annotation.Route;

@Route(path = "/app/webview")
public class BaseWebviewActivity extends BaseActivity {
    @BindView(R.id.topbar)
    QMUITopBar topbar;
    @BindView(R.id.webView)
    WebView webView;

    private WebChromeClient chromeClient = new WebChromeClient() {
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
        public boolean onJsPrompt(WebView view, String url, String message, String defaultValue, JsPromptResult result) {
            return super.onJsPrompt(view, url, message, defaultValue, result);
        }

        public void openFileChooser(ValueCallback<Uri> uploadMsg) {

        }

        public void openFileChooser(ValueCallback uploadMsg, String acceptType) {

        }


        @Override
        public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, FileChooserParams fileChooserParams) {
            return true;
        }

        public void openFileChooser(ValueCallback<Uri> uploadMsg, String acceptType, String capture) {
        }
    };

    /**
     * Final page URL, after onCreate has appended its query parameters.
     */
    private String url;
    private String flag = "1";//为 "1" 时未登录则跳转登录页

    private WebViewClient client = new WebViewClient() {

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            hideLoading();
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
            // Records the host of each page as it starts, so the bridge's check follows the page
            // now loading rather than the first URL.
            pageHost = url == null ? null : Uri.parse(url).getHost();
            // Paired with hideLoading in onPageFinished, so the overlay covers each page load.
            showLoading();
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // A tel: or mailto: link has no query; asking it for one throws.
            if (Uri.parse(url).isHierarchical() && "1".equals(Uri.parse(url).getQueryParameter("type"))){
                //分享会走这里
                String imgUrl = Uri.parse(url).getQueryParameter("imgUrl");
                // A type=1 link opens the share popup instead of navigating; the link's url,
                // imgUrl, title, content and flag query values feed UmengShareUtils, and this
                // local flag hides the activity's flag field.
                String url2 = Uri.parse(url).getQueryParameter("url");
                String title = Uri.parse(url).getQueryParameter("title");
                String content = Uri.parse(url).getQueryParameter("content");
                String flag = Uri.parse(url).getQueryParameter("flag");
                UmengShareUtils umengShareUtils = new UmengShareUtils(BaseWebviewActivity.this, url2 ,imgUrl,title , content,flag,"","");
                umengShareUtils.showAtLocation(BaseWebviewActivity.this.getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);

            }else if (Uri.parse(url).isHierarchical() && "2".equals(Uri.parse(url).getQueryParameter("type"))){
                //跳转到订单列表
                Intent intent = new Intent(BaseWebviewActivity.this,MainActivity.class);
                // CLEAR_TOP brings back a MainActivity already in the task and closes the
                // activities above it, and this page also finishes; 4 is passed under
                // ORDER_LIST_KEY.
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intent.putExtra(TravelAppConfig.ORDER_LIST_KEY,4);
                startActivity(intent);
                finish();
            }else if (!"http".equalsIgnoreCase(Uri.parse(url).getScheme()) && !"https".equalsIgnoreCase(Uri.parse(url).getScheme())){
                try {
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                } catch (ActivityNotFoundException e) {
                    AppLogger.debug((Object) "no handler for link scheme");
                }
            }else{
                view.loadUrl(url);// 使用当前WebView处理跳转
            }
            // Returning true for every URL means the WebView never navigates on its own; each load
            // happens through the loadUrl call above.
            return true;//返回true
        }

        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            super.onReceivedError(view, errorCode, description, failingUrl);
            // On a load error, the failed page is replaced by Ruler.WebPage's placeholder.
            Ruler.WebPage.loadPlaceholder(view);
        }
    };

    /**
     * Host of the URL loaded in onCreate; null when that URL is null.
     */
    private String trustedHost;
    /**
     * Written by onPageStarted on the UI thread and read by bridge methods on the WebView's bridge
     * thread; volatile makes the latest page host visible to those reads.
     */
    private volatile String pageHost;

    private boolean isTrustedPage() {
        // False when no host was recorded; otherwise true only for an exact, case-sensitive string
        // match, so a subdomain or a page on another host fails.
        return trustedHost != null && trustedHost.equals(pageHost);
    }

    private boolean isAnonymous() {
        // Only the exact string "1" in the anonymous extra skips the login and userID steps.
        return "1".equals(getIntent().getStringExtra("anonymous"));
    }


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.base_webview);
        ButterKnife.bind(this);
        topbar.addLeftBackImageButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // A non-empty title extra shows the top bar with that title; otherwise the bar is hidden.
        if (! TextUtils.isEmpty(getIntent().getStringExtra("title"))){
            topbar.setTitle(getIntent().getStringExtra("title"));
            topbar.setVisibility(View.VISIBLE);
        }else {
            topbar.setVisibility(View.GONE);
        }

        topbar.setBackground(getDrawable(R.drawable.app_style_color));

        url = getIntent().getStringExtra("url");
        AppLogger.info("url:%s",url);

        // An empty or missing flag extra keeps the default "1".
        if(!TextUtils.isEmpty(getIntent().getStringExtra("flag"))){
            flag = getIntent().getStringExtra("flag");
        }

        //anonymous!=1的时候都是需要登录的 --> user_id /token
        if( ! isAnonymous() ) {

            // A non-empty noUserId extra skips both the login check and the userID parameter.
            if (!TextUtils.isEmpty(getIntent().getStringExtra("noUserId"))){
                //do nothing

            }else{
                //需要拼接userId
                if (UserInfoManger.getInstance().getUserInfo() == null) {
                    // With no logged-in user, only flag "1" sends the user to log in; any other
                    // flag continues and appends whatever getUserId returns.
                    if (flag.equals("1")){
                        startActivity(new Intent(this, LoginActivity.class));
                        finish();
                        // Returning here stops onCreate, so the page is never loaded.
                        return;
                    }
                }
                // Parameters are appended as given, without encoding: "?" before the first and "&"
                // after. For example, a URL ending in /trip with user 42 becomes /trip?userID=42.
                // The url extra must be set here, or contains throws.
                if (url.contains("?")) {
                    url = url +"&"+ "userID=" + UserInfoManger.getInstance().getUserId();
                }else{
                    url = url +"?"+ "userID=" + UserInfoManger.getInstance().getUserId();
                }
            }

        }

        // Only the presence of a token extra matters: it always requires a logged-in user,
        // regardless of flag or anonymous, and the appended token comes from the stored user info.
        if(!TextUtils.isEmpty(getIntent().getStringExtra("token"))){
            if (UserInfoManger.getInstance().getUserInfo() == null) {
                startActivity(new Intent(this,LoginActivity.class));
                finish();
                return;
            }else{
                if (!url.contains("?")){
                    url = url + "?" + "token=" + UserInfoManger.getInstance().getUserInfo().getToken();
                }else{
                    url = url + "&" + "token=" + UserInfoManger.getInstance().getUserInfo().getToken();
                }
            }
        }

        // airTicket is appended whenever it is present, with no login requirement; for example,
        // /trip?userID=42 with airTicket T1 gives /trip?userID=42&airTicket=T1.
        if (! TextUtils.isEmpty(getIntent().getStringExtra("airTicket"))){
            if (!url.contains("?")){
                url = url + "?" + "airTicket=" + getIntent().getStringExtra("airTicket");
            }else {
                url = url + "&" + "airTicket=" + getIntent().getStringExtra("airTicket");
            }
        }
        AppLogger.debug("webView.loadUrl:%s", url);
        // Taken from the final URL. pageHost starts equal, so bridge calls made before the first
        // onPageStarted pass the host check.
        trustedHost = url == null ? null : Uri.parse(url).getHost();
        pageHost = trustedHost;
        webView.loadUrl(url);

        configureWebView();

    }

    private void configureWebView() {
        WebSettings s = webView.getSettings();
        // JavaScript must be on for the page scripts and the nativeApp bridge to work.
        s.setJavaScriptEnabled(true);
        s.setJavaScriptCanOpenWindowsAutomatically(true);
        s.setAllowFileAccess(true);
        s.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
        s.setSupportZoom(true);
        s.setBuiltInZoomControls(true);
        s.setUseWideViewPort(true);
        s.setSupportMultipleWindows(true);
        s.setAppCacheEnabled(true);
        s.setDomStorageEnabled(true);
        s.setGeolocationEnabled(true);
        s.setBlockNetworkImage(false);
        s.setAppCacheMaxSize(Long.MAX_VALUE);
        // Exposes JSInterface to page scripts as the global object nativeApp.
        webView.addJavascriptInterface(new JSInterface(), "nativeApp");

        //5.0以上开启混合模式加载
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // setMixedContentMode exists only from API 21, hence the version check; compatibility
            // mode lets https pages load some http content.
            s.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }
        String ua = webView.getSettings().getUserAgentString();
        // Appends " appwebview" to the default user agent, so pages can tell they run inside this
        // app.
        webView.getSettings().setUserAgentString(ua + " appwebview");

        s.setPluginState(WebSettings.PluginState.ON_DEMAND);
        s.setCacheMode(WebSettings.LOAD_NO_CACHE);//关闭webview中缓存
        // Installs the clients that drive the loading overlay, the link routing and the error
        // placeholder.
        webView.setWebViewClient(client);
        webView.setWebChromeClient(chromeClient);

    }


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

    private boolean isThemeApplied(){
        return false;
    }

    private class JSInterface {
        @JavascriptInterface
        public String JsGetUserID() {
            AppLogger.debug((Object) "JavascriptInterface-> JsGetUserID");
            // A page whose host differs from trustedHost gets an empty string instead of the id.
            if (!isTrustedPage()) {
                return "";
            }
            UserInfo user = UserInfoManger.getInstance().getUserInfo();
            // With no logged-in user, the login screen replaces this page and the script gets an
            // empty string.
            if (user == null) {
                startActivity(new Intent(BaseWebviewActivity.this, LoginActivity.class));
                finish();
                return "";
            }
            // The id is returned as text through string concatenation.
            return "" + (user.getId());
        }

        @JavascriptInterface
        public void JsExitWebView() {
            finish();
        }

        @JavascriptInterface
        public void share(final String imgUrl, final String title, final String content, final String url, final String extraOne, final String extraTwo) {
            // Pages whose host differs are ignored without any feedback.
            if (!isTrustedPage()) {
                return;
            }
            LogUtil.debug("jdoe",extraOne + " ---- " + extraTwo);
            // The bridge is called on the WebView's own thread; the popup is built on the UI thread.
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    UmengShareUtils umengShareUtils = new UmengShareUtils(BaseWebviewActivity.this, url ,imgUrl,title , content,"share",extraOne,extraTwo);
                    umengShareUtils.showAtLocation(BaseWebviewActivity.this.getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
                }
            });
        }

    }
}

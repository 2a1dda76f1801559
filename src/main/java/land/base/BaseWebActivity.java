/*
 * Activity that shows a web page. It reads url and title from the launching intent, shows the
 * loading dialog, and loads the page in the injected WebView with JavaScript enabled. Its client
 * keeps link navigation inside the WebView. The loading state is cleared when a page finishes,
 * when an error is reported, or when an SSL error cancels the load.
 */
package land.base;

import android.content.Intent;
import android.net.http.SslError;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.webkit.SslErrorHandler;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.torvenor.travel.R;

import unnamed.AppLogger;
import unnamed.FindView;

public class BaseWebActivity extends BaseTitleBarActivity {


    private String title="";
    @FindView(id = R.id.web_view)
    public WebView webView;
    @Override
    protected String getTitleText() {
        return title;
    }

    @Override
    protected void onRightClick() {

    }

    @Override
    protected int getRightVisibility() {

        return View.GONE;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {

        // Read before super.onCreate because BaseTitleBarActivity.onCreate calls updateTitleBar,
        // which shows getTitleText; a missing extra gives null.
        title=getIntent().getStringExtra("title");

        super.onCreate(savedInstanceState);

        Intent intent=getIntent();

        String url=intent.getStringExtra("url");

        title=intent.getStringExtra("title");

        // webView is injected during super.onCreate, so it can only be used after that call.
        WebSettings webSettings = webView.getSettings();

        webView.setWebViewClient(new WebViewClient(){

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {

                // Loads the link in this WebView and returns true so no other app handles it.
                view.loadUrl(url);

                AppLogger.log("loadUrl %s",url);
                return true;
            }

            @Override
            public void onPageFinished(WebView view, String url) {

                setLoading(false);
            }

            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                super.onReceivedError(view, request, error);
                setLoading(false);
            }

            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {

                // cancel stops the load instead of proceeding past the certificate error.
                handler.cancel();
                setLoading(false);
            }
        });

        webSettings.setJavaScriptEnabled(true);
        // Set before loadUrl so the dialog stays up until onPageFinished or an error clears it.
        setLoading(true);

        webView.loadUrl(url);

    }

    @Override
    protected int getLayoutId() {
        return R.layout.land_activity_base_web;
    }
}

package com.torvenor.travel.ui.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.qmuiteam.qmui.widget.QMUITopBar;
import com.torvenor.travel.R;
import com.torvenor.travel.base.BaseActivity;
import com.torvenor.travel.utils.FastClickUtil;

import java.util.HashMap;
import java.util.Set;

public class PaymentWebActivity extends BaseActivity {

    @BindView(R.id.webview)
    WebView webview;
    @BindView(R.id.topbar)
    QMUITopBar topbar;

    @SuppressLint("SetJavaScriptEnabled")
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_payment_web);
        // This must follow setContentView, because binding looks up the webview and topbar in the
        // inflated layout.
        ButterKnife.bind(this);

        topbar.addLeftBackImageButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        topbar.setTitle("订单支付");
        topbar.setBackgroundResource(R.drawable.app_style_color);
        webview.getSettings().setJavaScriptEnabled(true);//进行js启用,这样才可以与js交互
        webview.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_NEVER_ALLOW);//不加载https下带有的http链接
        String webHtml = getIntent().getStringExtra("web_html");
        // The HTML is passed inline rather than fetched, so the page shown comes entirely from the
        // web_html extra.
        webview.loadDataWithBaseURL(null, webHtml, "text/html", "UTF-8", null);

        // Navigations started by the loaded page go through this client.
        webview.setWebViewClient(new WebViewClient() {

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                Uri uri = Uri.parse(url);
                // 页面通过 js://webview?... 回调 Android
                if (uri.getScheme().equals("js")) {
                    if (uri.getAuthority().equals("webview")) {
                        System.out.println("js调用了Android的方法");
                        HashMap<String, String> params = new HashMap<>();
                        Set<String> collection = uri.getQueryParameterNames();
                        System.out.println(collection.toString());
                        for (String name : collection) {
                            params.put(name, uri.getQueryParameter(name));
                        }

                        String code = params.get("code");

                        // Only code 0000 leaves the page. Any other code is still consumed by the
                        // return below, so the WebView stays where it is.
                        if (code.equals("0000")) { //返回主页并打开订单列表

                            Intent intent = new Intent(PaymentWebActivity.this, MainActivity.class);
                            // CLEAR_TOP removes the activities above an existing MainActivity in
                            // the task. orderListKey 1 is handed to MainActivity along with it.
                            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            intent.putExtra("orderListKey", 1);
                            startActivity(intent);
                            finish();
                        }

                    }

                    // Returning true for every js-scheme URL, whatever its authority, keeps the
                    // WebView from trying to load it.
                    return true;
                }
                // Other URLs are loaded in this same WebView rather than being handed to another
                // app.
                view.loadUrl(url);
                return super.shouldOverrideUrlLoading(view, url);
            }
        });

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // When FastClickUtil.isFastClick() reports true, the back press is swallowed and a toast
        // asks for another press. Otherwise the back key opens MainActivity and finishes this
        // screen.
        if (keyCode == KeyEvent.KEYCODE_BACK && FastClickUtil.isFastClick()) {
            Toast.makeText(this,"再次点击退出支付!",Toast.LENGTH_SHORT).show();
            return true;
        } else if (keyCode == KeyEvent.KEYCODE_BACK) {
            Intent intent = new Intent(PaymentWebActivity.this, MainActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
            finish();
        }
        // Keys other than back, and a back press after the redirect above, fall through to the
        // default handling.
        return super.onKeyDown(keyCode, event);
    }
}

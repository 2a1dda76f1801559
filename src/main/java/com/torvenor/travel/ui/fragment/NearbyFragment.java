/*
 * Shows a web page inside a tab. onCreateView builds a WebView in code with JavaScript and DOM
 * storage turned on. onViewCreated attaches a new NearbyPresenter and asks it to load. The
 * presenter answers through showNearbyPage with an address or through showNearbyMessage with a
 * text. onDestroyView detaches the presenter and destroys the WebView, so a later reply finds no
 * view to draw into.
 */
package com.torvenor.travel.ui.fragment;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Toast;

import com.torvenor.travel.base.BaseFragment;
import com.torvenor.travel.contract.NearContract;
import com.torvenor.travel.presenter.NearbyPresenter;

/**
 * Main screen tab 1 ("nearby"): a web page whose address the NearbyPresenter asks the server for.
 */
public class NearbyFragment extends BaseFragment implements NearContract.View {

    private WebView mWebView;
    private NearbyPresenter mPresenter;

    /**
     * The title only goes into the arguments under the key "title"; nothing in this class reads it
     * back.
     */
    public static NearbyFragment newInstance(String title) {
        NearbyFragment fragment = new NearbyFragment();
        Bundle bundle = new Bundle();
        bundle.putString("title", title);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The WebView is the whole view, built on the host activity, so no layout resource is
        // inflated.
        mWebView = new WebView(getActivity());
        WebSettings settings = mWebView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        // Links open inside the tab rather than in a browser.
        mWebView.setWebViewClient(new WebViewClient());
        return mWebView;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // A fresh presenter is made for each view and attached before loadNearby, so its reply has
        // a view to reach.
        mPresenter = new NearbyPresenter();
        mPresenter.attachView(this);
        mPresenter.loadNearby();
    }

    /**
     * The presenter hands the page address here when the request succeeds.
     */
    @Override
    public void showNearbyPage(String url) {
        // mWebView is null once onDestroyView has run, so a reply that arrives then is dropped; a
        // null address loads nothing.
        if (mWebView != null && url != null) {
            mWebView.loadUrl(url);
        }
    }

    @Override
    public void showNearbyMessage(String message) {
        // getActivity is null after the fragment is detached, and the toast is skipped then.
        if (getActivity() != null) {
            Toast.makeText(getActivity(), message, Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onDestroyView() {
        // The presenter is detached first. The WebView is then destroyed and set to null so
        // showNearbyPage skips it.
        if (mPresenter != null) {
            mPresenter.detachView();
        }
        if (mWebView != null) {
            mWebView.destroy();
            mWebView = null;
        }
        super.onDestroyView();
    }
}

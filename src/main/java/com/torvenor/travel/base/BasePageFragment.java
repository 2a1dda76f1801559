package com.torvenor.travel.base;

import android.app.ProgressDialog;
import android.content.Context;
import android.support.v4.app.Fragment;

/**
 * Base of the main tab pages. onLazyLoad runs once, the first time the page is resumed while
 * visible to the user (after setUserVisibleHint(true) inside a pager, or when shown after being
 * hidden). showLoading/hideLoading show a loading dialog; onRequestFinished hides it.
 */
public abstract class BasePageFragment extends Fragment implements IBaseView {

    protected Context mContext;

    private boolean lazyLoaded;
    private ProgressDialog loadingDialog;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mContext = context;
    }

    /**
     * The activity holding this page, or the attached context when there is none.
     */
    public Context getHostContext() {
        return getActivity() != null ? getActivity() : mContext;
    }

    public Context getFragmentContext() {
        return getContext();
    }

    @Override
    public void onResume() {
        super.onResume();
        tryLazyLoad();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            tryLazyLoad();
        } else if (isResumed()) {
            onHideReady();
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (hidden) {
            onHideReady();
        } else {
            tryLazyLoad();
        }
    }

    private void tryLazyLoad() {
        if (lazyLoaded || !isResumed() || isHidden() || !getUserVisibleHint()) {
            return;
        }
        lazyLoaded = true;
        onLazyLoad();
    }

    /**
     * Loads the page's data the first time it is seen.
     */
    public void onLazyLoad() {
    }

    /**
     * Called when the page stops being visible.
     */
    public void onHideReady() {
    }

    /**
     * Called when a request of the page has ended, with or without success.
     */
    public void onRequestFinished() {
        hideLoading();
    }

    @Override
    public void showLoading() {
        if (loadingDialog == null) {
            loadingDialog = new ProgressDialog(getHostContext());
            loadingDialog.setMessage("加载中...");
            loadingDialog.setCancelable(false);
        }
        loadingDialog.show();
    }

    @Override
    public void hideLoading() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
        onHideLoading();
    }

    /**
     * Called after the loading dialog is hidden.
     */
    public void onHideLoading() {
    }

    @Override
    public void onDestroyView() {
        if (loadingDialog != null) {
            loadingDialog.dismiss();
            loadingDialog = null;
        }
        super.onDestroyView();
    }
}

/*
 * Base fragment that inflates the subclass layout, keeps it as the root view, injects annotated
 * views from it and then hands it to initView.
 */
package land.base;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import unnamed.AppLogger;
import unnamed.ViewInjector;

/**
 * Fragment 基类
 */
public abstract class BaseFragment2 extends Fragment {

    private View rootView;

    public View getRootView() {
        return rootView;
    }



    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        // attachToRoot is false because the framework attaches the view this method returns.
        rootView = inflater.inflate(getLayoutId(), container, false);

        // Runs before initView, so subclasses can use injected fields there; getRootView returns
        // null until this method has run.
        ViewInjector.injectWithRoot(BaseFragment2.class, this, rootView);

        initView(rootView);

        AppLogger.logObject(this);

        return rootView;
    }


    /**
     * 初始化View
     */
    protected abstract void initView(View view);

    protected abstract int getLayoutId();

}

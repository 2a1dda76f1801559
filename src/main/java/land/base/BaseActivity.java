/*
 * Base activity that registers with the tracker before the framework's onCreate, sets the layout
 * given by getLayoutId, injects annotated views, and unregisters after onDestroy.
 */
package land.base;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;

import unnamed.ActivityTracker;
import unnamed.ViewInjector;

/**
 * Activity基类
 */
public abstract class BaseActivity extends AppCompatActivity {

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {

        ActivityTracker.onCreated(this);
        super.onCreate(savedInstanceState);

        int layout_id = getLayoutId();

        this.setContentView(layout_id);

        // Must follow setContentView so the views to inject already exist.
        ViewInjector.inject(BaseActivity.class, this);

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ActivityTracker.onDestroyed(this);
    }

    protected abstract int getLayoutId();

}

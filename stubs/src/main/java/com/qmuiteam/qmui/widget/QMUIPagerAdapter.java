// Stand-in for QMUI 1.x com.qmuiteam.qmui.widget.QMUIPagerAdapter: a PagerAdapter whose pages are built by
// hydrate, added by populate and removed by destroy.
package com.qmuiteam.qmui.widget;

import android.support.annotation.NonNull;
import android.support.v4.view.PagerAdapter;
import android.view.ViewGroup;

public abstract class QMUIPagerAdapter extends PagerAdapter {

    protected abstract Object hydrate(ViewGroup container, int position);

    protected abstract void populate(ViewGroup container, Object item, int position);

    protected abstract void destroy(ViewGroup container, int position, Object object);

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        Object item = hydrate(container, position);
        populate(container, item, position);
        return item;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        destroy(container, position, object);
    }
}

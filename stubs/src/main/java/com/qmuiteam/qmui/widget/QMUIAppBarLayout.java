// Stand-in for QMUI 1.x com.qmuiteam.qmui.widget.QMUIAppBarLayout: the design library's AppBarLayout, as QMUI
// subclasses it for its collapsing top bar.
package com.qmuiteam.qmui.widget;

import android.content.Context;
import android.support.design.widget.AppBarLayout;
import android.util.AttributeSet;

public class QMUIAppBarLayout extends AppBarLayout {

    public QMUIAppBarLayout(Context context) {
        super(context);
    }

    public QMUIAppBarLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}

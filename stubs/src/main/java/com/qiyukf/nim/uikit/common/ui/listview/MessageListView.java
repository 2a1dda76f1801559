// Stand-in for the QiYu/NIM customer-service SDK MessageListView: the list of a conversation's messages.
package com.qiyukf.nim.uikit.common.ui.listview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

public class MessageListView extends ListView {

    public MessageListView(Context context) {
        super(context);
    }

    public MessageListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** True when the last item is fully shown (or there is none). */
    public boolean isLastItemVisible() {
        int count = getAdapter() == null ? 0 : getAdapter().getCount();
        if (count == 0 || getChildCount() == 0) {
            return true;
        }
        return getLastVisiblePosition() >= count - 1 && getChildAt(getChildCount() - 1).getBottom() <= getHeight();
    }
}

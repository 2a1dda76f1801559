/*
 * Holds a context, an anchor view, a list view and a handler for the list's context, plus a task
 * that makes unreadTipsView visible when it runs.
 */
package unnamed;

import android.content.Context;
import android.os.Handler;
import android.view.View;

import com.qiyukf.nim.uikit.common.ui.listview.MessageListView;

public final class MessageTipsView {

    private Context context;
    private Handler handler;
    private View anchorView, unreadTipsView;
    private MessageListView listView;

    private int pendingCount = 0;
    private Runnable showTipsTask = new Runnable() {
        @Override
        public final void run() {
            unreadTipsView.setVisibility(View.VISIBLE);
        }
    };

    public MessageTipsView(Context context, View anchorView, MessageListView listView) {
        this.context = context;
        this.anchorView = anchorView;
        this.listView = listView;
        handler = HandlerUtils.getHandler(listView.getContext());
    }
}

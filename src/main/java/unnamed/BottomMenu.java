/*
 * Builds one clickable TextView per menu item inside the given container and reports each tap to
 * the listener. The UI customization and evaluator are read only while setItems builds the views,
 * so they should be set before it. The listener is read at tap time, so it may be set later.
 * Without a container, setItems only stores the list.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.qiyukf.unicorn.R;
import com.qiyukf.unicorn.api.UICustomization;
import com.qiyukf.unicorn.ui.evaluate.SessionEvaluator;

import java.util.ArrayList;
import java.util.List;

/**
 * The row of actions under the session (evaluate, request staff, close, entrances), drawn into the
 * container the hosting screen gives; a menu without container shows nothing.
 */
public final class BottomMenu {

    public interface Listener {
        void onItemClick(BottomMenuItem item);
    }

    private final ViewGroup container;
    private UICustomization uiConfig;
    private SessionEvaluator evaluator;
    private Listener listener;
    /**
     * Starts empty so getItems never returns null before setItems; setItems keeps the caller's
     * list reference as it is.
     */
    private List<BottomMenuItem> items = new ArrayList<>();

    public BottomMenu(ViewGroup container) {
        this.container = container;
    }

    public void setUiConfig(UICustomization uiConfig) {
        this.uiConfig = uiConfig;
    }

    public void setEvaluator(SessionEvaluator evaluator) {
        this.evaluator = evaluator;
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    public List<BottomMenuItem> getItems() {
        return items;
    }

    public void setItems(List<BottomMenuItem> items) {
        this.items = items;
        if (container == null) {
            return;
        }
        // Clears earlier rows so repeated setItems calls do not stack duplicate views.
        container.removeAllViews();
        for (final BottomMenuItem item : items) {
            TextView view = new TextView(container.getContext());
            int padding = (int) container.getResources().getDimension(R.dimen.ysf_item_padding);
            view.setPadding(padding, padding, padding, padding);
            view.setText(labelOf(item));
            // A colour of 0 counts as unset and leaves the TextView's default colour.
            if (uiConfig != null && uiConfig.textColor != 0) {
                view.setTextColor(uiConfig.textColor);
            }
            // An evaluate item also needs the evaluator to report enabled; with no evaluator only
            // the item's own flag counts. Example: an EVALUATE item that is enabled, with
            // evaluator.isEnabled() false, gives a disabled view.
            boolean enabled = item.isEnabled()
                    && (item.getType() != BottomMenuItem.Type.EVALUATE || evaluator == null || evaluator.isEnabled());
            view.setEnabled(enabled);
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.onItemClick(item);
                    }
                }
            });
            container.addView(view);
        }
    }

    /**
     * Only ENTRANCE items take their text from the item's title; every other type has a fixed
     * label, and CONTACT falls to the default branch.
     */
    private String labelOf(BottomMenuItem item) {
        switch (item.getType()) {
            case ENTRANCE:
                return item.getTitle();
            case EVALUATE:
                return "评价";
            case REQUEST_STAFF:
                return "转人工";
            case CLOSE_SESSION:
                return "结束会话";
            default:
                return "联系客服";
        }
    }
}

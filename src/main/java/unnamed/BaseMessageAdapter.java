/*
 * Feeds a ListView from a list of items. The config picks each row's view type and holder and
 * binds the item into it. The list is kept by reference and read on every call, so changes to it
 * show after the adapter is notified.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.qiyukf.nim.uikit.session.viewholder.MsgViewHolderBase;

import java.util.List;

/**
 * A list adapter whose rows are message holders chosen by its config.
 */
public class BaseMessageAdapter<T> extends BaseAdapter {

    protected final Context context;
    private final List<T> items;
    private final AdapterConfig<T> config;

    public BaseMessageAdapter(Context context, List<T> items, AdapterConfig<T> config) {
        this.context = context;
        this.items = items;
        this.config = config;
    }

    public List<T> getItems() {
        return items;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public T getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are positions, so they shift when items are inserted or removed.
        return position;
    }

    @Override
    public int getViewTypeCount() {
        // ListView requires every value that getViewType returns to lie between 0 and this count
        // minus one.
        return config.getViewTypeCount();
    }

    @Override
    public int getItemViewType(int position) {
        return config.getViewType(getItem(position));
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        T item = getItem(position);
        MsgViewHolderBase holder;
        View view;
        // A recycled row is reused only when its tag is a message holder; otherwise the config
        // creates a holder for this item, and that holder builds the row view.
        if (convertView != null && convertView.getTag() instanceof MsgViewHolderBase) {
            view = convertView;
            holder = (MsgViewHolderBase) convertView.getTag();
        } else {
            holder = config.createViewHolder(item);
            view = holder.getView(context, parent);
        }
        // New and recycled rows are both bound before the hook runs.
        config.bindViewHolder(holder, item);
        onItemBound(position);
        return view;
    }

    /** Called after each row is bound. */
    protected void onItemBound(int position) {
    }
}

package unnamed;

import com.qiyukf.nim.uikit.session.viewholder.MsgViewHolderBase;

/**
 * Tells a message adapter which row holder each item gets and binds the item into it.
 */
public interface AdapterConfig<T> {
    int getViewTypeCount();

    int getViewType(T item);

    MsgViewHolderBase createViewHolder(T item);

    void bindViewHolder(MsgViewHolderBase holder, T item);
}

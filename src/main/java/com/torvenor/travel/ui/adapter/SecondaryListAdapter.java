/*
 * Flattens a list of groups into RecyclerView positions: one row per group, followed by its sub
 * items while that group is expanded. mExpanded holds one flag per group at the same index as
 * mDataTrees. locate walks both lists to map a position back to a group index and a sub index, and
 * getItemCount sums the same walk. Clicking a group row flips its flag and notifies only the
 * inserted or removed range. updateData must be the way data changes, since it is what rebuilds
 * the flags.
 */
package com.torvenor.travel.ui.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * Two-level RecyclerView adapter: a row per group, and under an expanded group a row per sub item.
 * Touching a group row expands or folds it. Subclasses make and bind the two kinds of rows.
 */
public abstract class SecondaryListAdapter<GroupItem, SubItem, GVH extends RecyclerView.ViewHolder, SVH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private static final int TYPE_GROUP = 0;
    private static final int TYPE_SUB = 1;

    /**
     * Held by reference, not copied. Adding or removing groups without updateData leaves mExpanded
     * a different length and breaks locate.
     */
    private List<DataTree<GroupItem, SubItem>> mDataTrees = new ArrayList<>();
    /**
     * Parallel to mDataTrees; index g is true while group g shows its sub rows.
     */
    private List<Boolean> mExpanded = new ArrayList<>();

    public void updateData(List<DataTree<GroupItem, SubItem>> dataTrees) {
        // A null list becomes empty, giving zero rows.
        mDataTrees = dataTrees != null ? dataTrees : new ArrayList<DataTree<GroupItem, SubItem>>();
        // New data always starts with every group folded.
        mExpanded = new ArrayList<>();
        for (int i = 0; i < mDataTrees.size(); i++) {
            mExpanded.add(false);
        }
        notifyDataSetChanged();
    }

    public abstract RecyclerView.ViewHolder onCreateGroupViewHolder(ViewGroup parent);

    public abstract RecyclerView.ViewHolder onCreateSubViewHolder(ViewGroup parent);

    public abstract void onBindGroupViewHolder(RecyclerView.ViewHolder holder, int groupItemIndex);

    public abstract void onBindSubViewHolder(RecyclerView.ViewHolder holder, int groupItemIndex, int subItemIndex);

    /**
     * Called after a group row is bound, with whether the group is expanded.
     */
    public void bindGroupItem(Boolean isExpanded, GVH holder, int groupItemIndex) {
    }

    /**
     * Called after a sub row is bound.
     */
    public void bindSubItem(SVH holder, int groupItemIndex, int subItemIndex) {
    }

    /**
     * A group whose sub list is null counts as having no sub items.
     */
    private int subCount(int groupIndex) {
        List<SubItem> subs = mDataTrees.get(groupIndex).getSubItems();
        return subs == null ? 0 : subs.size();
    }

    /**
     * {group index, sub index (-1 for the group row)} of an adapter position.
     */
    private int[] locate(int position) {
        // Walks groups while subtracting rows. For example, with group 0 expanded with 2 subs and
        // group 1 folded, position 3 becomes 2 after group 0's row, then 0 after its two subs, and
        // returns {1, -1}.
        int pos = position;
        for (int g = 0; g < mDataTrees.size(); g++) {
            if (pos == 0) {
                return new int[]{g, -1};
            }
            pos--;
            if (mExpanded.get(g)) {
                int count = subCount(g);
                if (pos < count) {
                    return new int[]{g, pos};
                }
                pos -= count;
            }
        }
        // Reached only for a position at or past getItemCount.
        throw new IndexOutOfBoundsException("position " + position);
    }

    @Override
    public int getItemCount() {
        // Counts one row per group plus the sub rows of each expanded group; for example, three
        // groups with only group 1 expanded and holding 4 subs give 7.
        int count = mDataTrees.size();
        for (int g = 0; g < mDataTrees.size(); g++) {
            if (mExpanded.get(g)) {
                count += subCount(g);
            }
        }
        return count;
    }

    @Override
    public int getItemViewType(int position) {
        // Each call walks the groups from the start, so its cost grows with the number of groups.
        return locate(position)[1] < 0 ? TYPE_GROUP : TYPE_SUB;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return viewType == TYPE_GROUP ? onCreateGroupViewHolder(parent) : onCreateSubViewHolder(parent);
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
        int[] index = locate(position);
        final int groupIndex = index[0];
        if (index[1] < 0) {
            onBindGroupViewHolder(holder, groupIndex);
            // The unchecked casts hold only if the create methods return holders of type GVH and
            // SVH; otherwise the cast fails at run time.
            bindGroupItem(mExpanded.get(groupIndex), (GVH) holder, groupIndex);
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The position is read at click time, because earlier expansions above this
                    // row may have shifted it since binding.
                    toggle(groupIndex, holder.getAdapterPosition());
                }
            });
        } else {
            onBindSubViewHolder(holder, groupIndex, index[1]);
            bindSubItem((SVH) holder, groupIndex, index[1]);
        }
    }

    /**
     * The flag is flipped before any notify, so getItemCount already matches the new layout when
     * RecyclerView asks.
     */
    private void toggle(int groupIndex, int groupPosition) {
        boolean expand = !mExpanded.get(groupIndex);
        mExpanded.set(groupIndex, expand);
        int count = subCount(groupIndex);
        // With no current position the inserted or removed range cannot be placed, so everything
        // refreshes.
        if (groupPosition == RecyclerView.NO_POSITION) {
            notifyDataSetChanged();
        } else if (expand) {
            // Sub rows sit right after their group; for example, a group at 3 with 2 subs inserts
            // rows 4 and 5.
            notifyItemRangeInserted(groupPosition + 1, count);
            // Rebinding the group row lets bindGroupItem see the new expanded state.
            notifyItemChanged(groupPosition);
        } else {
            notifyItemRangeRemoved(groupPosition + 1, count);
            notifyItemChanged(groupPosition);
        }
    }

    /**
     * One group and its sub items.
     */
    public static class DataTree<K, V> {

        /**
         * The sub list may be null; subCount treats that as empty.
         */
        private final K groupItem;
        private final List<V> subItems;

        public DataTree(K groupItem, List<V> subItems) {
            this.groupItem = groupItem;
            this.subItems = subItems;
        }

        public K getGroupItem() {
            return groupItem;
        }

        public List<V> getSubItems() {
            return subItems;
        }
    }
}

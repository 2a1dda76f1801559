package com.torvenor.travel.view.mzbanner.holder;

/**
 * Makes a new holder for each banner page.
 */
public interface MZHolderCreator<VH extends MZViewHolder> {

    VH createViewHolder();

    default VH create() {
        return createViewHolder();
    }
}

package com.torvenor.travel.view.dropmenu.interfaces;

/**
 * Told the option chosen in a drop-down filter menu: the menu's index, the option's title (or a
 * typed "min-max" range) and the menu's title.
 */
public interface OnFilterDoneListener {

    void onFilterDone(int position, String positionTitle, String urlValue);
}

// Stand-in for com.yinglan.alphatabs OnTabChangedListner (the library's spelling): told which bottom tab was chosen.
package com.yinglan.alphatabs;

public interface OnTabChangedListner {
    void onTabSelected(int tabNum);
}

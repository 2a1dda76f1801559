/*
 * Holds one public int field, isVisible, starting at zero.
 */
package com.torvenor.travel.entity;

public class TabVisibleMsg {

    public TabVisibleMsg() {
        super();
    }

    public int isVisible = 0;
}

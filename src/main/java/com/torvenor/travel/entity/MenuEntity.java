/*
 * Pairs a title with an int id, both fixed at construction and exposed through getters.
 */
package com.torvenor.travel.entity;

public class MenuEntity {

    private String title;
    private int resId;

    public MenuEntity(String title, int resId) {
        this.title = title;
        this.resId = resId;
    }

    public String getTitle() {
        return title;
    }

    public int getResId() {
        return resId;
    }
}

/*
 * Pairs a menu name with an image URL string. Both are fixed by the constructor and read through
 * getters.
 */
package com.torvenor.travel.entity;

public class HomeMenuEntity {

    private String menuName;
    private String menuImgUrl;

    public HomeMenuEntity(String menuName, String menuImgUrl) {
        this.menuName = menuName;
        this.menuImgUrl = menuImgUrl;
    }

    public String getMenuName() {
        return menuName;
    }

    public String getMenuImgUrl() {
        return menuImgUrl;
    }
}

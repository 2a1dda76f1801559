/*
 * Carries a single name, written by its setter and read by no getter.
 */
package com.torvenor.travel.entity;

public class CityInfo {

    private String name;

    public void setName(String name) {
        this.name = name;
    }
}

/*
 * Holds one day entry as three strings, day, weekTime and price; the fields are package-private,
 * so code in the same package can also read and write them directly.
 */
package com.torvenor.travel.entity;

/**
 * 天数
 */

public class DayEntity {

    String day;
    String weekTime;
    String price;

    public String getDay() {
        return day;
    }

    public void setDay(String day) {
        this.day = day;
    }

    public String getWeekTime() {
        return weekTime;
    }

    public void setWeekTime(String weekTime) {
        this.weekTime = weekTime;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }
}

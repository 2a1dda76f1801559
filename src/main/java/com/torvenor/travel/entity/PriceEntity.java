/*
 * Holds a name, a price string and an int count, each with a getter and a setter.
 */
package com.torvenor.travel.entity;

public class PriceEntity {

    private String name;
    private String price;
    /**
     * The count defaults to 0 until set. Price and count stay separate, and nothing here
     * multiplies them.
     */
    private int num;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public int getNum() {
        return num;
    }

    public void setNum(int num) {
        this.num = num;
    }
}

/*
 * Public name and price strings, both null until assigned directly.
 */
package com.torvenor.travel.entity;

public class OrderDetailEntity {

    public String name;
    public String price;

}

/*
 * Serializable holder of a public order number and an int order type.
 */
package com.torvenor.travel.entity;

import java.io.Serializable;

public class OrderBaseEntity implements Serializable {

    public String orderNo;
    public int orderType;

}

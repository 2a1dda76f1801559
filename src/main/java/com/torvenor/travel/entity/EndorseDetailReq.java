/*
 * Request holder with a single TCOrderID string, null until set.
 */
package com.torvenor.travel.entity;

/**
 * 签转退
 */

public class EndorseDetailReq {
    String TCOrderID;

    public String getTCOrderID() {
        return TCOrderID;
    }

    public void setTCOrderID(String TCOrderID) {
        this.TCOrderID = TCOrderID;
    }
}

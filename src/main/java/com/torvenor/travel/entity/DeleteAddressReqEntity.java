/*
 * Wraps one id string, written through its only method, a setter.
 */
package com.torvenor.travel.entity;

public class DeleteAddressReqEntity {

    private String id;

    public void setId(String id) {
        this.id = id;
    }
}

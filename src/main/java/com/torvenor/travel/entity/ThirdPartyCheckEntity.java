/*
 * Request carrying only the third-party unionId to check. It is set-only.
 */
package com.torvenor.travel.entity;

public class ThirdPartyCheckEntity {

    private String unionId;

    public void setUnionId(String unionId) {
        this.unionId = unionId;
    }
}

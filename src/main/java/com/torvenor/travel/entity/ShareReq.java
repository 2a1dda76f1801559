/*
 * A plain request body of two strings, both null until their setters run.
 */
package com.torvenor.travel.entity;

public class ShareReq {

    private String type;//分享类型
    private String typeId;//类型id

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getTypeId() {
        return typeId;
    }

    public void setTypeId(String typeId) {
        this.typeId = typeId;
    }
}

/*
 * Holds one invoice title entry: an id, an int type, a title, a number string and an int flag.
 */
package com.torvenor.travel.entity;

public class InvoiceTitleRespEntity {

    private String id;
    private int type;
    private String title;
    private String num;
    private int isNormal;

    public String getId() {
        return id;
    }

    public int getType() {
        return type;
    }

    public String getTitle() {
        return title;
    }

    public String getNum() {
        return num;
    }

    public int getIsNormal() {
        return isNormal;
    }

    /**
     * This is the class's only setter, so isNormal is the one field a caller can change after the
     * object is filled.
     */
    public void setIsNormal(int isNormal) {
        this.isNormal = isNormal;
    }
}

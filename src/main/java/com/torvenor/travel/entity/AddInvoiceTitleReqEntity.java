/*
 * Plain data holder with four string fields: type, title, num and isNormal. Each field is written
 * by its own setter, and the class has no getters.
 */
package com.torvenor.travel.entity;

public class AddInvoiceTitleReqEntity {

    private String type;
    private String title;
    private String num;
    private String isNormal;

    public void setType(String type) {
        this.type = type;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setNum(String num) {
        this.num = num;
    }

    public void setIsNormal(String isNormal) {
        this.isNormal = isNormal;
    }
}

/*
 * Selectable option used by the V3 filter helper: the id, title, checked flag, numeric category
 * type and free value, plus extras from Params such as the airport side flags.
 * SelectorDataHelperV3 reads the checked flag to decide which titles or ids go into the query
 * filter.
 */
package com.torvenor.travel.flight.fliter.model;

import unnamed.Params;

public class SelectorItemV3 extends Params {
    private String id;
    private String title;
    private boolean checked;
    private int type;
    private String value;

    public SelectorItemV3(){}
    /**
     * Sets only id, title and type. The item starts unchecked and value stays null.
     */
    public SelectorItemV3(String id,String title,int type){
        this.id = id;
        this.title = title;
        this.type = type;
    }
    public String getId() {
        return id;
    }
    public void setId(String id) {
        this.id = id;
    }
    public String getTitle() {
        return title;
    }
    public void setTitle(String title) {
        this.title = title;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }
}

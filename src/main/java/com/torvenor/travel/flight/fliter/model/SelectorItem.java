/*
 * Plain selectable option: id, title, checked flag, numeric type and a free value, with the extras
 * inherited from Params. It has no constructor of its own, so a new instance starts unchecked with
 * type 0 and null strings.
 */
package com.torvenor.travel.flight.fliter.model;

import unnamed.Params;

public class SelectorItem extends Params {
    private String id;
    private String title;
    /**
     * Toggled by the UI. Nothing here enforces single or multiple selection.
     */
    private boolean checked;
    private int type;
    private String value;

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

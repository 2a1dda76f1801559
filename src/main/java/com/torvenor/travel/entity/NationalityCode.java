/*
 * Serializable pair of a nationality display text and its code, both stored and read through plain
 * accessors and null until set.
 */
package com.torvenor.travel.entity;

import java.io.Serializable;

/**
 * 国籍代码
 */
public class NationalityCode implements Serializable {

    private String nationalityText;
    private String code;

    public String getNationalityText() {
        return nationalityText;
    }

    public void setNationalityText(String nationalityText) {
        this.nationalityText = nationalityText;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }
}

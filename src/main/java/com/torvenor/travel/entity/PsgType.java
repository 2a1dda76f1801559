/*
 * Names three passenger kinds, each paired with a display text and a string code: adult is "0",
 * child "1" and baby "2".
 */
package com.torvenor.travel.entity;

public enum PsgType {
    adult("成人","0"),
    child("儿童","1"),
    baby("婴儿","2");

    private String psgTypeText;
    /**
     * The code is a String, not an int, so compare it with equals.
     */
    private String psgType;

    PsgType(String psgTypeText, String psgType) {
        this.psgTypeText = psgTypeText;
        this.psgType = psgType;
    }

    public String getPsgTypeText() {
        return psgTypeText;
    }

    public void setPsgTypeText(String psgTypeText) {
        this.psgTypeText = psgTypeText;
    }

    public String getPsgType() {
        return psgType;
    }

    public void setPsgType(String psgType) {
        this.psgType = psgType;
    }
}

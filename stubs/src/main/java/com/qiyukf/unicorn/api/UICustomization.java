// Stand-in for the QiYu/NIM customer-service SDK UICustomization: colours and sizes of the service screen (0 keeps the default).
package com.qiyukf.unicorn.api;

public class UICustomization {
    public String sessionBackground;
    public int sessionBackgroundColor;
    public int backgroundColor;
    public int textColor;
    public float textSize;
    public int linkColor;
}

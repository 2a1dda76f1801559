/*
 * Lets page JavaScript in a WebView call callBack, which prints a log line.
 */
package com.torvenor.travel.entity;

import android.webkit.JavascriptInterface;

public class PaymentCallBack {
    @JavascriptInterface
    public void callBack(String str){
        System.out.println("JS调用了Android的hello方法");
    }
}

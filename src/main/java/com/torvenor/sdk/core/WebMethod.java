/*
 * The two request methods BaseService can send: Get and Post.
 */
package com.torvenor.sdk.core;

public enum WebMethod {

    Get("Get"),
    Post("Post");

    private WebMethod(String value) {
    }
}

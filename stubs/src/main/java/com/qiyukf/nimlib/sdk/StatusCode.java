// Stand-in for the QiYu/NIM customer-service SDK StatusCode: the client's login status.
package com.qiyukf.nimlib.sdk;

public enum StatusCode {
    UNLOGIN, CONNECTING, LOGINING, LOGINED, NET_BROKEN, PWD_ERROR, FORBIDDEN;

    public boolean isLoginFailed() {
        return this == PWD_ERROR || this == FORBIDDEN;
    }

    public boolean isOffline() {
        return this == NET_BROKEN || this == UNLOGIN;
    }
}

/*
 * Serializable holder pairing session data and a LoginInfo with an int code; all three fields are
 * public, final and set only by the constructor.
 */
package com.qiyukf.nimlib.buffer;

import com.qiyukf.nimlib.sdk.auth.LoginInfo;

import java.io.Serializable;

import unnamed.SessionData;

public final class LoginSession implements Serializable {

    public final SessionData data;
    public final int code;
    public final LoginInfo loginInfo;

    public LoginSession(SessionData data, int code, LoginInfo loginInfo) {
        this.data = data;
        this.code = code;
        this.loginInfo = loginInfo;
    }
}

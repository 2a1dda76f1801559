// Stand-in for the QiYu/NIM customer-service SDK AuthService: the client's connection to the service.
package com.qiyukf.nimlib.sdk.auth;

public interface AuthService {

    /** 1 keeps the connection busy for an open session or queue, 0 lets it idle. */
    void setSessionMode(int mode);

    int getSessionMode();
}

// Stand-in for the QiYu/NIM customer-service SDK AuthServiceObserver: observes the client's login status.
package com.qiyukf.nimlib.sdk.auth;

import com.qiyukf.nimlib.sdk.Observer;

public interface AuthServiceObserver {
    void observeOnlineStatus(Observer observer, boolean register);
}

// Stand-in for the QiYu/NIM customer-service SDK Observer: receives events of one kind.
package com.qiyukf.nimlib.sdk;

public interface Observer<T> {
    void onEvent(T event);
}

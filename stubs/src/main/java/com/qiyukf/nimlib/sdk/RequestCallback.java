// Stand-in for the QiYu/NIM customer-service SDK RequestCallback: the answer to one request (code 200 is success).
package com.qiyukf.nimlib.sdk;

public interface RequestCallback<T> {
    void onResult(int code, T result, Throwable exception);
}

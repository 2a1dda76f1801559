// Stand-in for the QiYu/NIM customer-service SDK NIMClient: hands out the client's services; here all are one in-memory service.
package com.qiyukf.nimlib.sdk;

import com.qiyukf.nimlib.session.LocalMsgService;

public final class NIMClient {

    private static LocalMsgService service = new LocalMsgService();

    private NIMClient() {
    }

    @SuppressWarnings("unchecked")
    public static <T> T getService(Class<T> clazz) {
        return (T) service;
    }

    public static LocalMsgService getLocalService() {
        return service;
    }

    /** Starts over with an empty store (a fresh client). */
    public static void reset() {
        service = new LocalMsgService();
    }
}

package com.torvenor.travel;

import server.TravelServer;

/** Starts one API replacement per test JVM and points AppConfig's base URL at it (before TravelApi loads). */
public final class ApiServer {

    private static TravelServer server;

    private ApiServer() {
    }

    public static synchronized TravelServer start() {
        if (server == null) {
            server = TravelServer.start(0);
            AppConfig.Url.setBaseUrl(server.url());
        }
        return server;
    }
}

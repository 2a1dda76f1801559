// Stand-in for the QiYu/NIM customer-service SDK analytics: counts the service's heartbeat reports.
package com.qiyukf.unicorn.analytics;

public final class Analytics {

    private static int reports;

    private Analytics() {
    }

    public static void report() {
        reports++;
    }
}

package com.torvenor.travel;

import android.content.pm.ApplicationInfo;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.Map;

import unnamed.Params;

/**
 * App-wide settings: the API version, the runtime and workspace flags and every server URL.
 * All URLs derive from one base URL, read from the system property "travel.api.url" and
 * changeable with Url.setBaseUrl. TravelApi reads the URLs once when it is first loaded, so
 * the base URL must be set before that.
 */
public class AppConfig {

    public static final String ORDER_LIST_KEY = "orderListKey";

    /**
     * V1 runs the legacy screens on TravelApi; V2 runs the flight and order module
     * (com.torvenor.travel.flight / order) on the sdk services.
     */
    public enum ApiVersion {
        V1,
        V2
    }

    private static ApiVersion sApiVersion = ApiVersion.valueOf(System.getProperty("travel.api.version", ApiVersion.V1.name()));

    public static ApiVersion getApiVersion() {
        return sApiVersion;
    }

    public static void setApiVersion(ApiVersion apiVersion) {
        sApiVersion = apiVersion;
    }

    public static class Runtime {

        /**
         * True when the application is built debuggable.
         */
        public static boolean isDebug() {
            TravelApplication app = TravelApplication.getApplication();
            return app != null && (app.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
        }
    }

    public static class WorkSpace {

        /**
         * True when the system property "travel.workspace" is "test".
         */
        public static boolean isTest() {
            return "test".equals(System.getProperty("travel.workspace"));
        }
    }

    public static class Url {

        private static String sBaseUrl = withSlash(System.getProperty("travel.api.url", "http://127.0.0.1:8080/"));

        private static String withSlash(String url) {
            return url.endsWith("/") ? url : url + "/";
        }

        public static void setBaseUrl(String baseUrl) {
            sBaseUrl = withSlash(baseUrl);
        }

        public static String getBaseUrl() {
            return sBaseUrl;
        }

        public static String getAirTicketUrl() {
            return getBaseUrl();
        }

        public static String getHotelUrl() {
            return getBaseUrl();
        }

        public static String getUserUrl() {
            return getBaseUrl();
        }

        public static String getOrderUrl() {
            return getBaseUrl();
        }

        public static String getPayUrl() {
            return getBaseUrl();
        }

        public static String getCommonUrl() {
            return getBaseUrl();
        }

        public static String getPiazzaUrl() {
            return getBaseUrl();
        }

        /**
         * Root of the H5 pages, without the trailing slash: callers append "/static/...".
         */
        public static String getResourceUrl() {
            return getBaseUrl().substring(0, getBaseUrl().length() - 1);
        }

        public static class Order {

            public static String endorse(String orderCode) {
                return getResourceUrl() + "/static/h5_tour/applyForUpgrade.html?orderNumber=" + orderCode;
            }

            public static String refund(String orderCode) {
                return getResourceUrl() + "/static/h5_tour/applyForRefund.html?orderNumber=" + orderCode;
            }

            /**
             * The change and refund rule page with the flight and cabin parameters as its query.
             * Values not yet URL-encoded (encoded false) are encoded here.
             */
            public static String getChangeWayRuleUrl(Params params, Boolean encoded) {
                StringBuilder url = new StringBuilder(getResourceUrl() + "/static/h5_tour/refundChange.html?");
                boolean first = true;
                for (Object o : params.getParams().entrySet()) {
                    Map.Entry entry = (Map.Entry) o;
                    if (entry.getValue() == null) {
                        continue;
                    }
                    String value = String.valueOf(entry.getValue());
                    if (!encoded) {
                        try {
                            value = URLEncoder.encode(value, "UTF-8");
                        } catch (UnsupportedEncodingException e) {
                            throw new IllegalStateException(e);
                        }
                    }
                    if (!first) {
                        url.append('&');
                    }
                    url.append(entry.getKey()).append('=').append(value);
                    first = false;
                }
                return url.toString();
            }
        }
    }
}

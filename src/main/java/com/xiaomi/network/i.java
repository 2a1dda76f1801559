/*
 * Fetches a URL through a pluggable request strategy, trying an ordered list of candidate URLs and
 * stopping at the first non-empty response. When fallback is enabled, the lookup result for the
 * URL supplies the candidates and receives a report of each attempt's elapsed time, estimated
 * traffic size and any IOException. The strategy's type decides which size estimate is used. The
 * nested strategy sends the parameters in the query string of a GET.
 */
package com.xiaomi.network;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

import unnamed.NetworkUtils;
import unnamed.QueryParam;

public abstract class i {
    static int a(int urlLength, int responseLength) {
        // Traffic estimate for type 1: response bytes plus URL length plus a fixed base, with 132
        // added per whole 1448 in (response + 243); e.g. url 20 and response 1000 give
        // (1243/1448)=0, so 1080+20+1000 = 2100.
        return ((responseLength + 243) / 1448) * 132 + 1080 + urlLength + responseLength;
    }

    static int a(int urlLength, int paramsLength, int responseLength) {
        // Type 2 estimate also counts the parameter size; e.g. url 20, params 1300 and response
        // 500 give (1500/1448)=1, so 132+1011+1300+20+500 = 2963.
        return ((paramsLength + 200) / 1448) * 132 + 1011 + paramsLength + urlLength + responseLength;
    }

    /**
     * Type 1 or 2 picks the matching estimate; any other type yields -1.
     */
    private static int a(h strategy, String url, List<QueryParam> params, String response) {
        if (strategy.a() == 1) {
            return a(url.length(), a(response));
        }
        return strategy.a() == 2 ? a(url.length(), a(params), a(response)) : -1;
    }

    /**
     * Size in UTF-8 bytes; null or empty text counts as 0.
     */
    static int a(String text) {
        if (TextUtils.isEmpty(text)) {
            return 0;
        }
        try {
            return text.getBytes("UTF-8").length;
        } catch (UnsupportedEncodingException e) {
            return 0;
        }
    }

    /**
     * Counts characters, not bytes, of every non-empty name and value, then doubles the sum; name
     * "id" with value "42" gives (2+2)*2 = 8.
     */
    static int a(List<QueryParam> params) {
        int length = 0;
        for (QueryParam param : params) {
            if (!TextUtils.isEmpty(param.getName())) {
                length += param.getName().length();
            }
            if (!TextUtils.isEmpty(param.getValue())) {
                length += param.getValue().length();
            }
        }
        return length * 2;
    }

    public static String a(Context context, String url, List<QueryParam> params) {
        return a(context, url, params, new a(), true);
    }

    /**
     * Returns null without a network connection or on a malformed URL; otherwise the first
     * non-empty response, or the last attempt's result if no candidate produced one.
     */
    public static String a(Context context, String url, List<QueryParam> params, h strategy, boolean useFallback) {
        if (!NetworkUtils.isNetworkConnected(context)) {
            return null;
        }
        String response = null;
        try {
            ArrayList<String> urls = new ArrayList<>();
            b fallback;
            if (useFallback) {
                fallback = f.a().a(url);
                if (fallback != null) {
                    urls = fallback.a(url);
                }
            } else {
                fallback = null;
            }
            // Appended last when missing, so the given URL is tried even when fallback is off or
            // the lookup returns null.
            if (!urls.contains(url)) {
                urls.add(url);
            }
            // try each candidate URL in turn, reporting every attempt to the fallback
            for (String candidate : urls) {
                // A fresh copy per attempt keeps one attempt's changes to the list out of the
                // next.
                ArrayList<QueryParam> requestParams;
                if (params != null) {
                    requestParams = new ArrayList<>(params);
                } else {
                    requestParams = null;
                }
                long startTime = System.currentTimeMillis();
                try {
                    // A false pre-check ends the whole loop and returns the previous attempt's
                    // result.
                    if (!strategy.a(context, candidate, requestParams)) {
                        return response;
                    }
                    response = strategy.b(context, candidate, requestParams);
                    if (!TextUtils.isEmpty(response)) {
                        if (fallback != null) {
                            fallback.a(candidate, System.currentTimeMillis() - startTime, a(strategy, candidate, requestParams, response));
                        }
                        return response;
                    }
                    // An empty response is reported with no exception, and the next candidate is
                    // tried.
                    if (fallback != null) {
                        long elapsed = System.currentTimeMillis() - startTime;
                        long size = a(strategy, candidate, requestParams, response);
                        fallback.a(candidate, elapsed, size, null);
                    }
                } catch (IOException e) {
                    if (fallback != null) {
                        fallback.a(candidate, System.currentTimeMillis() - startTime, a(strategy, candidate, requestParams, response), e);
                    }
                    e.printStackTrace();
                }
            }
            return response;
        } catch (MalformedURLException e2) {
            e2.printStackTrace();
            return null;
        }
    }

    /**
     * Type 1 strategy: with parameters, each is appended as a query parameter in list order before
     * downloading; with null parameters the URL is used unchanged.
     */
    public static class a extends h {
        public a() {
            super(1);
        }

        @Override
        public String b(Context context, String url, List<QueryParam> params) throws MalformedURLException {
            URL requestUrl;
            if (params == null) {
                requestUrl = new URL(url);
            } else {
                Uri.Builder builder = Uri.parse(url).buildUpon();
                for (QueryParam param : params) {
                    builder.appendQueryParameter(param.getName(), param.getValue());
                }
                requestUrl = new URL(builder.toString());
            }
            return NetworkUtils.download(context, requestUrl);
        }
    }
}

package com.xiaomi.network;

import android.content.Context;

import java.net.MalformedURLException;
import java.util.List;

import unnamed.QueryParam;

/**
 * Request strategy. a() returns the type code that i uses to pick a size estimate: 1, 2, or
 * anything else.
 */
public abstract class h {
    // request type, used to pick the size estimate for the fallback statistics
    private int a;

    public h(int type) {
        this.a = type;
    }

    public int a() {
        return this.a;
    }

    public abstract String b(Context context, String url, List<QueryParam> params) throws MalformedURLException;

    /**
     * The default pre-check lets every request through.
     */
    public boolean a(Context context, String url, List<QueryParam> params) {
        return true;
    }
}

/*
 * Feeds host statistics and a ratio from the wrapped object to an uploader: a JSONException yields
 * null statistics, and the ratio is 0.1 when the lookup for the fixed host name returns null.
 */
package com.xiaomi.network;

import java.util.List;

import org.json.JSONException;

import unnamed.HostStat;

class k implements j.a {
    final f a;

    k(f hostManager) {
        this.a = hostManager;
    }

    @Override
    public List<HostStat> a() {
        try {
            return this.a.j();
        } catch (JSONException e) {
            return null;
        }
    }

    @Override
    public double b() {
        b fallback = this.a.b("f3.mi-stat.gslb.mi-idc.com");
        return fallback != null ? fallback.g() : 0.1d;
    }
}

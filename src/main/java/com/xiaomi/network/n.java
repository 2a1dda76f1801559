/*
 * Timer task that uploads host statistics. It copies the provider list while holding the
 * uploader's lock, then, outside the lock, asks each provider for its statistics and ratio. Only
 * non-null, non-empty lists are uploaded. An upload failure is logged and the loop moves on, and
 * field d is set to false after all providers are done.
 */
package com.xiaomi.network;

import java.util.ArrayList;
import java.util.List;
import java.util.TimerTask;

import unnamed.HostStat;
import unnamed.AppLogger;
import unnamed.UploadException;

class n extends TimerTask {
    final j a;

    n(j uploader) {
        this.a = uploader;
    }

    @Override
    public void run() {
        List<j.a> providers = new ArrayList<>();
        synchronized (this.a) {
            providers.addAll(this.a.a);
        }
        for (j.a provider : providers) {
            List<HostStat> hostStats = provider.a();
            double ratio = provider.b();
            if (hostStats != null) {
                try {
                    if (hostStats.size() > 0) {
                        j.b(this.a, hostStats, ratio);
                    }
                } catch (UploadException e) {
                    AppLogger.log("uploadHostStat exception" + e.toString());
                }
            }
        }
        this.a.d = false;
    }
}

/*
 * Runs on a worker thread and fetches each URL from the "banner_url" extra into Glide's download
 * cache, one after another.
 */
package com.torvenor.travel.service;

import android.app.IntentService;
import android.content.Intent;
import android.support.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.torvenor.travel.module.jpush.Logger;

import java.io.File;
import java.util.ArrayList;

public class TravelDownloadBannerService extends IntentService {

    public TravelDownloadBannerService() {
        super("downloadBanner");
    }

    @Override
    protected void onHandleIntent(@Nullable Intent intent) {
        ArrayList<String> bannerUrlList = new ArrayList<String>();
        if (intent != null) {
            // Returns null when the extra is absent, and the loop then throws into the catch
            // below, which only logs it.
            bannerUrlList = intent.getStringArrayListExtra("banner_url");
        }
        try {
            for (String url : bannerUrlList) {
                // get() blocks until the download finishes, on the IntentService worker thread.
                // Any failure ends the whole loop and skips the remaining URLs.
                File file = (File) Glide.with(this).downloadOnly().load(url).submit().get();
                File filePath = getFilesDir();
            }
        } catch (Exception e) {
            Logger.e("jdoe", e.getMessage());
        }
    }
}

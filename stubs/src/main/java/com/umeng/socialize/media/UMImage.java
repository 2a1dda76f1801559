// Stand-in for Umeng share SDK UMImage: an image to share; ShareAction never sends it anywhere, so nothing is kept.
package com.umeng.socialize.media;

import android.content.Context;

public class UMImage {
    public UMImage(Context context, String url) {
    }

    public UMImage(Context context, int resId) {
    }
}

/*
 * Implements ImageLoader with Glide: loadImage decodes a path asynchronously into a Bitmap and
 * reports it through ImageCallback, while loadImageSync returns null.
 */
package com.torvenor.travel.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;

import unnamed.ImageCallback;
import unnamed.ImageLoader;

public class GlideImageLoader implements ImageLoader {
    private Context context;

    public GlideImageLoader(Context context) {
        // Keeps the application context, so a long-lived loader holds no Activity and its requests
        // follow the application lifecycle.
        this.context = context.getApplicationContext();
    }


    @Override
    public void loadImage(String path, final int width, final int height, final ImageCallback listener) {
        int targetWidth = width;
        int targetHeight = height;

        // 尺寸无效时按原始尺寸加载
        if(targetWidth <= 0 || targetHeight <= 0) {
            // Integer.MIN_VALUE is Glide's Target.SIZE_ORIGINAL, so a zero or negative side loads
            // the image at full size.
            targetWidth = Integer.MIN_VALUE;
            targetHeight = Integer.MIN_VALUE;
        }

        Glide.with(context)
                .asBitmap()
                .load(path)
                .into(new SimpleTarget<Bitmap>(targetWidth, targetHeight) {
                    @Override
                    public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                        if(listener != null) {
                            listener.onSuccess(resource);
                        }
                    }

                    @Override
                    public void onLoadFailed(@Nullable Drawable errorDrawable) {
                        super.onLoadFailed(errorDrawable);
                        if(listener != null) {
                            // Glide's error drawable is not passed on; the listener receives a
                            // generic Exception.
                            listener.onFailure(new Exception("error"));
                        }
                    }
                });
    }

    @Override
    @Nullable
    public Bitmap loadImageSync(String path, int width, int height) {
        // Returns null for every argument.
        return null;
    }
}

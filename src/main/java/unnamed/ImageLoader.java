/*
 * Wraps Glide for three jobs: loading a URL into an ImageView at its own size or a given size,
 * decoding a bitmap for a callback with the SdkCore context, and clearing Glide's memory cache. An
 * empty URL clears the view instead of starting a request.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.qiyukf.unicorn.SdkCore;

/**
 * Loads the pictures of messages with Glide.
 */
public final class ImageLoader {

    private ImageLoader() {
    }

    public static void load(String url, ImageView imageView) {
        // A null or empty URL sets no drawable, so the view does not keep a picture from an
        // earlier load.
        if (TextUtils.isEmpty(url)) {
            imageView.setImageDrawable(null);
            return;
        }
        Glide.with(imageView.getContext()).load(url).into(imageView);
    }

    public static void load(String url, ImageView imageView, int width, int height) {
        if (TextUtils.isEmpty(url)) {
            imageView.setImageDrawable(null);
            return;
        }
        // override decodes the image at the given size, for example 200 by 150, instead of the
        // view's measured size.
        Glide.with(imageView.getContext()).load(url).apply(new RequestOptions().override(width, height)).into(imageView);
    }

    public static void displayImage(String url, ImageView imageView, int width, int height) {
        load(url, imageView, width, height);
    }

    public static void loadBitmap(String url, final ImageCallback callback) {
        // Uses the SdkCore context rather than a view's, so no ImageView is needed; the target
        // only hands on the decoded bitmap.
        Glide.with(SdkCore.getContext()).asBitmap().load(url).into(new SimpleTarget<Bitmap>() {
            @Override
            public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                callback.onSuccess(resource);
            }

            @Override
            public void onLoadFailed(@Nullable Drawable errorDrawable) {
                // Glide's failure callback gives no exception here, so onFailure always receives
                // null.
                callback.onFailure(null);
            }
        });
    }

    public static void clearCache() {
        Glide.get(SdkCore.getContext()).clearMemory();
    }
}

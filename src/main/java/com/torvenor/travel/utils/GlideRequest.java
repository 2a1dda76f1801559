package com.torvenor.travel.utils;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.support.annotation.CheckResult;
import android.support.annotation.DrawableRes;
import android.support.annotation.FloatRange;
import android.support.annotation.IntRange;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.RawRes;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.l;
import com.bumptech.glide.p;

import java.io.File;
import java.net.URL;

import unnamed.axl;
import unnamed.axr;
import unnamed.axt;
import unnamed.axx;
import unnamed.ayz;
import unnamed.bcs;
import unnamed.bfp;
import unnamed.bfq;

/**
 * Request builder whose option methods apply {@link GlideOptions} to the request options and
 * return this builder for chaining.
 */
public class GlideRequest<TranscodeType> extends RequestBuilder<TranscodeType> implements Cloneable {
  /**
   * Package-private, so only classes in this package create GlideRequest instances.
   */
  GlideRequest(@NonNull Class<TranscodeType> transcodeClass, @NonNull RequestBuilder<?> other) {
    super(transcodeClass, other);
  }

  /**
   * Package-private like the copy constructor; callers outside the package go through classes in
   * this package.
   */
  GlideRequest(@NonNull Glide glide, @NonNull RequestManager requestManager, @NonNull Class<TranscodeType> transcodeClass,
               @NonNull Context context) {
    super(glide, requestManager, transcodeClass, context);
  }

  @Override
  @CheckResult
  @NonNull
  protected RequestBuilder<File> e() {
    // Delegates to getDownloadOnlyRequest so the File request returned is a GlideRequest, not a
    // plain RequestBuilder.
    return getDownloadOnlyRequest();
  }

  // Download-only requests are built as GlideRequest so the generated options stay available.
  @NonNull
  @CheckResult
  protected GlideRequest<File> getDownloadOnlyRequest() {
    // Typed File whatever this builder's TranscodeType is. It is built from this builder through
    // the copy constructor and then given DOWNLOAD_ONLY_OPTIONS.
    return new GlideRequest<>(File.class, this).apply(DOWNLOAD_ONLY_OPTIONS);
  }

  @NonNull
  @CheckResult
  public GlideRequest<TranscodeType> sizeMultiplier(@FloatRange(from = 0.0, to = 1.0) float sizeMultiplier) {
    // Every option method below follows this same shape: the GlideOptions-only setters can only be
    // called on a GlideOptions instance. If the current options already are one, it is used
    // directly. Otherwise the options are first copied into a fresh GlideOptions. When adding a
    // new option method, keep it in step with this pattern.
    if (a() instanceof GlideOptions) {
      // The setter's return value is what gets kept. Dropping the assignment would leave
      // requestOptions unchanged whenever the setter returns a different object.
      requestOptions = ((GlideOptions) a()).sizeMultiplier(sizeMultiplier);
    }else {
      // apply(requestOptions) runs before sizeMultiplier so that earlier settings carry over and
      // the new value is written last. Calling the setter on a bare new GlideOptions would drop
      // every option set before this call.
      requestOptions =
              new GlideOptions().apply(requestOptions).sizeMultiplier(sizeMultiplier);
    }
    return this;
  }

  @NonNull
  @CheckResult
  public GlideRequest<TranscodeType> skipMemoryCache(boolean skipMemoryCache) {
    if (a() instanceof GlideOptions) {
      requestOptions = ((GlideOptions) a()).skipMemoryCache(skipMemoryCache);
    }else {
      requestOptions = new GlideOptions().apply(requestOptions).skipMemoryCache(skipMemoryCache);
    }
    return this;
  }

  @NonNull
  @CheckResult
  public GlideRequest<TranscodeType> onlyRetrieveFromCache(boolean onlyRetrieveFromCache) {
    if (a() instanceof GlideOptions) {
      requestOptions = ((GlideOptions) a()).onlyRetrieveFromCache(onlyRetrieveFromCache);
    }else {
      requestOptions =
              new GlideOptions().apply(requestOptions).onlyRetrieveFromCache(onlyRetrieveFromCache);
    }
    return this;
  }

  @NonNull
  @CheckResult
  public GlideRequest<TranscodeType> transformationRequired(boolean isTransformationRequired) {
    if (a() instanceof GlideOptions) {
      requestOptions = ((GlideOptions) a()).transformationRequired(isTransformationRequired);
    }else {
      requestOptions = new GlideOptions().apply(requestOptions).transformationRequired(isTransformationRequired);
    }
    return this;
  }

  @NonNull
  @CheckResult
  public GlideRequest<TranscodeType> diskCacheStrategy(@NonNull ayz diskCacheStrategy) {
    if (a() instanceof GlideOptions) {
      requestOptions = ((GlideOptions) a()).diskCacheStrategy(diskCacheStrategy);
    }else {
      requestOptions = new GlideOptions().apply(requestOptions).diskCacheStrategy(diskCacheStrategy);
    }
    return this;
  }

  @NonNull
  @CheckResult
  public GlideRequest<TranscodeType> priority(@NonNull l priority) {
    if (a() instanceof GlideOptions) {
      requestOptions = ((GlideOptions) a()).priority(priority);
    }else {
      requestOptions = new GlideOptions().apply(requestOptions).priority(priority);
    }
    return this;
  }

  @NonNull
  @CheckResult
  public GlideRequest<TranscodeType> placeholder(@Nullable Drawable placeholderDrawable) {
    if (a() instanceof GlideOptions) {
      requestOptions = ((GlideOptions) a()).placeholder(placeholderDrawable);
    }else {
      requestOptions = new GlideOptions().apply(requestOptions).placeholder(placeholderDrawable);
    }
    return this;
  }

  @NonNull
  @CheckResult
  public GlideRequest<TranscodeType> placeholder(@DrawableRes int placeholderId) {
    if (a() instanceof GlideOptions) {
      requestOptions = ((GlideOptions) a()).placeholder(placeholderId);
    }else {
      requestOptions = new GlideOptions().apply(requestOptions).placeholder(placeholderId);
    }
    return this;
  }

  @NonNull
  @CheckResult
  public GlideRequest<TranscodeType> error(@Nullable Drawable errorDrawable) {
    if (a() instanceof GlideOptions) {
      requestOptions = ((GlideOptions) a()).error(errorDrawable);
    }else {
      requestOptions = new GlideOptions().apply(requestOptions).error(errorDrawable);
    }
    return this;
  }

  @NonNull
  @CheckResult
  public GlideRequest<TranscodeType> error(@DrawableRes int errorId) {
    if (a() instanceof GlideOptions) {
      requestOptions = ((GlideOptions) a()).error(errorId);
    }else {
      requestOptions = new GlideOptions().apply(requestOptions).error(errorId);
    }
    return this;
  }

  @NonNull
  @CheckResult
  public GlideRequest<TranscodeType> fallback(@Nullable Drawable fallbackDrawable) {
    if (a() instanceof GlideOptions) {
      requestOptions = ((GlideOptions) a()).fallback(fallbackDrawable);
    }else {
      requestOptions = new GlideOptions().apply(requestOptions).fallback(fallbackDrawable);
    }
    return this;
  }

  @NonNull
  @CheckResult
  public GlideRequest<TranscodeType> fallback(@DrawableRes int fallbackId) {
    if (a() instanceof GlideOptions) {
      requestOptions = ((GlideOptions) a()).fallback(fallbackId);
    }else {
      requestOptions = new GlideOptions().apply(requestOptions).fallback(fallbackId);
    }
    return this;
  }

  @NonNull
  @CheckResult
  public GlideRequest<TranscodeType> theme(@Nullable Resources.Theme theme) {
    if (a() instanceof GlideOptions) {
      requestOptions = ((GlideOptions) a()).theme(theme);
    }else {
      requestOptions = new GlideOptions().apply(requestOptions).theme(theme);
    }
    return this;
  }

  @NonNull
  @CheckResult
  public GlideRequest<TranscodeType> useUnlimitedSourceGeneratorsPool(boolean useUnlimitedSourceGeneratorsPool) {
    if (a() instanceof GlideOptions) {
      requestOptions = ((GlideOptions) a()).useUnlimitedSourceGeneratorsPool(useUnlimitedSourceGeneratorsPool);
    }else {
      requestOptions = new GlideOptions().apply(requestOptions).useUnlimitedSourceGeneratorsPool(useUnlimitedSourceGeneratorsPool);
    }
    return this;
  }

  @NonNull
  @CheckResult
  public GlideRequest<TranscodeType> override(int width, int height) {
    if (a() instanceof GlideOptions) {
      // Width and height are passed through unchecked; no range applies in this method.
      requestOptions = ((GlideOptions) a()).override(width, height);
    }else {
      requestOptions = new GlideOptions().apply(requestOptions).override(width, height);
    }
    return this;
  }

  @NonNull
  @CheckResult
  public GlideRequest<TranscodeType> override(int size) {
    if (a() instanceof GlideOptions) {
      // The single-size overload is forwarded as is, with no validation here.
      requestOptions = ((GlideOptions) a()).override(size);
    }else {
      requestOptions = new GlideOptions().apply(requestOptions).override(size);
    }
    return this;
  }

  @NonNull
  @CheckResult
  public GlideRequest<TranscodeType> priority(@NonNull axr priority) {
    // This priority overload takes axr, while the one above takes l. The parameter's static type
    // decides which one is called.
    if (a() instanceof GlideOptions) {
      requestOptions = ((GlideOptions) a()).priority(priority);
    }else {
      requestOptions = new GlideOptions().apply(requestOptions).priority(priority);
    }
    return this;
  }

  @NonNull
  @CheckResult
  public <T> GlideRequest<TranscodeType> set(@NonNull axt<T> option, @NonNull T value) {
    // The shared type parameter T ties the value to the option's type, so a mismatched pair fails
    // to compile instead of failing at load time.
    if (a() instanceof GlideOptions) {
      requestOptions = ((GlideOptions) a()).set(option, value);
    }else {
      requestOptions = new GlideOptions().apply(requestOptions).set(option, value);
    }
    return this;
  }

  @NonNull
  @CheckResult
  public GlideRequest<TranscodeType> decode(@NonNull Class<?> clazz) {
    if (a() instanceof GlideOptions) {
      requestOptions = ((GlideOptions) a()).decode(clazz);
    }else {
      requestOptions = new GlideOptions().apply(requestOptions).decode(clazz);
    }
    return this;
  }

  @NonNull
  @CheckResult
  public GlideRequest<TranscodeType> encodeFormat(@NonNull Bitmap.CompressFormat format) {
    if (a() instanceof GlideOptions) {
      requestOptions = ((GlideOptions) a()).encodeFormat(format);
    }else {
      requestOptions = new GlideOptions().apply(requestOptions).encodeFormat(format);
    }
    return this;
  }

  @NonNull
  @CheckResult
  public GlideRequest<TranscodeType> encodeQuality(@IntRange(from = 0, to = 100) int value) {
    if (a() instanceof GlideOptions) {
      requestOptions = ((GlideOptions) a()).encodeQuality(value);
    }else {
      requestOptions = new GlideOptions().apply(requestOptions).encodeQuality(value);
    }
    return this;
  }

  @NonNull
  @CheckResult
  public GlideRequest<TranscodeType> frame(@IntRange(from = 0) long value) {
    if (a() instanceof GlideOptions) {
      requestOptions = ((GlideOptions) a()).frame(value);
    }else {
      requestOptions = new GlideOptions().apply(requestOptions).frame(value);
    }
    return this;
  }

  @NonNull
  @CheckResult
  public GlideRequest<TranscodeType> decodeFormat(@NonNull axl decodeFormat) {
    if (a() instanceof GlideOptions) {
      requestOptions = ((GlideOptions) a()).decodeFormat(decodeFormat);
    }else {
      requestOptions = new GlideOptions().apply(requestOptions).decodeFormat(decodeFormat);
    }
    return this;
  }

  @NonNull
  @CheckResult
  public GlideRequest<TranscodeType> disallowHardwareConfig() {
    if (a() instanceof GlideOptions) {
      requestOptions = ((GlideOptions) a()).disallowHardwareConfig();
    }else {
      requestOptions = new GlideOptions().apply(requestOptions).disallowHardwareConfig();
    }
    return this;
  }

  @NonNull
  @CheckResult
  public GlideRequest<TranscodeType> signature(@NonNull bcs signature) {
    if (a() instanceof GlideOptions) {
      requestOptions = ((GlideOptions) a()).signature(signature);
    }else {
      requestOptions = new GlideOptions().apply(requestOptions).signature(signature);
    }
    return this;
  }

  @NonNull
  @CheckResult
  public GlideRequest<TranscodeType> timeout(@IntRange(from = 0) int value) {
    if (a() instanceof GlideOptions) {
      requestOptions = ((GlideOptions) a()).timeout(value);
    }else {
      requestOptions = new GlideOptions().apply(requestOptions).timeout(value);
    }
    return this;
  }

  @NonNull
  @CheckResult
  public GlideRequest<TranscodeType> optionalCenterCrop() {
    if (a() instanceof GlideOptions) {
      requestOptions = ((GlideOptions) a()).optionalCenterCrop();
    }else {
      requestOptions = new GlideOptions().apply(requestOptions).optionalCenterCrop();
    }
    return this;
  }

  @NonNull
  @CheckResult
  public GlideRequest<TranscodeType> centerCrop() {
    if (a() instanceof GlideOptions) {
      requestOptions = ((GlideOptions) a()).centerCrop();
    }else {
      requestOptions = new GlideOptions().apply(requestOptions).centerCrop();
    }
    return this;
  }

  @NonNull
  @CheckResult
  public GlideRequest<TranscodeType> optionalFitCenter() {
    if (a() instanceof GlideOptions) {
      requestOptions = ((GlideOptions) a()).optionalFitCenter();
    }else {
      requestOptions = new GlideOptions().apply(requestOptions).optionalFitCenter();
    }
    return this;
  }

  @NonNull
  @CheckResult
  public GlideRequest<TranscodeType> fitCenter() {
    if (a() instanceof GlideOptions) {
      requestOptions = ((GlideOptions) a()).fitCenter();
    }else {
      requestOptions = new GlideOptions().apply(requestOptions).fitCenter();
    }
    return this;
  }

  @NonNull
  @CheckResult
  public GlideRequest<TranscodeType> optionalCenterInside() {
    if (a() instanceof GlideOptions) {
      requestOptions = ((GlideOptions) a()).optionalCenterInside();
    }else {
      requestOptions = new GlideOptions().apply(requestOptions).optionalCenterInside();
    }
    return this;
  }

  @NonNull
  @CheckResult
  public GlideRequest<TranscodeType> centerInside() {
    if (a() instanceof GlideOptions) {
      requestOptions = ((GlideOptions) a()).centerInside();
    }else {
      requestOptions = new GlideOptions().apply(requestOptions).centerInside();
    }
    return this;
  }

  @NonNull
  @CheckResult
  public GlideRequest<TranscodeType> optionalCircleCrop() {
    if (a() instanceof GlideOptions) {
      requestOptions = ((GlideOptions) a()).optionalCircleCrop();
    }else {
      requestOptions = new GlideOptions().apply(requestOptions).optionalCircleCrop();
    }
    return this;
  }

  @NonNull
  @CheckResult
  public GlideRequest<TranscodeType> circleCrop() {
    if (a() instanceof GlideOptions) {
      requestOptions = ((GlideOptions) a()).circleCrop();
    }else {
      requestOptions = new GlideOptions().apply(requestOptions).circleCrop();
    }
    return this;
  }

  @NonNull
  @CheckResult
  public GlideRequest<TranscodeType> transform(@NonNull axx<Bitmap> transformation) {
    if (a() instanceof GlideOptions) {
      requestOptions = ((GlideOptions) a()).transform(transformation);
    }else {
      requestOptions = new GlideOptions().apply(requestOptions).transform(transformation);
    }
    return this;
  }

  @NonNull
  @CheckResult
  public GlideRequest<TranscodeType> transforms(@NonNull axx<Bitmap>... transformations) {
    // The array is forwarded as given. An empty array or null elements are not checked here.
    if (a() instanceof GlideOptions) {
      requestOptions = ((GlideOptions) a()).transforms(transformations);
    }else {
      requestOptions = new GlideOptions().apply(requestOptions).transforms(transformations);
    }
    return this;
  }

  @NonNull
  @CheckResult
  public GlideRequest<TranscodeType> optionalTransform(@NonNull axx<Bitmap> transformation) {
    if (a() instanceof GlideOptions) {
      requestOptions = ((GlideOptions) a()).optionalTransform(transformation);
    }else {
      requestOptions = new GlideOptions().apply(requestOptions).optionalTransform(transformation);
    }
    return this;
  }

  @NonNull
  @CheckResult
  public <T> GlideRequest<TranscodeType> optionalTransform(@NonNull Class<T> resourceType,
                                                @NonNull axx<T> transformation) {
    // Class<T> and axx<T> share T, so the transformation must fit the given resource type at
    // compile time.
    if (a() instanceof GlideOptions) {
      requestOptions = ((GlideOptions) a()).optionalTransform(resourceType, transformation);
    }else {
      requestOptions = new GlideOptions().apply(requestOptions).optionalTransform(resourceType, transformation);
    }
    return this;
  }

  @NonNull
  @CheckResult
  public <T> GlideRequest<TranscodeType> transform(@NonNull Class<T> resourceType,
      @NonNull axx<T> transformation) {
    // Same compile-time pairing as optionalTransform: resourceType and transformation must agree
    // on T.
    if (a() instanceof GlideOptions) {
      requestOptions = ((GlideOptions) a()).transform(resourceType, transformation);
    }
    else {
      requestOptions =
          new GlideOptions().apply(requestOptions).transform(resourceType, transformation);
    }
    return this;
  }

  @NonNull
  @CheckResult
  public GlideRequest<TranscodeType> dontTransform() {
    if (a() instanceof GlideOptions) {
      requestOptions = ((GlideOptions) a()).dontTransform();
    }else {
      requestOptions = new GlideOptions().apply(requestOptions).dontTransform();
    }
    return this;
  }

  @NonNull
  @CheckResult
  public GlideRequest<TranscodeType> dontAnimate() {
    if (a() instanceof GlideOptions) {
      requestOptions = ((GlideOptions) a()).dontAnimate();
    }
    else {
      requestOptions =
          new GlideOptions().apply(requestOptions).dontAnimate();
    }
    return this;
  }

  @NonNull
  @CheckResult
  public GlideRequest<TranscodeType> apply(@NonNull bfq options) {
    // The unchecked cast narrows the return type so chained calls keep reaching the GlideOptions
    // methods above. It holds only while super.a returns this builder or another GlideRequest;
    // otherwise a ClassCastException is thrown at the call site. The other delegating methods
    // below rely on the same rule.
    return (GlideRequest<TranscodeType>) super.a(options);
  }

  @NonNull
  @CheckResult
  public GlideRequest<TranscodeType> transition(@NonNull p<?, ? super TranscodeType> transitionOptions) {
    return (GlideRequest<TranscodeType>) super.a(transitionOptions);
  }

  @NonNull
  @CheckResult
  public GlideRequest<TranscodeType> listener(@Nullable bfp<TranscodeType> requestListener) {
    return (GlideRequest<TranscodeType>) super.a(requestListener);
  }

  @NonNull
  public GlideRequest<TranscodeType> error(@Nullable RequestBuilder<TranscodeType> errorRequest) {
    return (GlideRequest<TranscodeType>) super.a(errorRequest);
  }

  @NonNull
  @CheckResult
  public GlideRequest<TranscodeType> thumbnail(@Nullable RequestBuilder<TranscodeType> thumbnailRequest) {
    // A single request goes to super.b, while the varargs overload below goes to super.thumbnail;
    // keep the two paths distinct when editing.
    return (GlideRequest<TranscodeType>) super.b(thumbnailRequest);
  }

  @SafeVarargs
  @NonNull
  @CheckResult
  public final GlideRequest<TranscodeType>
      thumbnail(@Nullable RequestBuilder<TranscodeType>... thumbnails) {
    return (GlideRequest<TranscodeType>) super.thumbnail(thumbnails);
  }

  @NonNull
  @CheckResult
  public GlideRequest<TranscodeType> thumbnail(float sizeMultiplier) {
    // The float overload is distinct from sizeMultiplier above. It is forwarded to super.thumbnail
    // and does not touch requestOptions.
    return (GlideRequest<TranscodeType>) super.thumbnail(sizeMultiplier);
  }

  /**
   * The overload is picked at compile time from the static type. A String or Uri held in an Object
   * variable comes here, not to load(String) or load(Uri).
   */
  @NonNull
  @CheckResult
  public GlideRequest<TranscodeType> load(@Nullable Object model) {
    return (GlideRequest<TranscodeType>) super.load(model);
  }

  @NonNull
  @CheckResult
  public GlideRequest<TranscodeType> load(@Nullable Bitmap bitmap) {
    return (GlideRequest<TranscodeType>) super.load(bitmap);
  }

  @NonNull
  @CheckResult
  public GlideRequest<TranscodeType> load(@Nullable Drawable drawable) {
    return (GlideRequest<TranscodeType>) super.load(drawable);
  }

  @NonNull
  @CheckResult
  public GlideRequest<TranscodeType> load(@Nullable String string) {
    return (GlideRequest<TranscodeType>) super.load(string);
  }

  @NonNull
  @CheckResult
  public GlideRequest<TranscodeType> load(@Nullable Uri uri) {
    return (GlideRequest<TranscodeType>) super.load(uri);
  }

  @NonNull
  @CheckResult
  public GlideRequest<TranscodeType> load(@Nullable File file) {
    return (GlideRequest<TranscodeType>) super.load(file);
  }

  /**
   * Boxed Integer so that null is accepted. A plain int argument also lands here, because Integer
   * is more specific than Object during boxing resolution.
   */
  @NonNull
  @CheckResult
  public GlideRequest<TranscodeType> load(@RawRes @DrawableRes @Nullable Integer resourceId) {
    return (GlideRequest<TranscodeType>) super.load(resourceId);
  }

  @Deprecated
  @CheckResult
  public GlideRequest<TranscodeType> load(@Nullable URL url) {
    // Kept for callers passing URL; it forwards to super.load like the other load overloads.
    return (GlideRequest<TranscodeType>) super.load(url);
  }

  @NonNull
  @CheckResult
  public GlideRequest<TranscodeType> load(@Nullable byte[] model) {
    return (GlideRequest<TranscodeType>) super.load(model);
  }

  @Override
  @CheckResult
  public GlideRequest<TranscodeType> clone() {
    // Cast to GlideRequest so a cloned builder still exposes the generated option methods. It
    // depends on super.b returning a GlideRequest, as with the other casts here.
    return (GlideRequest<TranscodeType>) super.b();
  }
}

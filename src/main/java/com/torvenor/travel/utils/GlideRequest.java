/*
 * Wraps Glide's request builder so that every chained call, including the options generated into
 * GlideOptions, returns a GlideRequest instead of a plain RequestBuilder. The option setters all
 * follow one pattern. Each reads the builder's mutable options, applies one change through
 * GlideOptions, stores the result back into the inherited requestOptions field and returns this,
 * so a chain keeps acting on the same builder. Loading, listener, thumbnail, transition,
 * error-request and clone calls defer to the superclass and only narrow its return type with a
 * cast. The download-only path goes through the copy constructor to switch the result class to
 * File.
 */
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
import com.bumptech.glide.Priority;
import com.bumptech.glide.TransitionOptions;
import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.load.Key;
import com.bumptech.glide.load.Option;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;

import java.io.File;
import java.net.URL;

/**
 * Request builder whose option methods apply {@link GlideOptions} to the request options and
 * return this builder for chaining.
 */
public class GlideRequest<TranscodeType> extends RequestBuilder<TranscodeType> implements Cloneable {
  /**
   * Builds on the state of another builder, of any result type, and retargets it to
   * transcodeClass; getDownloadOnlyRequest uses it with File.class.
   */
  GlideRequest(@NonNull Class<TranscodeType> transcodeClass, @NonNull RequestBuilder<?> other) {
    super(transcodeClass, other);
  }

  /**
   * Creates a fresh request tied to a Glide instance, the RequestManager that tracks it and a
   * Context; transcodeClass fixes the type, such as Drawable or Bitmap, that load results are
   * delivered as.
   */
  GlideRequest(@NonNull Glide glide, @NonNull RequestManager requestManager, @NonNull Class<TranscodeType> transcodeClass,
               @NonNull Context context) {
    super(glide, requestManager, transcodeClass, context);
  }

  // Download-only requests are built as GlideRequest so the generated options stay available.
  @Override
  @NonNull
  @CheckResult
  protected GlideRequest<File> getDownloadOnlyRequest() {
    // apply here is this class's override, so the chain stays typed as GlideRequest<File> without
    // a further cast.
    return new GlideRequest<>(File.class, this).apply(DOWNLOAD_ONLY_OPTIONS);
  }

  /**
   * The multiplier is annotated to lie between 0 and 1; for example, 0.5 against a 400 by 200
   * target asks for about 200 by 100.
   */
  @NonNull
  @CheckResult
  public GlideRequest<TranscodeType> sizeMultiplier(@FloatRange(from = 0.0, to = 1.0) float sizeMultiplier) {
    // The first branch is taken when the builder's options already are GlideOptions, and the
    // setter is called on them directly; assigning the result back to requestOptions is what makes
    // the change part of this builder.
    if (getMutableOptions() instanceof GlideOptions) {
      requestOptions = ((GlideOptions) getMutableOptions()).sizeMultiplier(sizeMultiplier);
    }else {
      // Options of another type lack the generated methods, so apply(requestOptions) first copies
      // their settings into a new GlideOptions; without that copy, earlier placeholders, sizes and
      // cache choices would be dropped when this one value is set.
      requestOptions =
              new GlideOptions().apply(requestOptions).sizeMultiplier(sizeMultiplier);
    }
    return this;
  }

  /**
   * Same two-branch pattern as sizeMultiplier; true keeps this request's result out of the memory
   * cache, while disk caching follows diskCacheStrategy.
   */
  @NonNull
  @CheckResult
  public GlideRequest<TranscodeType> skipMemoryCache(boolean skipMemoryCache) {
    if (getMutableOptions() instanceof GlideOptions) {
      requestOptions = ((GlideOptions) getMutableOptions()).skipMemoryCache(skipMemoryCache);
    }else {
      requestOptions = new GlideOptions().apply(requestOptions).skipMemoryCache(skipMemoryCache);
    }
    return this;
  }

  /**
   * When true, the request does not go to the source; it succeeds only if a cached result exists,
   * and otherwise it fails and the error handling applies.
   */
  @NonNull
  @CheckResult
  public GlideRequest<TranscodeType> onlyRetrieveFromCache(boolean onlyRetrieveFromCache) {
    if (getMutableOptions() instanceof GlideOptions) {
      requestOptions = ((GlideOptions) getMutableOptions()).onlyRetrieveFromCache(onlyRetrieveFromCache);
    }else {
      requestOptions =
              new GlideOptions().apply(requestOptions).onlyRetrieveFromCache(onlyRetrieveFromCache);
    }
    return this;
  }

  @NonNull
  @CheckResult
  public GlideRequest<TranscodeType> useAnimationPool(boolean flag) {
    if (getMutableOptions() instanceof GlideOptions) {
      requestOptions = ((GlideOptions) getMutableOptions()).useAnimationPool(flag);
    }else {
      requestOptions = new GlideOptions().apply(requestOptions).useAnimationPool(flag);
    }
    return this;
  }

  /**
   * The strategy decides what is written to and read from the disk cache for this request only;
   * other requests keep their own setting.
   */
  @NonNull
  @CheckResult
  public GlideRequest<TranscodeType> diskCacheStrategy(@NonNull DiskCacheStrategy diskCacheStrategy) {
    if (getMutableOptions() instanceof GlideOptions) {
      requestOptions = ((GlideOptions) getMutableOptions()).diskCacheStrategy(diskCacheStrategy);
    }else {
      requestOptions = new GlideOptions().apply(requestOptions).diskCacheStrategy(diskCacheStrategy);
    }
    return this;
  }

  /**
   * Priority affects the order in which pending loads are started relative to other requests.
   */
  @NonNull
  @CheckResult
  public GlideRequest<TranscodeType> priority(@NonNull Priority priority) {
    if (getMutableOptions() instanceof GlideOptions) {
      requestOptions = ((GlideOptions) getMutableOptions()).priority(priority);
    }else {
      requestOptions = new GlideOptions().apply(requestOptions).priority(priority);
    }
    return this;
  }

  /**
   * Placeholder, error and fallback each come as a Drawable overload and a resource-id overload;
   * both forward the argument unchanged, so a null Drawable or a zero id reaches GlideOptions as
   * given.
   */
  @NonNull
  @CheckResult
  public GlideRequest<TranscodeType> placeholder(@Nullable Drawable placeholderDrawable) {
    if (getMutableOptions() instanceof GlideOptions) {
      requestOptions = ((GlideOptions) getMutableOptions()).placeholder(placeholderDrawable);
    }else {
      requestOptions = new GlideOptions().apply(requestOptions).placeholder(placeholderDrawable);
    }
    return this;
  }

  @NonNull
  @CheckResult
  public GlideRequest<TranscodeType> placeholder(@DrawableRes int placeholderId) {
    if (getMutableOptions() instanceof GlideOptions) {
      requestOptions = ((GlideOptions) getMutableOptions()).placeholder(placeholderId);
    }else {
      requestOptions = new GlideOptions().apply(requestOptions).placeholder(placeholderId);
    }
    return this;
  }

  /**
   * The error image is shown when the load fails.
   */
  @NonNull
  @CheckResult
  public GlideRequest<TranscodeType> error(@Nullable Drawable errorDrawable) {
    if (getMutableOptions() instanceof GlideOptions) {
      requestOptions = ((GlideOptions) getMutableOptions()).error(errorDrawable);
    }else {
      requestOptions = new GlideOptions().apply(requestOptions).error(errorDrawable);
    }
    return this;
  }

  @NonNull
  @CheckResult
  public GlideRequest<TranscodeType> error(@DrawableRes int errorId) {
    if (getMutableOptions() instanceof GlideOptions) {
      requestOptions = ((GlideOptions) getMutableOptions()).error(errorId);
    }else {
      requestOptions = new GlideOptions().apply(requestOptions).error(errorId);
    }
    return this;
  }

  /**
   * The fallback is shown instead of the error image when the model passed to load is null.
   */
  @NonNull
  @CheckResult
  public GlideRequest<TranscodeType> fallback(@Nullable Drawable fallbackDrawable) {
    if (getMutableOptions() instanceof GlideOptions) {
      requestOptions = ((GlideOptions) getMutableOptions()).fallback(fallbackDrawable);
    }else {
      requestOptions = new GlideOptions().apply(requestOptions).fallback(fallbackDrawable);
    }
    return this;
  }

  @NonNull
  @CheckResult
  public GlideRequest<TranscodeType> fallback(@DrawableRes int fallbackId) {
    if (getMutableOptions() instanceof GlideOptions) {
      requestOptions = ((GlideOptions) getMutableOptions()).fallback(fallbackId);
    }else {
      requestOptions = new GlideOptions().apply(requestOptions).fallback(fallbackId);
    }
    return this;
  }

  /**
   * The theme is used when resolving the resource-id placeholder, error and fallback drawables;
   * null is passed through.
   */
  @NonNull
  @CheckResult
  public GlideRequest<TranscodeType> theme(@Nullable Resources.Theme theme) {
    if (getMutableOptions() instanceof GlideOptions) {
      requestOptions = ((GlideOptions) getMutableOptions()).theme(theme);
    }else {
      requestOptions = new GlideOptions().apply(requestOptions).theme(theme);
    }
    return this;
  }

  @NonNull
  @CheckResult
  public GlideRequest<TranscodeType> useUnlimitedSourceGeneratorsPool(boolean useUnlimitedSourceGeneratorsPool) {
    if (getMutableOptions() instanceof GlideOptions) {
      requestOptions = ((GlideOptions) getMutableOptions()).useUnlimitedSourceGeneratorsPool(useUnlimitedSourceGeneratorsPool);
    }else {
      requestOptions = new GlideOptions().apply(requestOptions).useUnlimitedSourceGeneratorsPool(useUnlimitedSourceGeneratorsPool);
    }
    return this;
  }

  /**
   * Requests a fixed pixel size in place of the size measured from the target view.
   */
  @NonNull
  @CheckResult
  public GlideRequest<TranscodeType> override(int width, int height) {
    if (getMutableOptions() instanceof GlideOptions) {
      requestOptions = ((GlideOptions) getMutableOptions()).override(width, height);
    }else {
      requestOptions = new GlideOptions().apply(requestOptions).override(width, height);
    }
    return this;
  }

  /**
   * Square shorthand: override(300) asks for the same size as override(300, 300).
   */
  @NonNull
  @CheckResult
  public GlideRequest<TranscodeType> override(int size) {
    if (getMutableOptions() instanceof GlideOptions) {
      requestOptions = ((GlideOptions) getMutableOptions()).override(size);
    }else {
      requestOptions = new GlideOptions().apply(requestOptions).override(size);
    }
    return this;
  }

  /**
   * The strategy chooses how the source image is scaled down while decoding to approach the
   * requested size.
   */
  @NonNull
  @CheckResult
  public GlideRequest<TranscodeType> downsample(@NonNull DownsampleStrategy strategy) {
    if (getMutableOptions() instanceof GlideOptions) {
      requestOptions = ((GlideOptions) getMutableOptions()).downsample(strategy);
    }else {
      requestOptions = new GlideOptions().apply(requestOptions).downsample(strategy);
    }
    return this;
  }

  /**
   * Generic hook for any Option; T ties the value to the option's declared type, so a value of the
   * wrong type does not compile.
   */
  @NonNull
  @CheckResult
  public <T> GlideRequest<TranscodeType> set(@NonNull Option<T> option, @NonNull T value) {
    if (getMutableOptions() instanceof GlideOptions) {
      requestOptions = ((GlideOptions) getMutableOptions()).set(option, value);
    }else {
      requestOptions = new GlideOptions().apply(requestOptions).set(option, value);
    }
    return this;
  }

  /**
   * Limits decoding to the given resource class before transcoding to TranscodeType.
   */
  @NonNull
  @CheckResult
  public GlideRequest<TranscodeType> decode(@NonNull Class<?> clazz) {
    if (getMutableOptions() instanceof GlideOptions) {
      requestOptions = ((GlideOptions) getMutableOptions()).decode(clazz);
    }else {
      requestOptions = new GlideOptions().apply(requestOptions).decode(clazz);
    }
    return this;
  }

  /**
   * encodeFormat and encodeQuality govern how bitmaps are compressed when they are written to the
   * disk cache.
   */
  @NonNull
  @CheckResult
  public GlideRequest<TranscodeType> encodeFormat(@NonNull Bitmap.CompressFormat format) {
    if (getMutableOptions() instanceof GlideOptions) {
      requestOptions = ((GlideOptions) getMutableOptions()).encodeFormat(format);
    }else {
      requestOptions = new GlideOptions().apply(requestOptions).encodeFormat(format);
    }
    return this;
  }

  /**
   * Quality is annotated to lie from 0 to 100 and is forwarded unchanged.
   */
  @NonNull
  @CheckResult
  public GlideRequest<TranscodeType> encodeQuality(@IntRange(from = 0, to = 100) int value) {
    if (getMutableOptions() instanceof GlideOptions) {
      requestOptions = ((GlideOptions) getMutableOptions()).encodeQuality(value);
    }else {
      requestOptions = new GlideOptions().apply(requestOptions).encodeQuality(value);
    }
    return this;
  }

  /**
   * Selects which frame to extract from a video source; the value is annotated non-negative and is
   * a long, so large positions fit.
   */
  @NonNull
  @CheckResult
  public GlideRequest<TranscodeType> frame(@IntRange(from = 0) long value) {
    if (getMutableOptions() instanceof GlideOptions) {
      requestOptions = ((GlideOptions) getMutableOptions()).frame(value);
    }else {
      requestOptions = new GlideOptions().apply(requestOptions).frame(value);
    }
    return this;
  }

  /**
   * The decode format chooses the bitmap configuration, and with it the memory used per pixel.
   */
  @NonNull
  @CheckResult
  public GlideRequest<TranscodeType> format(@NonNull DecodeFormat format) {
    if (getMutableOptions() instanceof GlideOptions) {
      requestOptions = ((GlideOptions) getMutableOptions()).format(format);
    }else {
      requestOptions = new GlideOptions().apply(requestOptions).format(format);
    }
    return this;
  }

  /**
   * Keeps decoded bitmaps out of hardware memory, which matters when the pixels must be read or
   * drawn in software.
   */
  @NonNull
  @CheckResult
  public GlideRequest<TranscodeType> disallowHardwareConfig() {
    if (getMutableOptions() instanceof GlideOptions) {
      requestOptions = ((GlideOptions) getMutableOptions()).disallowHardwareConfig();
    }else {
      requestOptions = new GlideOptions().apply(requestOptions).disallowHardwareConfig();
    }
    return this;
  }

  /**
   * The key becomes part of the cache key, so changing it makes an otherwise identical load miss
   * entries cached under the old key.
   */
  @NonNull
  @CheckResult
  public GlideRequest<TranscodeType> signature(@NonNull Key signature) {
    if (getMutableOptions() instanceof GlideOptions) {
      requestOptions = ((GlideOptions) getMutableOptions()).signature(signature);
    }else {
      requestOptions = new GlideOptions().apply(requestOptions).signature(signature);
    }
    return this;
  }

  /**
   * The timeout is annotated non-negative and is forwarded unchanged.
   */
  @NonNull
  @CheckResult
  public GlideRequest<TranscodeType> timeout(@IntRange(from = 0) int value) {
    if (getMutableOptions() instanceof GlideOptions) {
      requestOptions = ((GlideOptions) getMutableOptions()).timeout(value);
    }else {
      requestOptions = new GlideOptions().apply(requestOptions).timeout(value);
    }
    return this;
  }

  /**
   * Each crop and fit comes in an optional and a required form; the pairs below differ only in
   * which GlideOptions method they call.
   */
  @NonNull
  @CheckResult
  public GlideRequest<TranscodeType> optionalCenterCrop() {
    if (getMutableOptions() instanceof GlideOptions) {
      requestOptions = ((GlideOptions) getMutableOptions()).optionalCenterCrop();
    }else {
      requestOptions = new GlideOptions().apply(requestOptions).optionalCenterCrop();
    }
    return this;
  }

  @NonNull
  @CheckResult
  public GlideRequest<TranscodeType> centerCrop() {
    if (getMutableOptions() instanceof GlideOptions) {
      requestOptions = ((GlideOptions) getMutableOptions()).centerCrop();
    }else {
      requestOptions = new GlideOptions().apply(requestOptions).centerCrop();
    }
    return this;
  }

  @NonNull
  @CheckResult
  public GlideRequest<TranscodeType> optionalFitCenter() {
    if (getMutableOptions() instanceof GlideOptions) {
      requestOptions = ((GlideOptions) getMutableOptions()).optionalFitCenter();
    }else {
      requestOptions = new GlideOptions().apply(requestOptions).optionalFitCenter();
    }
    return this;
  }

  @NonNull
  @CheckResult
  public GlideRequest<TranscodeType> fitCenter() {
    if (getMutableOptions() instanceof GlideOptions) {
      requestOptions = ((GlideOptions) getMutableOptions()).fitCenter();
    }else {
      requestOptions = new GlideOptions().apply(requestOptions).fitCenter();
    }
    return this;
  }

  @NonNull
  @CheckResult
  public GlideRequest<TranscodeType> optionalCenterInside() {
    if (getMutableOptions() instanceof GlideOptions) {
      requestOptions = ((GlideOptions) getMutableOptions()).optionalCenterInside();
    }else {
      requestOptions = new GlideOptions().apply(requestOptions).optionalCenterInside();
    }
    return this;
  }

  @NonNull
  @CheckResult
  public GlideRequest<TranscodeType> centerInside() {
    if (getMutableOptions() instanceof GlideOptions) {
      requestOptions = ((GlideOptions) getMutableOptions()).centerInside();
    }else {
      requestOptions = new GlideOptions().apply(requestOptions).centerInside();
    }
    return this;
  }

  @NonNull
  @CheckResult
  public GlideRequest<TranscodeType> optionalCircleCrop() {
    if (getMutableOptions() instanceof GlideOptions) {
      requestOptions = ((GlideOptions) getMutableOptions()).optionalCircleCrop();
    }else {
      requestOptions = new GlideOptions().apply(requestOptions).optionalCircleCrop();
    }
    return this;
  }

  /**
   * Crops the image to a circle that fits inside its bounds.
   */
  @NonNull
  @CheckResult
  public GlideRequest<TranscodeType> circleCrop() {
    if (getMutableOptions() instanceof GlideOptions) {
      requestOptions = ((GlideOptions) getMutableOptions()).circleCrop();
    }else {
      requestOptions = new GlideOptions().apply(requestOptions).circleCrop();
    }
    return this;
  }

  /**
   * Single bitmap transformation; transforms below takes several at once.
   */
  @NonNull
  @CheckResult
  public GlideRequest<TranscodeType> transform(@NonNull Transformation<Bitmap> transformation) {
    if (getMutableOptions() instanceof GlideOptions) {
      requestOptions = ((GlideOptions) getMutableOptions()).transform(transformation);
    }else {
      requestOptions = new GlideOptions().apply(requestOptions).transform(transformation);
    }
    return this;
  }

  /**
   * The varargs array is handed to GlideOptions as a single argument, in the caller's order.
   */
  @NonNull
  @CheckResult
  public GlideRequest<TranscodeType> transforms(@NonNull Transformation<Bitmap>... transformations) {
    if (getMutableOptions() instanceof GlideOptions) {
      requestOptions = ((GlideOptions) getMutableOptions()).transforms(transformations);
    }else {
      requestOptions = new GlideOptions().apply(requestOptions).transforms(transformations);
    }
    return this;
  }

  @NonNull
  @CheckResult
  public GlideRequest<TranscodeType> optionalTransform(@NonNull Transformation<Bitmap> transformation) {
    if (getMutableOptions() instanceof GlideOptions) {
      requestOptions = ((GlideOptions) getMutableOptions()).optionalTransform(transformation);
    }else {
      requestOptions = new GlideOptions().apply(requestOptions).optionalTransform(transformation);
    }
    return this;
  }

  @NonNull
  @CheckResult
  public <T> GlideRequest<TranscodeType> optionalTransform(@NonNull Class<T> resourceType,
                                                @NonNull Transformation<T> transformation) {
    // Class<T> and Transformation<T> share T, so the transformation must fit the given resource type at
    // compile time.
    if (getMutableOptions() instanceof GlideOptions) {
      requestOptions = ((GlideOptions) getMutableOptions()).optionalTransform(resourceType, transformation);
    }else {
      requestOptions = new GlideOptions().apply(requestOptions).optionalTransform(resourceType, transformation);
    }
    return this;
  }

  /**
   * This is the required counterpart of the optionalTransform above; T again ties resourceType and
   * transformation together.
   */
  @NonNull
  @CheckResult
  public <T> GlideRequest<TranscodeType> transform(@NonNull Class<T> resourceType,
      @NonNull Transformation<T> transformation) {
    if (getMutableOptions() instanceof GlideOptions) {
      requestOptions = ((GlideOptions) getMutableOptions()).transform(resourceType, transformation);
    }
    else {
      requestOptions =
          new GlideOptions().apply(requestOptions).transform(resourceType, transformation);
    }
    return this;
  }

  /**
   * Removes the transformations set by earlier calls, so a transform called after it in the chain
   * still takes effect.
   */
  @NonNull
  @CheckResult
  public GlideRequest<TranscodeType> dontTransform() {
    if (getMutableOptions() instanceof GlideOptions) {
      requestOptions = ((GlideOptions) getMutableOptions()).dontTransform();
    }else {
      requestOptions = new GlideOptions().apply(requestOptions).dontTransform();
    }
    return this;
  }

  /**
   * Turns off the transition animation when the result is shown.
   */
  @NonNull
  @CheckResult
  public GlideRequest<TranscodeType> dontAnimate() {
    if (getMutableOptions() instanceof GlideOptions) {
      requestOptions = ((GlideOptions) getMutableOptions()).dontAnimate();
    }
    else {
      requestOptions =
          new GlideOptions().apply(requestOptions).dontAnimate();
    }
    return this;
  }

  @NonNull
  @CheckResult
  public GlideRequest<TranscodeType> apply(@NonNull RequestOptions options) {
    // The unchecked cast narrows the return type so chained calls keep reaching the GlideOptions
    // methods above. It holds only while super.apply returns this builder or another GlideRequest;
    // otherwise a ClassCastException is thrown at the call site. The other delegating methods
    // below rely on the same rule.
    return (GlideRequest<TranscodeType>) super.apply(options);
  }

  /**
   * Unlike the option setters, transition, listener, the error request, thumbnail and load set
   * builder fields in the superclass, so they need only the cast.
   */
  @NonNull
  @CheckResult
  public GlideRequest<TranscodeType> transition(@NonNull TransitionOptions<?, ? super TranscodeType> transitionOptions) {
    return (GlideRequest<TranscodeType>) super.transition(transitionOptions);
  }

  /**
   * The listener receives results typed as TranscodeType; null is accepted.
   */
  @NonNull
  @CheckResult
  public GlideRequest<TranscodeType> listener(@Nullable RequestListener<TranscodeType> requestListener) {
    return (GlideRequest<TranscodeType>) super.listener(requestListener);
  }

  /**
   * The error request is started when this request fails; it must produce the same TranscodeType
   * so that either result fits the same target.
   */
  @NonNull
  public GlideRequest<TranscodeType> error(@Nullable RequestBuilder<TranscodeType> errorRequest) {
    return (GlideRequest<TranscodeType>) super.error(errorRequest);
  }

  @NonNull
  @CheckResult
  public GlideRequest<TranscodeType> thumbnail(@Nullable RequestBuilder<TranscodeType> thumbnailRequest) {
    // A single request goes to the single-request super.thumbnail, the varargs overload below to
    // the varargs one; keep the two paths distinct when editing.
    return (GlideRequest<TranscodeType>) super.thumbnail(thumbnailRequest);
  }

  @SafeVarargs
  @NonNull
  @CheckResult
  public final GlideRequest<TranscodeType>
      thumbnail(@Nullable RequestBuilder<TranscodeType>... thumbnails) {
    return (GlideRequest<TranscodeType>) super.thumbnail(thumbnails);
  }

  /**
   * Loads the same model as a thumbnail at a fraction of the size; for example, 0.25 against a 400
   * pixel target asks for about 100 pixels.
   */
  @NonNull
  @CheckResult
  public GlideRequest<TranscodeType> thumbnail(float sizeMultiplier) {
    return (GlideRequest<TranscodeType>) super.thumbnail(sizeMultiplier);
  }

  /**
   * The generic overload accepts any model that a registered loader can handle; the typed
   * overloads below exist so that common model types resolve to a matching overload.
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

  /**
   * A String model is resolved by the registered loaders, for example as a URL or a file path.
   */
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
   * The parameter is a boxed Integer rather than an int, so null can be passed as with the other
   * nullable overloads.
   */
  @NonNull
  @CheckResult
  public GlideRequest<TranscodeType> load(@RawRes @DrawableRes @Nullable Integer resourceId) {
    return (GlideRequest<TranscodeType>) super.load(resourceId);
  }

  /**
   * This overload is marked deprecated, unlike the others, and still forwards to super.load.
   */
  @Deprecated
  @CheckResult
  public GlideRequest<TranscodeType> load(@Nullable URL url) {
    return (GlideRequest<TranscodeType>) super.load(url);
  }

  /**
   * Loads from bytes already held in memory; the array is passed to the superclass as given.
   */
  @NonNull
  @CheckResult
  public GlideRequest<TranscodeType> load(@Nullable byte[] model) {
    return (GlideRequest<TranscodeType>) super.load(model);
  }

  @Override
  @CheckResult
  public GlideRequest<TranscodeType> clone() {
    // Cast to GlideRequest so a cloned builder still exposes the generated option methods. It
    // depends on super.clone returning a GlideRequest, as with the other casts here.
    return (GlideRequest<TranscodeType>) super.clone();
  }
}

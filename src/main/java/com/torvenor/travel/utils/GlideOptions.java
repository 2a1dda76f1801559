package com.torvenor.travel.utils;

import com.bumptech.glide.request.RequestOptions;

/**
 * The app's request options type (what Glide's annotation processor generates for the app's
 * module): the options GlideRequest's option setters work on.
 */
public final class GlideOptions extends RequestOptions implements Cloneable {
}

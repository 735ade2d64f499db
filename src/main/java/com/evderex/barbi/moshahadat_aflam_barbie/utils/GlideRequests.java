/*
 * Request manager whose builders, when made through as(), are GlideRequest, and whose default
 * options are kept as GlideOptions. Glide's asBitmap, asDrawable and load(String) build through
 * as(), which this class sends to asClass, so the casts in those methods hold. The short-named
 * methods forward to load, asDrawable and asBitmap.
 */
package com.evderex.barbi.moshahadat_aflam_barbie.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.support.annotation.CheckResult;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.manager.Lifecycle;
import com.bumptech.glide.manager.RequestManagerTreeNode;
import com.bumptech.glide.request.RequestOptions;

/**
 * Request manager that hands out GlideRequest builders.
 */
public class GlideRequests extends RequestManager {

  public GlideRequests(@NonNull Glide glide, @NonNull Lifecycle lifecycle,
      @NonNull RequestManagerTreeNode requestManagerTreeNode,
      @NonNull Context context) {
    super(glide, lifecycle, requestManagerTreeNode, context);
  }

  // Options that are not GlideOptions are copied into GlideOptions before being applied.
  @Override
  protected void setRequestOptions(@NonNull RequestOptions options) {
    final RequestOptions interceptedOptions;
    // A GlideOptions passes through unchanged, and anything else is copied into a new one.
    // Builders made later then start from options that GlideRequest's option methods can reuse
    // without converting.
    if (!(options instanceof GlideOptions)) {
      interceptedOptions = new GlideOptions().apply(options);
    } else {
      interceptedOptions = options;
    }
    super.setRequestOptions(interceptedOptions);
  }

  /**
   * @see RequestManager#asBitmap
   */
  @NonNull
  @CheckResult
  public GlideRequest<Bitmap> asBitmap() {
    // super.asBitmap calls as(Bitmap.class), which lands in asClass here, so the result is a
    // GlideRequest and the cast holds.
    return (GlideRequest<Bitmap>) super.asBitmap();
  }

  /**
   * @see RequestManager#asDrawable
   */
  @NonNull
  @CheckResult
  public GlideRequest<Drawable> asDrawable() {
    return (GlideRequest<Drawable>) super.asDrawable();
  }

  /**
   * @see RequestManager#as
   */
  @NonNull
  @CheckResult
  public <ResourceType> GlideRequest<ResourceType> asClass(
      @NonNull Class<ResourceType> resourceClass) {
    // Each call makes a new builder tied to this manager and its context.
    return new GlideRequest<>(glide, this, resourceClass, context);
  }

  /**
   * @see RequestManager#load
   */
  @NonNull
  @CheckResult
  public GlideRequest<Drawable> load(@Nullable String val) {
    // Builds through asDrawable, so the builder decodes to a Drawable and the cast holds.
    return (GlideRequest<Drawable>) super.load(val);
  }

  @Override
  @CheckResult
  @NonNull
  public RequestBuilder as(@NonNull Class resourceClass) {
    // This override sends the inherited methods that build through as() to asClass, so they too
    // produce GlideRequest.
    return asClass(resourceClass);
  }

  @CheckResult
  @NonNull
  public RequestBuilder b(@Nullable String val) {
    return load(val);
  }

  @CheckResult
  @NonNull
  public RequestBuilder c() {
    return asDrawable();
  }

  @CheckResult
  @NonNull
  public RequestBuilder d() {
    return asBitmap();
  }
}

/*
 * Builds a single image load of TranscodeType, with methods typed to return GlideRequest so load,
 * thumbnail and option calls chain. Load and builder methods call RequestBuilder and cast the
 * result. Option methods instead take the builder's mutable options, make sure they are
 * GlideOptions, apply one change and store the result back in requestOptions. GlideRequests
 * creates these builders in asClass. The short-named methods forward to the named ones but declare
 * RequestBuilder as their return type.
 */
package com.evderex.barbi.moshahadat_aflam_barbie.utils;

import android.content.Context;
import android.support.annotation.CheckResult;
import android.support.annotation.DrawableRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;

/**
 * Request builder whose methods return this type; option changes are applied through GlideOptions.
 */
public class GlideRequest<TranscodeType> extends RequestBuilder<TranscodeType> implements Cloneable {

  /**
   * Package-private, so outside this package no code can construct a builder directly;
   * GlideRequests.asClass does so here.
   */
  GlideRequest(@NonNull Glide glide, @NonNull RequestManager requestManager,
      @NonNull Class<TranscodeType> transcodeClass, @NonNull Context context) {
    super(glide, requestManager, transcodeClass, context);
  }

  /**
   * @see RequestBuilder#clone
   */
  @CheckResult
  public GlideRequest<TranscodeType> copy() {
    // RequestBuilder.clone copies through Object.clone, which keeps the GlideRequest class, and
    // gives the copy its own options, so changing one builder leaves the other alone.
    return (GlideRequest<TranscodeType>) super.clone();
  }

  @Override
  @CheckResult
  public GlideRequest<TranscodeType> clone() {
    // clone, copy and d all end in copy, so each gives the same kind of independent builder.
    return copy();
  }

  @CheckResult
  public RequestBuilder d() {
    return copy();
  }

  /**
   * @see RequestBuilder#thumbnail
   */
  @CheckResult
  @NonNull
  public GlideRequest<TranscodeType> thumbnail(float val) {
    // Also loads the same model at this fraction of the target size and shows it until the full
    // load finishes. For example, 0.25 on a 400 by 400 target gives a 100 by 100 thumbnail.
    return (GlideRequest<TranscodeType>) super.thumbnail(val);
  }

  @CheckResult
  @NonNull
  public RequestBuilder b(float val) {
    return thumbnail(val);
  }

  /**
   * @see RequestBuilder#apply
   */
  @CheckResult
  @NonNull
  public GlideRequest<TranscodeType> apply(@NonNull RequestOptions options) {
    // Merges the given options into this builder's options instead of replacing them.
    return (GlideRequest<TranscodeType>) super.apply(options);
  }

  @CheckResult
  @NonNull
  public RequestBuilder b(@NonNull RequestOptions options) {
    return apply(options);
  }

  /**
   * @see RequestOptions#centerInside
   */
  @CheckResult
  @NonNull
  public GlideRequest<TranscodeType> centerInside() {
    // Reuses the current options if they are already GlideOptions. Otherwise it copies them into
    // new GlideOptions, then stores the result back in requestOptions and returns this for
    // chaining.
    requestOptions = (getMutableOptions() instanceof GlideOptions ? (GlideOptions) getMutableOptions() : new GlideOptions().apply(requestOptions)).centerInside();
    return this;
  }

  /**
   * @see RequestBuilder#load
   */
  @CheckResult
  @NonNull
  public GlideRequest<TranscodeType> load(@Nullable Object val) {
    return (GlideRequest<TranscodeType>) super.load(val);
  }

  @CheckResult
  @NonNull
  public RequestBuilder b(@Nullable Object val) {
    return load(val);
  }

  /**
   * @see RequestBuilder#load
   */
  @CheckResult
  @NonNull
  public GlideRequest<TranscodeType> load(@Nullable String val) {
    // Java picks this overload over load(Object) whenever the argument's static type is String.
    return (GlideRequest<TranscodeType>) super.load(val);
  }

  @CheckResult
  @NonNull
  public RequestBuilder b(@Nullable String val) {
    return load(val);
  }

  /**
   * @see RequestOptions#optionalCenterCrop
   */
  @CheckResult
  @NonNull
  public GlideRequest<TranscodeType> optionalCenterCrop() {
    // Uses the same conversion as centerInside, then sets the optional form of center cropping.
    requestOptions = (getMutableOptions() instanceof GlideOptions ? (GlideOptions) getMutableOptions() : new GlideOptions().apply(requestOptions)).optionalCenterCrop();
    return this;
  }

  /**
   * @see RequestOptions#error
   */
  @CheckResult
  @NonNull
  public GlideRequest<TranscodeType> error(@DrawableRes int resourceId) {
    // Sets the drawable resource shown when the load fails, after the same conversion to
    // GlideOptions.
    requestOptions = (getMutableOptions() instanceof GlideOptions ? (GlideOptions) getMutableOptions() : new GlideOptions().apply(requestOptions)).error(resourceId);
    return this;
  }

  /**
   * @see RequestOptions#placeholder
   */
  @CheckResult
  @NonNull
  public GlideRequest<TranscodeType> placeholder(@DrawableRes int resourceId) {
    // Sets the drawable resource shown while the load is still running.
    requestOptions = (getMutableOptions() instanceof GlideOptions ? (GlideOptions) getMutableOptions() : new GlideOptions().apply(requestOptions)).placeholder(resourceId);
    return this;
  }

  /**
   * @see RequestOptions#diskCacheStrategy
   */
  @CheckResult
  @NonNull
  public GlideRequest<TranscodeType> diskCacheStrategy(@NonNull DiskCacheStrategy strategy) {
    // Sets which data this load writes to and reads from the disk cache: the source, the decoded
    // result, both or neither.
    requestOptions = (getMutableOptions() instanceof GlideOptions ? (GlideOptions) getMutableOptions() : new GlideOptions().apply(requestOptions)).diskCacheStrategy(strategy);
    return this;
  }
}

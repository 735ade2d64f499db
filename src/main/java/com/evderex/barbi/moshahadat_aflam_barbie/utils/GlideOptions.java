/*
 * Narrows the return type of Glide's RequestOptions methods to GlideOptions, so chained option
 * calls keep the subtype. Each named method calls the superclass version and casts the result. The
 * cast relies on that version returning this object or a clone of it, and a clone keeps the
 * runtime class. The short-named methods forward to those named methods on the same object but
 * declare RequestOptions as their return type, so a caller needs a cast to keep chaining
 * GlideOptions-only calls. GlideRequest and GlideRequests copy other RequestOptions into a new
 * GlideOptions, so builders hold this type after those conversions.
 */
package com.evderex.barbi.moshahadat_aflam_barbie.utils;

import android.graphics.Bitmap;
import android.support.annotation.CheckResult;
import android.support.annotation.DrawableRes;
import android.support.annotation.FloatRange;
import android.support.annotation.NonNull;

import com.bumptech.glide.Priority;
import com.bumptech.glide.load.Option;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;

/**
 * Request options whose methods return this type, so that calls can be chained.
 */
@SuppressWarnings({"unused", "deprecation"})
public final class GlideOptions extends RequestOptions implements Cloneable {

  /**
   * @see RequestOptions#autoClone
   */
  @CheckResult
  public final GlideOptions autoClone() {
    // After this call, later setters return a changed clone and leave this object as it was. The
    // returned object is this one, so the cast holds.
    return (GlideOptions) super.autoClone();
  }

  /**
   * @see RequestOptions#sizeMultiplier
   */
  @CheckResult
  @NonNull
  public final GlideOptions sizeMultiplier(@FloatRange(from = 0.0, to = 1.0) float value) {
    // Values outside 0.0 to 1.0 make the superclass throw IllegalArgumentException. At 0.5, a 400
    // by 300 target is loaded as 200 by 150.
    return (GlideOptions) super.sizeMultiplier(value);
  }

  /**
   * @see RequestOptions#placeholder
   */
  @CheckResult
  @NonNull
  public final GlideOptions placeholder(@DrawableRes int id) {
    return (GlideOptions) super.placeholder(id);
  }

  /**
   * @see RequestOptions#override
   */
  @CheckResult
  @NonNull
  public final GlideOptions override(int width, int height) {
    // Fixes the decoded size in pixels instead of taking it from the target view.
    return (GlideOptions) super.override(width, height);
  }

  /**
   * @see RequestOptions#diskCacheStrategy
   */
  @CheckResult
  @NonNull
  public final GlideOptions diskCacheStrategy(@NonNull DiskCacheStrategy strategy) {
    return (GlideOptions) super.diskCacheStrategy(strategy);
  }

  /**
   * @see RequestOptions#priority
   */
  @CheckResult
  @NonNull
  public final GlideOptions priority(@NonNull Priority priority) {
    return (GlideOptions) super.priority(priority);
  }

  /**
   * @see RequestOptions#set
   */
  @CheckResult
  @NonNull
  public final <T> GlideOptions set(@NonNull Option<T> option, @NonNull T t) {
    // T ties the value type to the option, so a mismatched value fails at compile time.
    return (GlideOptions) super.set(option, t);
  }

  /**
   * @see RequestOptions#transform
   */
  @CheckResult
  @NonNull
  public final GlideOptions transform(@NonNull Transformation<Bitmap> transformation) {
    return (GlideOptions) super.transform(transformation);
  }

  /**
   * @see RequestOptions#apply
   */
  @CheckResult
  @NonNull
  public final GlideOptions apply(@NonNull RequestOptions options) {
    // Copies the values the argument has set onto this object and leaves every other value here as
    // it was.
    return (GlideOptions) super.apply(options);
  }

  /**
   * @see RequestOptions#decode
   */
  @CheckResult
  @NonNull
  public final GlideOptions decode(@NonNull Class<?> clazz) {
    return (GlideOptions) super.decode(clazz);
  }

  /**
   * @see RequestOptions#skipMemoryCache
   */
  @CheckResult
  @NonNull
  public final GlideOptions skipMemoryCache(boolean skip) {
    return (GlideOptions) super.skipMemoryCache(skip);
  }

  /**
   * @see RequestOptions#centerCrop
   */
  @CheckResult
  @NonNull
  public final GlideOptions centerCrop() {
    return (GlideOptions) super.centerCrop();
  }

  /**
   * @see RequestOptions#error
   */
  @CheckResult
  @NonNull
  public final GlideOptions error(@DrawableRes int id) {
    return (GlideOptions) super.error(id);
  }

  /**
   * @see RequestOptions#centerInside
   */
  @CheckResult
  @NonNull
  public final GlideOptions centerInside() {
    return (GlideOptions) super.centerInside();
  }

  /**
   * @see RequestOptions#fitCenter
   */
  @CheckResult
  @NonNull
  public final GlideOptions fitCenter() {
    return (GlideOptions) super.fitCenter();
  }

  /**
   * @see RequestOptions#circleCrop
   */
  @CheckResult
  @NonNull
  public final GlideOptions circleCrop() {
    return (GlideOptions) super.circleCrop();
  }

  /**
   * @see RequestOptions#optionalCenterCrop
   */
  @CheckResult
  @NonNull
  public final GlideOptions optionalCenterCrop() {
    // The optional form skips the transformation when the decoded resource type cannot take it,
    // where the plain centerCrop fails the load.
    return (GlideOptions) super.optionalCenterCrop();
  }

  /**
   * @see RequestOptions#optionalFitCenter
   */
  @NonNull
  public final GlideOptions optionalFitCenter() {
    return (GlideOptions) super.optionalFitCenter();
  }

  /**
   * @see RequestOptions#optionalCenterInside
   */
  @NonNull
  public final GlideOptions optionalCenterInside() {
    return (GlideOptions) super.optionalCenterInside();
  }

  @CheckResult
  @NonNull
  public RequestOptions b(@FloatRange(from = 0.0, to = 1.0) float value) {
    // Returns this same GlideOptions after sizeMultiplier, but typed as RequestOptions.
    return sizeMultiplier(value);
  }

  @CheckResult
  @NonNull
  public RequestOptions b(int width, int height) {
    // Forwards to override on this object, with the same width and height rules.
    return override(width, height);
  }

  @CheckResult
  @NonNull
  public RequestOptions b(@NonNull DiskCacheStrategy strategy) {
    return diskCacheStrategy(strategy);
  }

  @CheckResult
  @NonNull
  public RequestOptions b(@NonNull Priority priority) {
    return priority(priority);
  }

  @CheckResult
  @NonNull
  public RequestOptions b(@NonNull Option option, @NonNull Object t) {
    // With raw types, the compiler no longer checks that the value matches the option the way set
    // does.
    return set(option, t);
  }

  @CheckResult
  @NonNull
  public RequestOptions b(@NonNull Transformation transformation) {
    // Forwards the raw transformation to transform, which expects a Bitmap transformation.
    return transform(transformation);
  }

  @CheckResult
  @NonNull
  public RequestOptions b(@NonNull RequestOptions options) {
    // Merges the argument into this object through apply, so the result is still this instance.
    return apply(options);
  }

  @CheckResult
  @NonNull
  public RequestOptions b(@NonNull Class clazz) {
    return decode(clazz);
  }

  @CheckResult
  @NonNull
  public RequestOptions c(@DrawableRes int id) {
    // Forwards to error, which sets the drawable resource shown when a load fails.
    return error(id);
  }

  @Override
  @CheckResult
  public GlideOptions clone() {
    // Returns a separate GlideOptions, so later changes to the copy do not reach this object.
    return (GlideOptions) super.clone();
  }

  @CheckResult
  @NonNull
  public RequestOptions d(@DrawableRes int id) {
    // Forwards to placeholder on this object.
    return placeholder(id);
  }

  @CheckResult
  @NonNull
  public RequestOptions d(boolean skip) {
    // Forwards to skipMemoryCache, passing the flag through unchanged.
    return skipMemoryCache(skip);
  }

  @NonNull
  public RequestOptions i() {
    // Each of these no-argument methods calls the named transformation method on this object and
    // returns it as RequestOptions.
    return optionalCenterInside();
  }

  @NonNull
  public RequestOptions j() {
    return optionalFitCenter();
  }

  @CheckResult
  @NonNull
  public RequestOptions k() {
    return optionalCenterCrop();
  }

  @CheckResult
  @NonNull
  public RequestOptions l() {
    return circleCrop();
  }

  @CheckResult
  @NonNull
  public RequestOptions m() {
    return fitCenter();
  }

  @CheckResult
  @NonNull
  public RequestOptions n() {
    return centerInside();
  }

  @CheckResult
  @NonNull
  public RequestOptions o() {
    return centerCrop();
  }

  @CheckResult
  public RequestOptions p() {
    // Forwards to autoClone, so any changes made after it go to clones.
    return autoClone();
  }
}

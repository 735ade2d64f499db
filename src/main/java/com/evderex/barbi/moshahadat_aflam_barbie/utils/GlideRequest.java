package com.evderex.barbi.moshahadat_aflam_barbie.utils;

import android.content.Context;
import android.support.annotation.CheckResult;
import android.support.annotation.DrawableRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.b.a.c.b.i;
import com.b.a.e_2;
import com.b.a.k;
import com.b.a.l;

/**
 * Request builder whose methods return this type; option changes are applied through GlideOptions.
 */
public class GlideRequest<TranscodeType> extends k<TranscodeType> implements Cloneable {

  /**
   * Package-private, so only code in this package builds requests directly.
   */
  GlideRequest(@NonNull e_2 glide, @NonNull l requestManager,
      @NonNull Class<TranscodeType> transcodeClass, @NonNull Context context) {
    super(glide, requestManager, transcodeClass, context);
  }

  /**
   * @see com.b.a.k#d
   */
  @CheckResult
  public GlideRequest<TranscodeType> copy() {
    // Casts the copy back to GlideRequest, which holds only while the base copy keeps the runtime
    // type.
    return (GlideRequest<TranscodeType>) super.d();
  }

  @Override
  @CheckResult
  public Object clone() {
    return copy();
  }

  @Override
  @CheckResult
  public k d() {
    // Makes base-typed copy calls keep returning GlideRequest.
    return copy();
  }

  /**
   * @see com.b.a.k#b
   */
  @CheckResult
  @NonNull
  public GlideRequest<TranscodeType> sizeMultiplier(float val) {
    return (GlideRequest<TranscodeType>) super.b(val);
  }

  @Override
  @CheckResult
  @NonNull
  public k b(float val) {
    return sizeMultiplier(val);
  }

  /**
   * @see com.b.a.k#b
   */
  @CheckResult
  @NonNull
  public GlideRequest<TranscodeType> apply(@NonNull com.b.a.g.e options) {
    return (GlideRequest<TranscodeType>) super.b(options);
  }

  @Override
  @CheckResult
  @NonNull
  public k b(@NonNull com.b.a.g.e options) {
    return apply(options);
  }

  /**
   * @see com.b.a.g.e#n
   */
  @CheckResult
  @NonNull
  public GlideRequest<TranscodeType> centerInside() {
    // Reuses the current options if they are already GlideOptions. Otherwise it copies them into
    // new GlideOptions, then stores the result back in b and returns this for chaining.
    b = (e() instanceof GlideOptions ? (GlideOptions) e() : new GlideOptions().apply(b)).centerInside();
    return this;
  }

  /**
   * @see com.b.a.k#b
   */
  @CheckResult
  @NonNull
  public GlideRequest<TranscodeType> load(@Nullable Object val) {
    // Null is allowed as the model. What a null load does is left to the base class.
    return (GlideRequest<TranscodeType>) super.b(val);
  }

  @Override
  @CheckResult
  @NonNull
  public k b(@Nullable Object val) {
    return load(val);
  }

  /**
   * @see com.b.a.k#b
   */
  @CheckResult
  @NonNull
  public GlideRequest<TranscodeType> load(@Nullable String val) {
    // The String overload is picked over Object whenever the argument's static type is String,
    // including a typed null.
    return (GlideRequest<TranscodeType>) super.b(val);
  }

  @Override
  @CheckResult
  @NonNull
  public k b(@Nullable String val) {
    return load(val);
  }

  /**
   * @see com.b.a.g.e#k
   */
  @CheckResult
  @NonNull
  public GlideRequest<TranscodeType> optionalCenterCrop() {
    b = (e() instanceof GlideOptions ? (GlideOptions) e() : new GlideOptions().apply(b)).optionalCenterCrop();
    return this;
  }

  /**
   * @see com.b.a.g.e#c
   */
  @CheckResult
  @NonNull
  public GlideRequest<TranscodeType> error(@DrawableRes int resourceId) {
    // The error drawable is a resource id, stored through the same option-replacing pattern as
    // placeholder.
    b = (e() instanceof GlideOptions ? (GlideOptions) e() : new GlideOptions().apply(b)).error(resourceId);
    return this;
  }

  /**
   * @see com.b.a.g.e#d
   */
  @CheckResult
  @NonNull
  public GlideRequest<TranscodeType> placeholder(@DrawableRes int resourceId) {
    b = (e() instanceof GlideOptions ? (GlideOptions) e() : new GlideOptions().apply(b)).placeholder(resourceId);
    return this;
  }

  /**
   * @see com.b.a.g.e#b
   */
  @CheckResult
  @NonNull
  public GlideRequest<TranscodeType> diskCacheStrategy(@NonNull i strategy) {
    b = (e() instanceof GlideOptions ? (GlideOptions) e() : new GlideOptions().apply(b)).diskCacheStrategy(strategy);
    return this;
  }
}

package com.evderex.barbi.moshahadat_aflam_barbie.utils;

import android.graphics.Bitmap;
import android.support.annotation.CheckResult;
import android.support.annotation.DrawableRes;
import android.support.annotation.FloatRange;
import android.support.annotation.NonNull;

import com.b.a.c.b.i;
import com.b.a.c.d.a.j;
import com.b.a.c.h;
import com.b.a.c.m;
import com.b.a.i_2;

/**
 * Request options whose methods return this type, so that calls can be chained.
 */
@SuppressWarnings({"unused", "deprecation"})
public final class GlideOptions extends com.b.a.g.e implements Cloneable {

  /**
   * @see com.b.a.g.e#p
   */
  @CheckResult
  public final GlideOptions autoClone() {
    // Every wrapper casts the base method's result back to GlideOptions. This holds only while the
    // base returns this object or a copy of the same runtime type.
    return (GlideOptions) super.p();
  }

  /**
   * @see com.b.a.g.e#b
   */
  @CheckResult
  @NonNull
  public final GlideOptions sizeMultiplier(@FloatRange(from = 0.0, to = 1.0) float value) {
    // The value is meant to be between 0 and 1, as the annotation says. The range is not checked
    // here.
    return (GlideOptions) super.b(value);
  }

  /**
   * @see com.b.a.g.e#d
   */
  @CheckResult
  @NonNull
  public final GlideOptions placeholder(@DrawableRes int id) {
    return (GlideOptions) super.d(id);
  }

  /**
   * @see com.b.a.g.e#b
   */
  @CheckResult
  @NonNull
  public final GlideOptions override(int width, int height) {
    // Width and height are passed through as given, with no check here.
    return (GlideOptions) super.b(width, height);
  }

  /**
   * @see com.b.a.g.e#b
   */
  @CheckResult
  @NonNull
  public final GlideOptions diskCacheStrategy(@NonNull i strategy) {
    return (GlideOptions) super.b(strategy);
  }

  /**
   * @see com.b.a.g.e#b
   */
  @CheckResult
  @NonNull
  public final GlideOptions priority(@NonNull j priority) {
    return (GlideOptions) super.b(priority);
  }

  /**
   * @see com.b.a.g.e#b
   */
  @CheckResult
  @NonNull
  public final GlideOptions option(@NonNull h option) {
    return (GlideOptions) super.b(option);
  }

  /**
   * @see com.b.a.g.e#b
   */
  @CheckResult
  @NonNull
  public final <T> GlideOptions set(@NonNull com.b.a.c.i<T> option, @NonNull T t) {
    // The type parameter ties the value to its option key, so a value of the wrong type will not
    // compile.
    return (GlideOptions) super.b(option, t);
  }

  /**
   * @see com.b.a.g.e#b
   */
  @CheckResult
  @NonNull
  public final GlideOptions transform(@NonNull m<Bitmap> transformation) {
    return (GlideOptions) super.b(transformation);
  }

  /**
   * @see com.b.a.g.e#b
   */
  @CheckResult
  @NonNull
  public final GlideOptions apply(@NonNull com.b.a.g.e options) {
    // Merges the given options into this one and returns the result as GlideOptions.
    return (GlideOptions) super.b(options);
  }

  /**
   * @see com.b.a.g.e#b
   */
  @CheckResult
  @NonNull
  public final GlideOptions listener(@NonNull i_2 requestListener) {
    return (GlideOptions) super.b(requestListener);
  }

  /**
   * @see com.b.a.g.e#b
   */
  @CheckResult
  @NonNull
  public final GlideOptions decode(@NonNull Class<?> clazz) {
    return (GlideOptions) super.b(clazz);
  }

  /**
   * @see com.b.a.g.e#d
   */
  @CheckResult
  @NonNull
  public final GlideOptions skipMemoryCache(boolean skip) {
    return (GlideOptions) super.d(skip);
  }

  /**
   * @see com.b.a.g.e#o
   */
  @CheckResult
  @NonNull
  public final GlideOptions centerCrop() {
    return (GlideOptions) super.o();
  }

  /**
   * @see com.b.a.g.e#c
   */
  @CheckResult
  @NonNull
  public final GlideOptions error(@DrawableRes int id) {
    return (GlideOptions) super.c(id);
  }

  /**
   * @see com.b.a.g.e#c
   */
  @CheckResult
  @NonNull
  public final GlideOptions dontAnimate(boolean doNotAnimate) {
    return (GlideOptions) super.c(doNotAnimate);
  }

  /**
   * @see com.b.a.g.e#n
   */
  @CheckResult
  @NonNull
  public final GlideOptions centerInside() {
    return (GlideOptions) super.n();
  }

  /**
   * @see com.b.a.g.e#m
   */
  @CheckResult
  @NonNull
  public final GlideOptions fitCenter() {
    return (GlideOptions) super.m();
  }

  /**
   * @see com.b.a.g.e#l
   */
  @CheckResult
  @NonNull
  public final GlideOptions circleCrop() {
    return (GlideOptions) super.l();
  }

  /**
   * @see com.b.a.g.e#k
   */
  @CheckResult
  @NonNull
  public final GlideOptions optionalCenterCrop() {
    return (GlideOptions) super.k();
  }

  /**
   * @see com.b.a.g.e#j
   */
  @NonNull
  public final GlideOptions optionalFitCenter() {
    return (GlideOptions) super.j();
  }

  /**
   * @see com.b.a.g.e#i
   */
  @NonNull
  public final GlideOptions optionalCenterInside() {
    return (GlideOptions) super.i();
  }

  // The overrides below send base-class calls back to the named wrappers. Calls made through a
  // base-typed reference then still return GlideOptions.
  @Override
  @CheckResult
  @NonNull
  public com.b.a.g.e b(@FloatRange(from = 0.0, to = 1.0) float value) {
    // Each override and its wrapper call super in one direction only. Making a wrapper call the
    // override instead would recurse forever.
    return sizeMultiplier(value);
  }

  @Override
  @CheckResult
  @NonNull
  public com.b.a.g.e b(int width, int height) {
    return override(width, height);
  }

  @Override
  @CheckResult
  @NonNull
  public com.b.a.g.e b(@NonNull i strategy) {
    return diskCacheStrategy(strategy);
  }

  @Override
  @CheckResult
  @NonNull
  public com.b.a.g.e b(@NonNull j priority) {
    return priority(priority);
  }

  @Override
  @CheckResult
  @NonNull
  public com.b.a.g.e b(@NonNull h option) {
    return option(option);
  }

  // Raw types are needed here to match the base signature. The typed wrapper recovers the type
  // parameter.
  @Override
  @CheckResult
  @NonNull
  public com.b.a.g.e b(@NonNull com.b.a.c.i option, @NonNull Object t) {
    return set(option, t);
  }

  @Override
  @CheckResult
  @NonNull
  public com.b.a.g.e b(@NonNull m transformation) {
    return transform(transformation);
  }

  @Override
  @CheckResult
  @NonNull
  public com.b.a.g.e b(@NonNull com.b.a.g.e options) {
    return apply(options);
  }

  @Override
  @CheckResult
  @NonNull
  public com.b.a.g.e b(@NonNull i_2 requestListener) {
    return listener(requestListener);
  }

  @Override
  @CheckResult
  @NonNull
  public com.b.a.g.e b(@NonNull Class clazz) {
    return decode(clazz);
  }

  @Override
  @CheckResult
  @NonNull
  public com.b.a.g.e c(@DrawableRes int id) {
    return error(id);
  }

  @Override
  @CheckResult
  @NonNull
  public com.b.a.g.e c(boolean doNotAnimate) {
    return dontAnimate(doNotAnimate);
  }

  @Override
  @CheckResult
  public Object clone() {
    return autoClone();
  }

  @Override
  @CheckResult
  @NonNull
  public com.b.a.g.e d(@DrawableRes int id) {
    return placeholder(id);
  }

  @Override
  @CheckResult
  @NonNull
  public com.b.a.g.e d(boolean skip) {
    return skipMemoryCache(skip);
  }

  // These two carry no @CheckResult, unlike the rest.
  @Override
  @NonNull
  public com.b.a.g.e i() {
    return optionalCenterInside();
  }

  @Override
  @NonNull
  public com.b.a.g.e j() {
    return optionalFitCenter();
  }

  @Override
  @CheckResult
  @NonNull
  public com.b.a.g.e k() {
    return optionalCenterCrop();
  }

  @Override
  @CheckResult
  @NonNull
  public com.b.a.g.e l() {
    return circleCrop();
  }

  @Override
  @CheckResult
  @NonNull
  public com.b.a.g.e m() {
    return fitCenter();
  }

  @Override
  @CheckResult
  @NonNull
  public com.b.a.g.e n() {
    return centerInside();
  }

  @Override
  @CheckResult
  @NonNull
  public com.b.a.g.e o() {
    return centerCrop();
  }

  @Override
  @CheckResult
  public com.b.a.g.e p() {
    return autoClone();
  }
}

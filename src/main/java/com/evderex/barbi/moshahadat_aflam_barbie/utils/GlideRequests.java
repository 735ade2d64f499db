package com.evderex.barbi.moshahadat_aflam_barbie.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.support.annotation.CheckResult;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.b.a.d.h;
import com.b.a.d.m;
import com.b.a.e_2;
import com.b.a.k;
import com.b.a.l;

/**
 * Request manager that hands out GlideRequest builders.
 */
public class GlideRequests extends l {

  /**
   * Lifecycle and tree node come from the caller. This class only forwards them to the base.
   */
  public GlideRequests(@NonNull e_2 glide, @NonNull h lifecycle,
      @NonNull m requestManagerTreeNode,
      @NonNull Context context) {
    super(glide, lifecycle, requestManagerTreeNode, context);
  }

  // Options that are not GlideOptions are copied into GlideOptions before being applied.
  @Override
  protected void a(@NonNull com.b.a.g.e options) {
    final com.b.a.g.e interceptedOptions;
    // Wrapping keeps the stored options a GlideOptions, so later casts in GlideRequest find that
    // type and do not rebuild it.
    if (!(options instanceof GlideOptions)) {
      interceptedOptions = new GlideOptions().apply(options);
    } else {
      interceptedOptions = options;
    }
    super.a(interceptedOptions);
  }

  /**
   * @see l#d
   */
  @NonNull
  @CheckResult
  public GlideRequest<Bitmap> asBitmap() {
    return (GlideRequest<Bitmap>) super.d();
  }

  /**
   * @see l#c
   */
  @NonNull
  @CheckResult
  public GlideRequest<Drawable> asDrawable() {
    return (GlideRequest<Drawable>) super.c();
  }

  /**
   * @see l#b
   */
  @NonNull
  @CheckResult
  public <ResourceType> GlideRequest<ResourceType> asClass(
      @NonNull Class<ResourceType> resourceClass) {
    // Builds the request directly with this manager's fields, so its runtime type is GlideRequest.
    // The casts in the other methods depend on that type.
    return new GlideRequest<>(a, this, resourceClass, b);
  }

  /**
   * @see l#b
   */
  @NonNull
  @CheckResult
  public GlideRequest<Drawable> load(@Nullable String val) {
    // Typed as Drawable because loading through the base returns a drawable request.
    return (GlideRequest<Drawable>) super.b(val);
  }

  @Override
  @CheckResult
  @NonNull
  public k b(@NonNull Class resourceClass) {
    return asClass(resourceClass);
  }

  @Override
  @CheckResult
  @NonNull
  public k b(@Nullable String val) {
    return load(val);
  }

  @Override
  @CheckResult
  @NonNull
  public k c() {
    return asDrawable();
  }

  @Override
  @CheckResult
  @NonNull
  public k d() {
    return asBitmap();
  }
}

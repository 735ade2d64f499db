/*
 * Wraps Glide.with for a context or a FragmentActivity and casts the manager it returns to
 * GlideRequests, so callers can chain GlideRequest builders without their own cast.
 */
package com.evderex.barbi.moshahadat_aflam_barbie.utils;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v4.app.FragmentActivity;

import com.bumptech.glide.Glide;

@SuppressWarnings("unused")
public final class GlideApp {

  @NonNull
  public static GlideRequests with(@NonNull Context context) {
    // Throws ClassCastException if Glide supplies a manager of another type for this context.
    return (GlideRequests) Glide.with(context);
  }

  @NonNull
  public static GlideRequests with(@NonNull FragmentActivity activity) {
    return (GlideRequests) Glide.with(activity);
  }
}

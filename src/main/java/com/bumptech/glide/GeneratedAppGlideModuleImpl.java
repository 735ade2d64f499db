/*
 * Forwards Glide's setup calls to one MyAppGlideModule and gives Glide a factory that builds a
 * GlideRequests for each request manager. Options, registered components and the manifest-parsing
 * answer all come from that one wrapped module.
 */
package com.bumptech.glide;

import android.content.Context;
import android.support.annotation.NonNull;

import com.bumptech.glide.manager.Lifecycle;
import com.bumptech.glide.manager.RequestManagerRetriever;
import com.bumptech.glide.manager.RequestManagerTreeNode;
import com.evderex.barbi.moshahadat_aflam_barbie.utils.GlideRequests;
import com.evderex.barbi.moshahadat_aflam_barbie.utils.MyAppGlideModule;

import java.util.Collections;
import java.util.Set;

/**
 * The class Glide looks up by name at start: it hands the app's MyAppGlideModule on and has Glide
 * build GlideRequests, which GlideApp's casts rely on. Glide's annotation processor would write it.
 */
final class GeneratedAppGlideModuleImpl extends GeneratedAppGlideModule {
  /**
   * A single instance serves applyOptions, registerComponents and isManifestParsingEnabled, so all
   * three reach the same object.
   */
  private final MyAppGlideModule appGlideModule = new MyAppGlideModule();

  @Override
  public void applyOptions(@NonNull Context context, @NonNull GlideBuilder builder) {
    appGlideModule.applyOptions(context, builder);
  }

  @Override
  public void registerComponents(@NonNull Context context, @NonNull Glide glide,
      @NonNull Registry registry) {
    appGlideModule.registerComponents(context, glide, registry);
  }

  @Override
  public boolean isManifestParsingEnabled() {
    return appGlideModule.isManifestParsingEnabled();
  }

  @NonNull
  @Override
  Set<Class<?>> getExcludedModuleClasses() {
    // An empty set means Glide skips none of the other modules it finds.
    return Collections.emptySet();
  }

  @Override
  RequestManagerRetriever.RequestManagerFactory getRequestManagerFactory() {
    // Each build call makes a new GlideRequests for the given lifecycle and tree node.
    return new RequestManagerRetriever.RequestManagerFactory() {
      @NonNull
      @Override
      public RequestManager build(@NonNull Glide glide, @NonNull Lifecycle lifecycle,
          @NonNull RequestManagerTreeNode treeNode, @NonNull Context context) {
        return new GlideRequests(glide, lifecycle, treeNode, context);
      }
    };
  }
}

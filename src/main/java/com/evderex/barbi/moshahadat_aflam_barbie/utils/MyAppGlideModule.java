package com.evderex.barbi.moshahadat_aflam_barbie.utils;

/**
 * Empty module class. Its only effect is through the base type it extends.
 */
public final class MyAppGlideModule extends com.bumptech.glide.module.AppGlideModule {}

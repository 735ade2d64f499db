package com.evderex.barbi.moshahadat_aflam_barbie.utils;

import android.content.Context;
import android.graphics.Typeface;

import java.lang.reflect.Field;

/**
 * Replaces one of the platform's default typefaces (DEFAULT, SERIF, SANS_SERIF, MONOSPACE) with a
 * font from the assets, so every view that uses that typeface shows the asset font.
 */
public class FontManager {

    public static void setDefaultFont(Context context, String typefaceName, String assetPath) {
        // createFromAsset throws if assetPath names no font in the assets.
        Typeface font = Typeface.createFromAsset(context.getAssets(), assetPath);
        try {
            // typefaceName must be the exact name of a static Typeface field. A wrong name only
            // prints a stack trace and leaves the font unchanged.
            Field field = Typeface.class.getDeclaredField(typefaceName);
            field.setAccessible(true);
            field.set(null, font);
        } catch (NoSuchFieldException | IllegalAccessException e) {
            e.printStackTrace();
        }
    }
}

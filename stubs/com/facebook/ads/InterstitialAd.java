/* Stand-in for the Facebook Audience Network SDK, which is not served here: no ad service is reached. */
package com.facebook.ads;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

/** Never loaded unless a test's own call says so; each show() is recorded in {@link #shown}. */
public class InterstitialAd implements Ad {
    public static final List<InterstitialAd> shown = new ArrayList<>();
    private static boolean loaded;

    public InterstitialAd(Context context, String placementId) {
    }

    public static void setLoaded(boolean value) {
        loaded = value;
    }

    public void setAdListener(InterstitialAdListener adListener) {
    }

    public void loadAd() {
    }

    public boolean isAdLoaded() {
        return loaded;
    }

    /**
     * True even when not loaded; the SDK gives false then.
     */
    public boolean show() {
        shown.add(this);
        return true;
    }

    public void destroy() {
    }
}

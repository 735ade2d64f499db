/* Stand-in for the Google Mobile Ads SDK, which is not served here: no ad service is reached. */
package com.google.android.gms.ads;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

/** Never loaded unless a test's own call says so; each show() is recorded in {@link #shown}. */
public final class InterstitialAd {
    public static final List<InterstitialAd> shown = new ArrayList<>();
    private static boolean loaded;

    public InterstitialAd(Context context) {
    }

    public static void setLoaded(boolean value) {
        loaded = value;
    }

    public void setAdUnitId(String adUnitId) {
    }

    public void setAdListener(AdListener adListener) {
    }

    public void loadAd(AdRequest request) {
    }

    public boolean isLoaded() {
        return loaded;
    }

    /**
     * Records even when unloaded; the SDK then shows nothing.
     */
    public void show() {
        shown.add(this);
    }
}

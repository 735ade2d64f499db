/* Stand-in for the Google Mobile Ads SDK, which is not served here: no ad service is reached. */
package com.google.android.gms.ads;

import android.content.Context;
import android.widget.FrameLayout;

/** A banner slot in the layout; its load brings no ad, so it stays empty. */
public class AdView extends FrameLayout {
    private AdRequest request;

    public AdView(Context context) {
        super(context);
    }

    public void setAdUnitId(String adUnitId) {
    }

    public void setAdSize(AdSize adSize) {
    }

    public void setAdListener(AdListener adListener) {
    }

    /**
     * Only keeps the request; the SDK also fetches an ad.
     */
    public void loadAd(AdRequest request) {
        this.request = request;
    }

    /** The request of the last load, for a test to read. */
    public AdRequest getLastRequest() {
        return request;
    }

    public void resume() {
    }

    public void pause() {
    }

    public void destroy() {
    }
}

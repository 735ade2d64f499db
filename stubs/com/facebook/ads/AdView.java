/* Stand-in for the Facebook Audience Network SDK, which is not served here: no ad service is reached. */
package com.facebook.ads;

import android.content.Context;
import android.widget.RelativeLayout;

/** A banner slot in the layout; its load brings no ad, so it stays empty. */
public class AdView extends RelativeLayout implements Ad {

    public AdView(Context context, String placementId, AdSize adSize) {
        super(context);
    }

    public void setAdListener(AdListener adListener) {
    }

    /**
     * Does nothing; the SDK's version fetches an ad.
     */
    public void loadAd() {
    }

    public void destroy() {
    }
}

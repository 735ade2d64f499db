/* Stand-in for the Google Mobile Ads SDK, which is not served here: no ad service is reached. */
package com.google.ads.mediation.admob;

/** Names the AdMob network whose request extras the app sets. */
public final class AdMobAdapter {
}

/*
 * Checks which ad network fills the banner and the interstitials as SplashActivity.launchCount
 * changes. It also checks that AdMob banner requests carry the non-personalized extra only under
 * NON_PERSONALIZED consent. Each case sets launchCount before starting a screen, because the
 * screen reads it when it starts. The InterstitialAd classes' static loaded flag and shown list
 * stand in for the networks' callbacks and record every show.
 */
package com.evderex.barbi.moshahadat_aflam_barbie;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import com.google.ads.consent.ConsentInformation;
import com.google.ads.consent.ConsentStatus;
import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import org.junit.Test;

public class AdsTest extends AppTestCase {

    /**
     * Fails unless containerAds holds exactly one child, then returns that child as the banner.
     */
    private static View banner(Activity activity) {
        ViewGroup container = activity.findViewById(R.id.containerAds);
        assertEquals(1, container.getChildCount());
        return container.getChildAt(0);
    }

    /**
     * The post list for category 1, which has two posts.
     */
    private PostsActivity posts() {
        return start(PostsActivity.class, new Intent(app, PostsActivity.class)
                .putExtra("com.evderex.barbi.moshahadat_aflam_barbie.models.Category.ID", 1));
    }

    @Test
    public void facebookBannerOnEvenLaunchCountsAdMobOnOdd() {
        // Count 2 is even and gives a Facebook banner; count 3 is odd and gives AdMob. Both the
        // main and posts screens are checked.
        SplashActivity.launchCount = 2;
        assertTrue(banner(start(MainActivity.class)) instanceof com.facebook.ads.AdView);
        assertTrue(banner(posts()) instanceof com.facebook.ads.AdView);
        SplashActivity.launchCount = 3;
        assertTrue(banner(start(MainActivity.class)) instanceof AdView);
        assertTrue(banner(posts()) instanceof AdView);
    }

    @Test
    public void loadedInterstitialsShowOnlyAtTheirPositions() {
        // With nothing loaded yet, tapping a category shows no interstitial.
        SplashActivity.launchCount = 1;
        row(start(MainActivity.class), 0).performClick();
        assertEquals(0, InterstitialAd.shown.size());

        InterstitialAd.setLoaded(true);
        com.facebook.ads.InterstitialAd.setLoaded(true);
        // Each row holds launchCount, expected AdMob shows and expected Facebook shows. Count 1
        // shows AdMob, 3 shows Facebook and 4 shows neither.
        int[][] cases = {{1, 1, 0}, {3, 0, 1}, {4, 0, 0}};
        for (int[] tap : cases) {
            InterstitialAd.shown.clear();
            com.facebook.ads.InterstitialAd.shown.clear();
            SplashActivity.launchCount = tap[0];
            row(start(MainActivity.class), 0).performClick();
            assertEquals(tap[1], InterstitialAd.shown.size());
            assertEquals(tap[2], com.facebook.ads.InterstitialAd.shown.size());
        }

        // The lists are not cleared here, and the last loop case left Facebook's empty. Its single
        // show therefore comes from this post tap, which also raises the count from 18 to 19.
        SplashActivity.launchCount = 18;
        row(posts(), 1).performClick();
        assertEquals(19, SplashActivity.launchCount);
        assertEquals(1, com.facebook.ads.InterstitialAd.shown.size());
    }

    @Test
    public void adMobRequestAsksForNonPersonalizedAdsOnlyWhenConsentSaysSo() {
        SplashActivity.launchCount = 1;
        ConsentInformation.getInstance(app).setConsentStatus(ConsentStatus.NON_PERSONALIZED);
        AdView banner = (AdView) banner(start(MainActivity.class));
        // Non-personalized consent puts "npa" = "1" in the AdMob adapter's extras bundle.
        assertEquals("1", banner.getLastRequest().getNetworkExtrasBundle(AdMobAdapter.class).getString("npa"));

        ConsentInformation.getInstance(app).setConsentStatus(ConsentStatus.PERSONALIZED);
        banner = (AdView) banner(posts());
        // Under personalized consent, the request has no AdMob extras bundle at all.
        assertNull(banner.getLastRequest().getNetworkExtrasBundle(AdMobAdapter.class));
    }
}

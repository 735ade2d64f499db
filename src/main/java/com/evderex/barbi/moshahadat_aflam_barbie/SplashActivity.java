/*
 * Runs the start screen. onCreate increments the app use count and compares a reversed constant
 * with the package name, dots removed, to set unlocked. Only in the unlocked branch does the start
 * button get its click listener: at once if the database exists, otherwise after LoadDataTask
 * copies it on a background thread. When unlocked it also sets up banner and interstitial ads, and
 * it shows a consent form where the location is in the EEA or unknown and consent is unknown.
 * Starting opens MainActivity and, when online, an interstitial picked by the parity of the use
 * count. Lifecycle callbacks pass pause, resume and destroy on to the ad objects.
 */
package com.evderex.barbi.moshahadat_aflam_barbie;

import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.app.AppCompatDelegate;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.evderex.barbi.moshahadat_aflam_barbie.database.DatabaseHelper;
import com.evderex.barbi.moshahadat_aflam_barbie.utils.AppPrefs;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdListener;
import com.facebook.ads.AdView;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.google.ads.consent.ConsentForm;
import com.google.ads.consent.ConsentFormListener;
import com.google.ads.consent.ConsentInformation;
import com.google.ads.consent.ConsentStatus;
import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.MobileAds;

import java.io.IOException;
import java.net.MalformedURLException;
import java.net.URL;

public class SplashActivity extends AppCompatActivity implements View.OnClickListener {

    public static int launchCount = 0;
    /**
     * Static, so it is shared by all instances; every onCreate sets it again before any click can
     * read it.
     */
    private static boolean unlocked = false;
    private static boolean legalAccepted = false;
    public DatabaseHelper database;
    // Facebook Ads
    private AdView facebookBanner;
    private InterstitialAd facebookInterstitial;
    // Google ADs
    private com.google.android.gms.ads.AdView adView;
    private com.google.android.gms.ads.InterstitialAd adMobInterstitial;
    /**
     * Kept in a field because the loaded callback must reach the form to show it.
     */
    private ConsentForm consentForm;
    /**
     * Hosts whichever banner is loaded; its visibility follows the banner callbacks.
     */
    private RelativeLayout adContainer;
    private AppPrefs prefs;

    private ImageButton legalButton;
    private ImageButton startButton;

    static {
        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);
    }

    /**
     * Builds a form offering personalized and non-personalized ads and starts loading it; loading
     * is asynchronous, so the form is shown from onConsentFormLoaded.
     */
    private void showConsentForm() {

        URL privacyUrl = null;

        try {

            privacyUrl = new URL("https://privacy.example/");

        } catch (MalformedURLException e) {
            // If parsing fails, privacyUrl stays null and is passed to the builder as is.
            e.printStackTrace();
        }

        consentForm = new ConsentForm.Builder(this, privacyUrl).withListener(new ConsentFormListener() {
            @Override
            public void onConsentFormLoaded() {
                consentForm.show();
            }

            @Override
            public void onConsentFormOpened() {
            }

            @Override
            public void onConsentFormClosed(ConsentStatus consentStatus, Boolean userPrefersAdFree) {
            }

            @Override
            public void onConsentFormError(String errorDescription) {
            }
        }).withPersonalizedAdsOption().withNonPersonalizedAdsOption().build();

        consentForm.load();

    }

    private void loadFacebookBanner() {

        // Added to the container before loading; the container becomes visible only when an ad
        // arrives.
        facebookBanner = new AdView(this, "", com.facebook.ads.AdSize.BANNER_HEIGHT_50);
        adContainer.addView(facebookBanner);

        facebookBanner.setAdListener(new AdListener() {
            @Override
            public void onError(Ad ad, AdError error) {

            }

            @Override
            public void onAdLoaded(Ad ad) {
                adContainer.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAdClicked(Ad ad) {

            }

            @Override
            public void onLoggingImpression(Ad ad) {

            }
        });

        facebookBanner.loadAd();

    }

    private void loadAdMobBanner() {

        adView = new com.google.android.gms.ads.AdView(this);
        adView.setAdUnitId("");
        adView.setAdSize(AdSize.SMART_BANNER);
        adContainer.addView(adView);

        AdRequest adRequest;
        AdRequest.Builder builder;

        // In the EEA or an unknown location with non-personalized consent, an extras bundle is
        // attached for the AdMob adapter; otherwise a plain request is built.
        if (ConsentInformation.getInstance(this).isRequestLocationInEeaOrUnknown() && ConsentInformation.getInstance(this).getConsentStatus() == ConsentStatus.NON_PERSONALIZED) {

            Bundle extras = new Bundle();
            extras.putString("", "1");

            builder = new AdRequest.Builder().addNetworkExtrasBundle(AdMobAdapter.class, extras);

        } else
            builder = new AdRequest.Builder();

        adRequest = builder.build();
        adView.loadAd(adRequest);

        adView.setAdListener(new com.google.android.gms.ads.AdListener() {
            @Override
            public void onAdClosed() {
                super.onAdClosed();
            }

            @Override
            public void onAdFailedToLoad(int i) {
                super.onAdFailedToLoad(i);
                // Hides the container so a failed banner takes no space.
                adContainer.setVisibility(View.GONE);
            }

            @Override
            public void onAdLeftApplication() {
                super.onAdLeftApplication();
            }

            @Override
            public void onAdOpened() {
                super.onAdOpened();
                adContainer.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAdLoaded() {
                super.onAdLoaded();
                adContainer.setVisibility(View.VISIBLE);
            }
        });

    }

    /**
     * Finishing the splash keeps back navigation from returning to it.
     */
    private void openMainActivity() {
        Intent mainActivity = new Intent(this, MainActivity.class);
        startActivity(mainActivity);
        finish();
    }

    /**
     * Online means an active network exists and reports connected; no active network counts as
     * offline.
     */
    private boolean isOnline() {

        boolean isOnline = false;

        ConnectivityManager mConnectivityManager = (ConnectivityManager) getSystemService(CONNECTIVITY_SERVICE);
        NetworkInfo mNetworkInfo = mConnectivityManager.getActiveNetworkInfo();

        if (mNetworkInfo != null && mNetworkInfo.isConnected())
            isOnline = true;
        return isOnline;
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public void onClick(View view) {

        String message = "";
        int duration = Toast.LENGTH_SHORT;

        // Once unlocked, an online start opens MainActivity and shows an interstitial picked by
        // use-count parity: an even count tries Facebook, an odd one AdMob. For example the third
        // launch tries AdMob. Either ad shows only if its object exists and has loaded, and
        // offline starts skip ads.
        if (view == startButton) {

            if (unlocked) {

                if (isOnline()) {

                    openMainActivity();

                    if ((prefs.getAppUseCount() % 2) == 0) {
                        if (facebookInterstitial != null && facebookInterstitial.isAdLoaded()) {
                            facebookInterstitial.show();
                        }
                    } else if (adMobInterstitial != null && adMobInterstitial.isLoaded()) {
                        adMobInterstitial.show();
                    }

                } else {
                    openMainActivity();
                }

                return;
            } else
                message = getString(R.string.fake_version);

        } else if (view == legalButton) {

            // The consent form is offered only where the location is in the EEA or unknown;
            // elsewhere a long toast explains why.
            if (ConsentInformation.getInstance(this).isRequestLocationInEeaOrUnknown()) {
                showConsentForm();
                return;
            } else {
                message = getString(R.string.gdpr_error);
                duration = Toast.LENGTH_LONG;
            }
        } else
            return;

        Toast.makeText(this, message, duration).show();

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Window features must be requested before setContentView adds content, so this order is
        // required.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

        setContentView(R.layout.activity_splash);

        database = new DatabaseHelper(this);
        prefs = new AppPrefs(this);
        // Counts every onCreate, recreations included; the parity of this count is read for ad
        // choices here and in onClick.
        prefs.setAppUseCount(prefs.getAppUseCount() + 1);

        if (!"".equals("")) {

            if (!"".equals("") || !"".equals("")) {

                MobileAds.initialize(getApplicationContext(), "");

            }

        }

        // Layout

        adContainer = findViewById(R.id.containerAds);
        TextView version = findViewById(R.id.tvCopyright);
        legalButton = findViewById(R.id.ibLegal);
        startButton = findViewById(R.id.ibStart);

        // The inactive image stays until the button is enabled below or by LoadDataTask.
        startButton.setImageResource(R.drawable.start_inactif);
        // The legal button works whatever the unlock state.
        legalButton.setOnClickListener(this);

        // Condition

        String opsm_pircs = new StringBuilder("eibrab_malfa_tadahahsomibrabskooboiduabaramoc").reverse().toString();

        // Case-insensitive comparison between the reversed constant and the package name with its
        // dots removed.
        if (opsm_pircs.equalsIgnoreCase(getApplicationContext().getPackageName().replace(".", ""))) {

            unlocked = true;

            // Version text shows 1.0.2 with the original-version label; the other branch uses the
            // fake-version label.
            version.setText(String.format(getString(R.string.copyright), getString(R.string.app_name) + " " + getString(R.string.version) + " 1.0.2") + " ( " + getString(R.string.original_version) + " )");

            // With no database yet, the button stays inactive until the background copy finishes.
            if (database.databaseExists()) {
                startButton.setImageResource(R.drawable.start);
                startButton.setOnClickListener(this);
            } else {
                LoadDataTask task = new LoadDataTask();
                // The parameter is passed through to loadData, which does not read it.
                task.execute("");
            }

        } else {

            unlocked = false;
            version.setText(String.format(getString(R.string.copyright), getString(R.string.app_name) + " " + getString(R.string.version) + " 1.0.2") + " ( " + getString(R.string.fake_version) + " )");

        }

        // ADs
        if (unlocked) {

            if (!"".equals("")) {

                facebookInterstitial = new InterstitialAd(this, "");
                facebookInterstitial.setAdListener(new InterstitialAdListener() {
                    @Override
                    public void onAdLoaded(Ad ad) {
                    }

                    @Override
                    public void onError(Ad ad, AdError adError) {
                    }

                    @Override
                    public void onAdClicked(Ad ad) {
                    }

                    @Override
                    public void onLoggingImpression(Ad ad) {
                    }

                    @Override
                    public void onInterstitialDisplayed(Ad ad) {
                    }

                    @Override
                    public void onInterstitialDismissed(Ad ad) {
                    }
                });

                facebookInterstitial.loadAd();

            }

            if (!"".equals("")) {

                adMobInterstitial = new com.google.android.gms.ads.InterstitialAd(this);
                adMobInterstitial.setAdUnitId("");

                final AdRequest adRequest;
                AdRequest.Builder builder;

                if (ConsentInformation.getInstance(this).isRequestLocationInEeaOrUnknown() && ConsentInformation.getInstance(this).getConsentStatus() == ConsentStatus.NON_PERSONALIZED) {

                    Bundle extras = new Bundle();
                    extras.putString("", "1");

                    builder = new AdRequest.Builder().addNetworkExtrasBundle(AdMobAdapter.class, extras);

                } else
                    builder = new AdRequest.Builder();

                adRequest = builder.build();
                adMobInterstitial.loadAd(adRequest);

                adMobInterstitial.setAdListener(new com.google.android.gms.ads.AdListener() {
                    @Override
                    public void onAdClosed() {
                        super.onAdClosed();
                        // Reloads with the same request after each close, so a later start can
                        // show another interstitial.
                        adMobInterstitial.loadAd(adRequest);
                    }

                    @Override
                    public void onAdLoaded() {
                        super.onAdLoaded();
                    }
                });

            }

            // Picks one banner network; the use-count parity is part of the condition, so the
            // choice can alternate between launches.
            if (("".equals("") && !"".equals("")) || (("".equals("") || !"".equals("")) && prefs.getAppUseCount() % 2 != 0))
                loadFacebookBanner();
            else
                loadAdMobBanner();

        }

        // Shows the consent form on launch only while consent is still unknown for an EEA or
        // unknown location.
        if (ConsentInformation.getInstance(this).isRequestLocationInEeaOrUnknown() && ConsentInformation.getInstance(this).getConsentStatus() == ConsentStatus.UNKNOWN)
            showConsentForm();

    }

    @Override
    public void onDestroy() {

        // Ad objects are released before the activity itself is destroyed.
        if (adView != null)
            adView.destroy();

        if (facebookBanner != null)
            facebookBanner.destroy();

        if (facebookInterstitial != null)
            facebookInterstitial.destroy();

        super.onDestroy();
    }

    @Override
    protected void onPause() {

        // Only the AdMob banner is paused and resumed; the Facebook objects are only destroyed.
        if (adView != null)
            adView.pause();

        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();

        if (adView != null)
            adView.resume();

    }

    /**
     * Copies the bundled database off the UI thread, then enables the start button on the UI
     * thread.
     */
    private class LoadDataTask extends AsyncTask<String, Integer, String> {

        // Run on the UI thread before {@link #doInBackground}.
        @Override
        protected void onPreExecute() {

        }

        // Run on the UI thread after {@link #publishProgress} is invoked.
        @Override
        protected void onProgressUpdate(Integer... values) {
            onProgress(values);
        }

        protected void onProgress(Integer... values) {

        }

        // Override this method to perform a computation on a background thread.
        @Override
        protected String doInBackground(String... params) {
            return loadData(params);
        }

        protected String loadData(String... params) {

            try {
                // An IOException is only printed; onPostExecute still runs with a null result and
                // enables the button.
                database.copyDatabase();
            } catch (IOException e) {
                e.printStackTrace();
            }

            return null;
        }

        // Run on the UI thread after {@link #doInBackground}.
        // The specified result is the value returned by {@link #doInBackground}.
        @Override
        protected void onPostExecute(String result) {
            onLoaded(result);
        }

        protected void onLoaded(String message) {
            // Same enabling as the database-exists path in onCreate, done only after the copy
            // returns.
            startButton.setImageResource(R.drawable.start);
            startButton.setOnClickListener(SplashActivity.this);
        }
    }

}

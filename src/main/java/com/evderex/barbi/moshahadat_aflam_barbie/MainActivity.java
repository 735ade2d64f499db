/*
 * Shows the main screen: a list of reading categories from the local database with read progress
 * for each, a recommended-apps section fetched as JSON, and banner and interstitial ads from two
 * networks. onCreate wires the buttons, reads the categories and the last opened category index,
 * and builds the category list. It then either fetches the static app list or reuses it, loads the
 * interstitials and picks one banner network. Tapping a category increments
 * SplashActivity.launchCount, opens that category's posts and may show an interstitial chosen by
 * that count. The count also decides which banner network is used when the screen is created.
 */
package com.evderex.barbi.moshahadat_aflam_barbie;

import android.app.Dialog;
import android.app.SearchManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.support.design.widget.FloatingActionButton;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.MenuItemCompat;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.app.AppCompatDelegate;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SearchView;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonArrayRequest;
import com.evderex.barbi.moshahadat_aflam_barbie.config.AppConfig;
import com.evderex.barbi.moshahadat_aflam_barbie.adapters.AppCardAdapter;
import com.evderex.barbi.moshahadat_aflam_barbie.adapters.MyGridLayoutManager;
import com.evderex.barbi.moshahadat_aflam_barbie.application.StarterApplication;
import com.evderex.barbi.moshahadat_aflam_barbie.database.DatabaseHelper;
import com.evderex.barbi.moshahadat_aflam_barbie.models.Category;
import com.evderex.barbi.moshahadat_aflam_barbie.models.Details;
import com.evderex.barbi.moshahadat_aflam_barbie.utils.AppPrefs;
import com.evderex.barbi.moshahadat_aflam_barbie.utils.GlideApp;
import com.evderex.barbi.moshahadat_aflam_barbie.utils.Navigator;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAdListener;
import com.google.ads.consent.ConsentInformation;
import com.google.ads.consent.ConsentStatus;
import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Acts as the click listener for its own toolbar buttons and FAB, and as the item listener for app
 * cards, so onClick tells the sources apart by comparing references with the stored views.
 */
public class MainActivity extends AppCompatActivity implements View.OnClickListener, AppCardAdapter.OnItemClickListener {

    // UI
    private ImageButton ourAppsButton;
    private ImageButton bookmarkButton;
    private ImageButton favoriteButton;
    private ImageButton sendButton;
    private FloatingActionButton voteFab;
    /**
     * Holds the recommended-apps list; it is hidden whenever the fetch fails, throws while
     * parsing, or yields no app.
     */
    private RelativeLayout appsContainer;
    /**
     * Receives whichever banner view is created; it is shown once a banner loads, and AdMob load
     * failures hide it.
     */
    private RelativeLayout adsContainer;

    // Data
    private List<Category> categories = new ArrayList<>();
    /**
     * Source of the category list and of each category's read-post count, which the progress bars
     * use.
     */
    private DatabaseHelper progressStore;

    // Category
    private int scrollPosition;

    // Ads
    private InterstitialAd adMobInterstitial;
    /**
     * Created and loaded once in onCreate; showAds shows it only when it has already loaded.
     */
    private com.facebook.ads.InterstitialAd facebookInterstitial;
    private AdView adMobBanner;
    private com.facebook.ads.AdView facebookBanner;

    // Apps
    private AppCardAdapter appsAdapter;
    /**
     * Static, so the fetched list outlives this activity, and a later instance reuses it instead
     * of fetching again.
     */
    public static ArrayList<Details> apps = new ArrayList<>();

    static {
        // Runs once when the class loads, before any of its layouts inflate, so vector drawables
        // referenced from resources work through the support library.
        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);
    }

    /**
     * Called right after a category is opened, with launchCount already incremented. Each network
     * is checked on its own, so if the count appears in both position lists and both ads are
     * loaded, both are shown. An ad that has not loaded yet is skipped, not queued.
     */
    private void showAds() {
        // Facebook
        if (facebookInterstitial != null && facebookInterstitial.isAdLoaded()) {
            if (Arrays.asList(AppConfig.secondAdPositions).contains(SplashActivity.launchCount)) {
                facebookInterstitial.show();
            }
        }
        // AdMob
        if (adMobInterstitial != null && adMobInterstitial.isLoaded()) {
            if (Arrays.asList(AppConfig.firstAdPositions).contains(SplashActivity.launchCount)) {
                adMobInterstitial.show();
            }
        }

    }

    /**
     * Asks PackageManager for the package's info; a NameNotFoundException means the package is not
     * installed. A null name returns false without a lookup. Used to hide recommended apps the
     * user already has.
     */
    private boolean isPackageInstalled(String packageName) {
        if (packageName != null) {
            PackageManager pm = getPackageManager();
            try {
                pm.getPackageInfo(packageName, PackageManager.GET_ACTIVITIES);
                return true;
            } catch (PackageManager.NameNotFoundException e) {
                return false;
            }
        }
        return false;
    }

    /**
     * Creates a Facebook rectangle banner, adds it to the ad container and requests an ad. The
     * container becomes visible only after a successful load; an error leaves its visibility as it
     * was.
     */
    private void loadFacebookBanner() {

        // FB
        facebookBanner = new com.facebook.ads.AdView(this, "YOUR_FB_BANNER_PLACEMENT_ID", com.facebook.ads.AdSize.RECTANGLE_HEIGHT_250);

        // Add the ad view to your activity layout
        adsContainer.addView(facebookBanner);
        facebookBanner.setAdListener(new com.facebook.ads.AdListener() {
            @Override
            public void onAdLoaded(Ad ad) {
                adsContainer.setVisibility(View.VISIBLE);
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
        });
        // Request an ad
        facebookBanner.loadAd();
    }

    /**
     * Builds an AdMob medium-rectangle banner inside the ad container. If the user is in the EEA
     * or the location is unknown, and consent is non-personalized, the request carries the npa=1
     * extra for non-personalized ads; otherwise a plain request is sent.
     */
    private void loadAdMobBanner() {

        // Admob
        adMobBanner = new AdView(this);

        adMobBanner.setAdUnitId("YOUR_ADMOB_BANNER_AD_UNIT_ID");
        adMobBanner.setAdSize(AdSize.MEDIUM_RECTANGLE);

        // Add the AdView
        adsContainer.addView(adMobBanner);
        AdRequest.Builder builder;
        if (ConsentInformation.getInstance(this).isRequestLocationInEeaOrUnknown() && ConsentInformation.getInstance(this).getConsentStatus() == ConsentStatus.NON_PERSONALIZED) {
            Bundle extras = new Bundle();
            extras.putString("npa", "1");
            builder = new AdRequest.Builder().addNetworkExtrasBundle(AdMobAdapter.class, extras);
        }else {
            builder = new AdRequest.Builder();
        }

        AdRequest adRequest = builder.build();

        // Load ads into Banner Ads
        adMobBanner.loadAd(adRequest);
        // A failed load hides the container so no empty box stays on screen; a load or an open
        // shows it.
        adMobBanner.setAdListener(new AdListener() {
            @Override public void onAdClosed() { super.onAdClosed(); }
            @Override public void onAdFailedToLoad(int error) { super.onAdFailedToLoad(error); adsContainer.setVisibility(View.GONE); }
            @Override public void onAdLeftApplication() { super.onAdLeftApplication(); }
            @Override public void onAdOpened() { super.onAdOpened(); adsContainer.setVisibility(View.VISIBLE); }
            @Override public void onAdLoaded() { super.onAdLoaded(); adsContainer.setVisibility(View.VISIBLE);}
        });
    }

    /**
     * Fetches the recommended apps through the shared Volley queue and fills the static list in
     * the response callback. An entry is kept only if its title, description, image and package
     * values are all non-empty and the package is not installed; for example, three valid entries
     * with one already installed give two cards. The "description" key is stored in the link field
     * and "package" in the description field, and the dialog and the Play Store link read them
     * back that way. A network error hides the section.
     */
    private void loadApps() {

        JsonArrayRequest req = new JsonArrayRequest(AppConfig.apiUrl,
                new Response.Listener<JSONArray>() {
                    @Override
                    public void onResponse(JSONArray response) {
                        try {
                            // If any element lacks one of the keys, getString throws. Entries
                            // added before the failure stay in the list, but the section is
                            // hidden.
                            // Each response replaces the list, so a request still in flight from a
                            // recreated screen lists no app twice.
                            apps.clear();
                            for (int i = 0; i < response.length(); i++) {

                                JSONObject person = (JSONObject) response.get(i);
                                Details details = new Details();
                                details.setTitle(person.getString("title"));
                                details.setLink(person.getString("description"));
                                details.setImage(person.getString("image"));
                                details.setDescription(person.getString("package"));

                                if (!details.getTitle().equals("") && !details.getLink().equals("") &&
                                        !details.getDescription().equals("") && !details.getImage().equals("") && !isPackageInstalled(details.getDescription())) {
                                    apps.add(details);
                                }
                            }
                            // An empty result hides the whole section instead of refreshing the
                            // adapter.
                            if (apps.size() > 0) {
                                appsContainer.setVisibility(View.VISIBLE);
                                appsAdapter.notifyDataSetChanged();
                            } else {
                                appsContainer.setVisibility(View.GONE);
                            }

                        } catch (JSONException e) {
                            e.printStackTrace();
                            appsContainer.setVisibility(View.GONE);
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                appsContainer.setVisibility(View.GONE);
            }
        });
        StarterApplication.getInstance().addToRequestQueue(req);
    }

    @Override
    public void onItemClick(int position, View v) {
        // The position indexes the shared static list, so it must match what the adapter currently
        // shows.
        final Details details = apps.get(position);
        final Dialog dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_apps);
        TextView tvContent = dialog.findViewById(R.id.tvDialogContent);
        Button btnLeft = dialog.findViewById(R.id.btnLeft);
        Button btnRight = dialog.findViewById(R.id.btnRight);
        ImageView mIvLogo = dialog.findViewById(R.id.ivLogo);

        // Load the image using Glide
        GlideApp.with(this)
                .asBitmap()
                .load(details.getImage())
                .error(R.drawable.no_image_thumbnail)
                .optionalCenterCrop()
                .into(mIvLogo);

        // The description text comes first, followed by the install prompt formatted with the app
        // title.
        tvContent.setText(details.getLink() + "\n" + String.format(getString(R.string.install_app_message), details.getTitle()));
        btnLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        btnRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The package name, kept in the description field, builds the Play Store details
                // URL.
                String url = "https://play.google.com/store/apps/details?id=" + details.getDescription();
                Intent i = new Intent(Intent.ACTION_VIEW);
                i.setData(Uri.parse(url));

                PackageManager pm = getPackageManager();
                // Checking that some activity can handle the URL before starting it avoids
                // launching an intent that nothing resolves; the user gets an error toast instead.
                // The dialog closes in both cases.
                List<ResolveInfo> list = pm.queryIntentActivities(i, 0);
                if (list.size() > 0) {
                    startActivity(i);
                } else {
                    Toast.makeText(MainActivity.this, getResources().getString(R.string.error),
                            Toast.LENGTH_LONG).show();
                }
                dialog.dismiss();
            }
        });
        dialog.setCancelable(true);
        // A transparent window background lets the dialog layout's own shape show without the
        // default frame.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.show();
    }

    @Override
    public void onBackPressed() {
        // Back does not just finish this screen; it hands navigation to Navigator.openSplash.
        Navigator.openSplash(this);
    }

    @Override
    public void onClick(View view) {
        if (view == sendButton) {
            // The share text is the formatted app-name message followed by this app's Play Store
            // link.
            String message = String.format(getString(R.string.shar_this_app), getString(R.string.app_name)) + " https://play.google.com/store/apps/details?id=com.evderex.barbi.moshahadat_aflam_barbie";
            Navigator.shareText(this, message);
        } else if (view == favoriteButton) {
            // Favorites and bookmarks both open the search screen and differ only in the type
            // string passed.
            Navigator.openSearch(this, "com.evderex.barbi.moshahadat_aflam_barbie.models.Post.TYPE_FAVORITE");
        } else if (view == bookmarkButton) {
            Navigator.openSearch(this, "com.evderex.barbi.moshahadat_aflam_barbie.models.Post.TYPE_BOOKMARK");
        } else if (view == ourAppsButton) {
            Navigator.openDeveloperPage(this);
        } else if (view == voteFab) {
            final Dialog dialog = new Dialog(this);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            // Not cancelable, so the rating dialog closes only through its two buttons.
            dialog.setCancelable(false);
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            dialog.setContentView(R.layout.dialog_vote);
            TextView tvContent = dialog.findViewById(R.id.tvDialogContent);
            Button btnLeft = dialog.findViewById(R.id.btnLeft);
            Button btnRight = dialog.findViewById(R.id.btnRight);
            ImageView mIvStars = dialog.findViewById(R.id.ivStars);
            mIvStars.setImageResource(R.drawable.stars_list);
            // The stars drawable must be an AnimationDrawable. It is started from the show
            // listener, so the frames run once the dialog window is on screen.
            final AnimationDrawable starsAnimation = (AnimationDrawable) mIvStars.getDrawable();
            dialog.setOnShowListener(new DialogInterface.OnShowListener() {
                @Override
                public void onShow(DialogInterface dialogInterface) {
                    starsAnimation.start();
                }
            });
            tvContent.setText(String.format(getString(R.string.vote_message), getString(R.string.app_name)));
            btnLeft.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dialog.dismiss();
                }
            });
            btnRight.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent i = new Intent(Intent.ACTION_VIEW);
                    i.setData(Uri.parse("https://play.google.com/store/apps/details?id=com.evderex.barbi.moshahadat_aflam_barbie"));

                    PackageManager pm = getPackageManager();
                    List<ResolveInfo> list = pm.queryIntentActivities(i, 0);
                    // Uses the same resolve check as the install dialog, but with a short toast.
                    if (list.size() > 0) {
                        startActivity(i);
                    } else {
                        Toast.makeText(MainActivity.this, getResources().getString(R.string.error),
                                Toast.LENGTH_SHORT).show();
                    }
                    dialog.dismiss();
                }
            });
            // Showing a dialog over an activity that is finishing would fail, so in that case the
            // dialog is not shown.
            if (!isFinishing()) {
                dialog.show();
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Created before anything reads categories or read counts from it.
        progressStore = new DatabaseHelper(this);
        setContentView(R.layout.activity_main);
        // Get last read category
        AppPrefs appPrefs = new AppPrefs(this);
        // Index of the last opened category; the list scrolls there, and the adapter shakes that
        // row's title.
        scrollPosition = appPrefs.getLastCategory();
        // Init toolbar
        Toolbar myToolbar = findViewById(R.id.toolbar);
        setSupportActionBar(myToolbar);
        // UI
        appsContainer = findViewById(R.id.containerApps);
        adsContainer = findViewById(R.id.containerAds);
        voteFab = findViewById(R.id.fab);
        ourAppsButton = findViewById(R.id.ibOurApps);
        bookmarkButton = findViewById(R.id.ibBookmark);
        favoriteButton = findViewById(R.id.ibFavorite);
        sendButton = findViewById(R.id.ibSend);
        // Add click listener
        voteFab.setOnClickListener(this);
        ourAppsButton.setOnClickListener(this);
        bookmarkButton.setOnClickListener(this);
        favoriteButton.setOnClickListener(this);
        sendButton.setOnClickListener(this);
        // Get categories
        categories = progressStore.getAllCategories();
        // Setup category list
        RecyclerView mRecyclerView = findViewById(R.id.recyclerView);
        // The adapter reads the categories field at bind time, which is why categories is filled
        // above before the list is set up.
        mRecyclerView.setAdapter(new CategoryAdapter());
        MyGridLayoutManager layoutManager = new MyGridLayoutManager(this, 1, categories);
        mRecyclerView.setLayoutManager(layoutManager);
        layoutManager.scrollToPosition(scrollPosition);
        mRecyclerView.setHasFixedSize(true);
        // Setup apps list
        RecyclerView rvApps = findViewById(R.id.rvApps);
        // An empty API URL turns off the recommended-apps section; appsAdapter then stays null,
        // and loadApps is only reached inside this branch.
        if (!AppConfig.apiUrl.equals("")) {
            rvApps.setHasFixedSize(true);
            appsAdapter = new AppCardAdapter(apps, this);
            rvApps.setAdapter(appsAdapter);
            appsAdapter.setOnItemClickListener(this);
            rvApps.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
            // The list is fetched only while empty; a filled list is shown as it is.
            if (apps.size() <= 0) {
                loadApps();
            } else {
                appsContainer.setVisibility(View.VISIBLE);
                appsAdapter.notifyDataSetChanged();
            }
        } else {
            appsContainer.setVisibility(View.GONE);
        }
        // FB
        // Facebook interstitial
        if (!"YOUR_FB_INTERSTITIAL_PLACEMENT_ID".equals("")) {
            // Create a Facebook interstitial
            facebookInterstitial = new com.facebook.ads.InterstitialAd(this, "YOUR_FB_INTERSTITIAL_PLACEMENT_ID");
            // Set FB listeners for the ad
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
        // Admob
        if (!"YOUR_ADMOB_INTERSTITIAL_AD_UNIT_ID".equals("")) {
            // Loads one AdMob interstitial, using the same consent-based request rules as the
            // banner.
            adMobInterstitial = new InterstitialAd(this);
            adMobInterstitial.setAdUnitId("YOUR_ADMOB_INTERSTITIAL_AD_UNIT_ID");
            AdRequest.Builder builder;
            // If consent is not granted show non-personalized ads
            if (ConsentInformation.getInstance(this).isRequestLocationInEeaOrUnknown() && ConsentInformation.getInstance(this).getConsentStatus() == ConsentStatus.NON_PERSONALIZED) {
                Bundle extras = new Bundle();
                extras.putString("npa", "1");
                builder = new AdRequest.Builder().addNetworkExtrasBundle(AdMobAdapter.class, extras);
            }else {
                builder = new AdRequest.Builder();
            }
            final AdRequest adRequest = builder.build();
            adMobInterstitial.loadAd(adRequest);
            // After each close the same request is loaded again, so a fresh ad is ready for the
            // next matching launch count.
            adMobInterstitial.setAdListener(new AdListener() {
                @Override
                public void onAdClosed() {
                    super.onAdClosed();
                    adMobInterstitial.loadAd(adRequest);
                }

                @Override
                public void onAdLoaded() {
                    super.onAdLoaded();
                }
            });
        }
        // Picks exactly one banner network. Facebook is used when only the Facebook ID is set, or
        // when the launch count is even and either the AdMob ID is empty or the Facebook ID is
        // set; otherwise AdMob is used. With both IDs set, launch count 4 gives Facebook and 5
        // gives AdMob, so the networks alternate between creations.
        if (("YOUR_ADMOB_BANNER_AD_UNIT_ID".equals("") && !"YOUR_FB_BANNER_PLACEMENT_ID".equals("")) ||
                (("YOUR_ADMOB_BANNER_AD_UNIT_ID".equals("") || !"YOUR_FB_BANNER_PLACEMENT_ID".equals("")) && SplashActivity.launchCount % 2 == 0)) {
            loadFacebookBanner();
        } else {
            loadAdMobBanner();
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_categories, menu);
        // Connects the toolbar search widget to the searchable configuration for this activity's
        // component, so submitted queries go to the search target the system resolves.
        MenuItem searchItem = menu.findItem(R.id.action_search);
        SearchManager searchManager = (SearchManager) getSystemService(Context.SEARCH_SERVICE);
        SearchView searchView = (SearchView) MenuItemCompat.getActionView(searchItem);
        searchView.setSearchableInfo(searchManager.getSearchableInfo(getComponentName()));
        searchView.setQueryHint(getString(R.string.search_hint));
        return true;
    }

    @Override
    public void onDestroy() {
        // Releases each ad object that was created; a null field means that ad was never set up
        // here.
        if (adMobBanner != null) {
            adMobBanner.destroy();
        }
        if (facebookBanner != null) {
            facebookBanner.destroy();
        }
        if (facebookInterstitial != null) {
            facebookInterstitial.destroy();
        }
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        // The AdMob banner is paused and resumed with the activity; the Facebook banner gets no
        // such calls.
        if (adMobBanner != null) {
            adMobBanner.pause();
        }
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (adMobBanner != null) {
            adMobBanner.resume();
        }
    }

    /**
     * Binds the outer activity's categories field and keeps no list of its own, so the adapter
     * must be notified if categories is replaced.
     */
    public class CategoryAdapter extends RecyclerView.Adapter {
        /**
         * Shared by all rows and reassigned on every bind and click, so it refers to whichever row
         * was handled last, not to any particular row.
         */
        private Category selectedCategory;
        /**
         * A single animation instance is reused for whichever row shakes.
         */
        private Animation shakeAnimation = AnimationUtils.loadAnimation(MainActivity.this, R.anim.shake_horizontal);

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return inflateCategoryRow(parent, viewType);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            bindCategory((CategoryViewHolder) holder, position);
        }

        @Override
        public int getItemCount() {
            return categories.size();
        }

        public CategoryViewHolder inflateCategoryRow(ViewGroup parent, int viewType) {
            LayoutInflater inflater = (LayoutInflater) MainActivity.this.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            View view = inflater.inflate(R.layout.row_category, parent, false);
            CategoryViewHolder holder = new CategoryViewHolder(view);
            return holder;
        }

        public void bindCategory(CategoryViewHolder holder, int position) {
            // Binds nothing when the category list is empty.
            if (categories.size() > 0) {
                // Tints the progress drawable with the primary color on every bind.
                holder.progressBar.getProgressDrawable().setColorFilter(ContextCompat.getColor(MainActivity.this, R.color.colorPrimary), PorterDuff.Mode.SRC_IN);
                selectedCategory = categories.get(position);
                if (selectedCategory.getImage() != null && !selectedCategory.getImage().equals("")) {
                    holder.imageView.setVisibility(View.VISIBLE);
                    // Names containing an http or https scheme are remote; any other name is a
                    // file under the assets images folder.
                    if (selectedCategory.getImage().contains("http://") || selectedCategory.getImage().contains("https://")) {
                        String imageUrl = selectedCategory.getImage();
                        // Replaces each large image name with the small name at the same index, so
                        // smallImageNames must be at least as long as largeImageNames. A URL that
                        // contains none of the large names loads unchanged.
                        for (int i = 0; i < AppConfig.largeImageNames.length; i++) {
                            imageUrl = imageUrl.replace(AppConfig.largeImageNames[i], AppConfig.smallImageNames[i]);
                        }
                        GlideApp.with(MainActivity.this)
                                .load(imageUrl)
                                .placeholder(R.drawable.no_image_thumbnail)
                                .diskCacheStrategy(DiskCacheStrategy.ALL)
                                .into(holder.imageView);
                    } else {
                        GlideApp.with(MainActivity.this)
                                .load("file:///android_asset/images/" + selectedCategory.getImage())
                                .placeholder(R.drawable.no_image_thumbnail)
                                .diskCacheStrategy(DiskCacheStrategy.ALL)
                                .into(holder.imageView);
                    }
                } else {
                    holder.imageView.setVisibility(View.GONE);
                }
                holder.titleView.setText(selectedCategory.getName());
                holder.titleView.setVisibility(View.VISIBLE);
                // The read count is clamped at zero, and the bar's maximum is the category's post
                // count; for example, 3 read out of 10 fills three tenths of the bar.
                int postRead = progressStore.getReadPostCount(selectedCategory);
                if (postRead < 0) {
                    postRead = 0;
                }
                // Update the progress bar
                holder.progressBar.setMax(selectedCategory.getCount());
                holder.progressBar.setProgress(postRead);
                // Shake the title of the last opened category
                if (scrollPosition == position) {
                    holder.titleView.startAnimation(shakeAnimation);
                } else {
                    // Clearing the animation matters because rows are recycled; without it, a row
                    // that once shook could keep its animation when bound to another category.
                    holder.titleView.setAnimation(null);
                }
                // On item click
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Incremented before the posts open and showAds runs, so showAds checks
                        // the new count, and the next creation of this screen may pick the other
                        // banner network.
                        SplashActivity.launchCount++;
                        selectedCategory = categories.get(position);
                        Navigator.openPosts(MainActivity.this, selectedCategory, position, -1);
                        showAds();
                    }
                });
            }
        }

        /**
         * Looks up the row's views once at creation, so binding does not search the layout again.
         */
        public class CategoryViewHolder extends RecyclerView.ViewHolder {
            private View itemView;
            private ProgressBar progressBar;
            private ImageView imageView;
            private TextView titleView;
            private TextView numberView;

            public CategoryViewHolder(View view) {
                super(view);
                itemView = view;
                progressBar = view.findViewById(R.id.pbRead);
                imageView = view.findViewById(R.id.ivImage);
                titleView = view.findViewById(R.id.tvTitle);
                numberView = view.findViewById(R.id.tvNumber);
            }
        }
    }
}

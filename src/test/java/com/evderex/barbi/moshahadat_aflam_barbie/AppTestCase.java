/*
 * Before each test, resets the statics that outlive a single test in the same JVM, sets a fresh
 * consent state and reinstalls the database. The helpers start activities through Robolectric and
 * follow the intent a screen fired into the next screen. They run queued main-looper work with
 * idle(), reach list rows by adapter position and read private fields by reflection. Tests run on
 * a 360x640 dp screen.
 */
package com.evderex.barbi.moshahadat_aflam_barbie;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import com.evderex.barbi.moshahadat_aflam_barbie.config.AppConfig;
import com.evderex.barbi.moshahadat_aflam_barbie.database.DatabaseHelper;
import com.evderex.barbi.moshahadat_aflam_barbie.models.Post;
import com.google.ads.consent.ConsentForm;
import com.google.ads.consent.ConsentInformation;
import com.google.ads.consent.ConsentStatus;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.lang.reflect.Field;

/**
 * Starts behind SplashActivity's package check, where an unlocked splash hands on: the database
 * installed by DatabaseHelper.copyDatabase(), the stand-ins and the app's statics as at a fresh start.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp")
public abstract class AppTestCase {
    /**
     * Type extras that SearchActivity takes to list favourites or bookmarks.
     */
    protected static final String TYPE_FAVORITE = "com.evderex.barbi.moshahadat_aflam_barbie.models.Post.TYPE_FAVORITE";
    protected static final String TYPE_BOOKMARK = "com.evderex.barbi.moshahadat_aflam_barbie.models.Post.TYPE_BOOKMARK";

    protected Application app;
    protected DatabaseHelper database;

    @Before
    public void installDatabase() throws Exception {
        app = RuntimeEnvironment.getApplication();
        // Launch count, fetched app list, API URL, interstitial flags and shown lists, and the
        // consent form record are static, so each is reset here for every test.
        SplashActivity.launchCount = 0;
        MainActivity.apps.clear();
        AppConfig.apiUrl = "";
        com.google.android.gms.ads.InterstitialAd.setLoaded(false);
        com.google.android.gms.ads.InterstitialAd.shown.clear();
        com.facebook.ads.InterstitialAd.setLoaded(false);
        com.facebook.ads.InterstitialAd.shown.clear();
        // Each test starts with the device in the EEA or unknown location and consent status
        // UNKNOWN. Tests that need another status set it themselves.
        ConsentInformation.getInstance(app).setRequestLocationInEeaOrUnknown(true);
        ConsentInformation.getInstance(app).setConsentStatus(ConsentStatus.UNKNOWN);
        ConsentForm.shown.clear();
        database = new DatabaseHelper(app);
        // Reinstalls the database, so every test begins from the same posts and categories
        // whatever earlier tests toggled.
        database.copyDatabase();
    }

    protected <T extends Activity> T start(Class<T> type, Intent intent) {
        // setup() drives the activity through create, start and resume. idle() then runs anything
        // those steps posted.
        T activity = Robolectric.buildActivity(type, intent).setup().get();
        idle();
        return activity;
    }

    protected <T extends Activity> T start(Class<T> type) {
        return start(type, new Intent(app, type));
    }

    /** The activity the app started last, which must be of the given type. */
    protected Intent next(Class<? extends Activity> type) {
        // Robolectric hands back the oldest start not yet taken and removes it, so successive
        // calls walk through the starts in order.
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return intent;
    }

    protected <T extends Activity> T follow(Class<T> type) {
        // Starting from the intent the app fired keeps its extras exactly as the app set them.
        return start(type, next(type));
    }

    protected static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    protected static View row(Activity activity, int position) {
        RecyclerView list = activity.findViewById(R.id.recyclerView);
        // Only bound rows have a view holder, so the list scrolls first and idle() lets layout run
        // before the lookup. Otherwise findViewHolderForAdapterPosition returns null.
        list.scrollToPosition(position);
        idle();
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    protected Post post(int id) {
        return database.getPost(id);
    }

    /** The model (URL or asset path) of the Glide request on an image view. */
    protected static Object glideModel(ImageView view) throws Exception {
        // Glide keeps its request in the view's tag. When a thumbnail is used, that tag is a
        // coordinator whose "full" field holds the main request.
        Object request = view.getTag();
        try {
            request = field(request, "full");
        } catch (NoSuchFieldException withoutThumbnail) {
            // a single request holds the model itself
        }
        return field(request, "model");
    }

    protected static Object field(Object target, String name) throws Exception {
        // getDeclaredField looks only at the runtime class itself. glideModel relies on the
        // NoSuchFieldException this gives when a request has no "full" field.
        Field field = target.getClass().getDeclaredField(name);
        field.setAccessible(true);
        return field.get(target);
    }
}

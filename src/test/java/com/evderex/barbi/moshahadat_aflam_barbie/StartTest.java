/*
 * Tests what happens at start-up: the splash screen, installing the bundled database, and the
 * consent flow, which runs against the consent stubs. The assertions on ConsentForm.shown expect
 * the list to be empty when each test begins. They also expect the ConsentInformation singleton to
 * start with status UNKNOWN and a location inside the EEA or unknown. Any status or location set
 * in a test lasts for the rest of that test, because the stub keeps one shared instance.
 */
package com.evderex.barbi.moshahadat_aflam_barbie;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.widget.ImageButton;
import android.widget.TextView;

import com.evderex.barbi.moshahadat_aflam_barbie.database.DatabaseHelper;
import com.evderex.barbi.moshahadat_aflam_barbie.config.AppConfig;
import com.google.ads.consent.ConsentForm;
import com.google.ads.consent.ConsentInformation;
import com.google.ads.consent.ConsentStatus;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

public class StartTest extends AppTestCase {

    /**
     * Starts SplashActivity with the package's real launch intent, so the test depends on
     * SplashActivity being the launcher.
     */
    private SplashActivity launch() {
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        return start(SplashActivity.class, launch);
    }

    @Test
    public void launcherShowsFakeVersionInAssetFontAndStartStaysLocked() {
        SplashActivity splash = launch();
        TextView copyright = splash.findViewById(R.id.tvCopyright);
        String text = copyright.getText().toString();
        // The text must hold both the literal version and the fake_version string. The first
        // argument prints the actual text if the check fails.
        assertTrue(text, text.contains("1.0.2") && text.contains(splash.getString(R.string.fake_version)));

        Paint shown = new Paint();
        shown.setTypeface(copyright.getTypeface());
        Paint asset = new Paint();
        asset.setTypeface(Typeface.createFromAsset(app.getAssets(), "fonts/ZahraBold.otf"));
        // Compares the width each typeface gives the same text, instead of comparing the Typeface
        // objects, which are separate instances.
        assertEquals(asset.measureText(text), shown.measureText(text), 0.01f);

        ImageButton startButton = splash.findViewById(R.id.ibStart);
        assertEquals(R.drawable.start_inactif, shadowOf(startButton.getDrawable()).getCreatedFromResId());
        startButton.performClick();
        // While the button shows the inactive drawable, a click starts no activity.
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    @Test
    public void copyDatabaseInstallsOnceAndKeepsAnExistingFile() throws Exception {
        // Fails unless an installed file existed to delete. The two parts are joined as they are,
        // so dbPath must end with a separator.
        assertTrue(new File(DatabaseHelper.dbPath + AppConfig.databaseName).delete());
        DatabaseHelper fresh = new DatabaseHelper(app);
        assertFalse(fresh.databaseExists());
        fresh.copyDatabase();
        assertTrue(fresh.databaseExists());
        assertEquals(2, fresh.getAllCategories().size());

        fresh.toggleRead(post(1));
        // The second copy runs over an existing file, and post 1 must still come back as one row
        // after the toggle.
        fresh.copyDatabase();
        assertEquals(1, post(1).getCount());
    }

    @Test
    public void consentFormShowsAtStartOnlyWhileStatusIsUnknown() {
        // With status UNKNOWN, the launch shows one form. After PERSONALIZED is set, the second
        // launch shows none, so the count stays 1.
        launch();
        assertEquals(1, ConsentForm.shown.size());
        ConsentInformation.getInstance(app).setConsentStatus(ConsentStatus.PERSONALIZED);
        launch();
        assertEquals(1, ConsentForm.shown.size());
    }

    @Test
    public void legalButtonShowsTheFormOrTheGdprErrorOutsideTheEea() {
        // With a known status, the launch itself shows no form, so the one form counted below
        // comes from the button.
        ConsentInformation.getInstance(app).setConsentStatus(ConsentStatus.NON_PERSONALIZED);
        SplashActivity splash = launch();
        splash.findViewById(R.id.ibLegal).performClick();
        assertEquals(1, ConsentForm.shown.size());

        // Outside the EEA, a click adds no form and shows the gdpr_error toast instead.
        ConsentInformation.getInstance(app).setRequestLocationInEeaOrUnknown(false);
        splash.findViewById(R.id.ibLegal).performClick();
        assertEquals(1, ConsentForm.shown.size());
        assertEquals(splash.getString(R.string.gdpr_error), ShadowToast.getTextOfLatestToast());
    }
}

/*
 * Covers the main screen. That means category rows with images, read progress and a shake on the
 * last opened category, plus the "our apps" section filled from a local HTTP server. It also
 * covers the toolbar buttons and the vote dialog. Store and developer links open only after
 * registerViewHandler makes an ACTION_VIEW intent for that URL resolvable. Until then the app
 * shows its error toast. startWithApps waits on Volley's finish event before any assertion on the
 * apps section.
 */
package com.evderex.barbi.moshahadat_aflam_barbie;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.drawable.AnimationDrawable;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.evderex.barbi.moshahadat_aflam_barbie.config.AppConfig;
import com.evderex.barbi.moshahadat_aflam_barbie.utils.AppPrefs;
import com.android.volley.RequestQueue;
import com.evderex.barbi.moshahadat_aflam_barbie.application.StarterApplication;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.nio.file.Paths;

public class MainScreenTest extends AppTestCase {
    /**
     * Prefix of the store detail links that the app opens for a package.
     */
    private static final String STORE = "https://play.google.com/store/apps/details?id=";
    private HttpServer server;
    /**
     * The body the running handler sends. Each serveApps call replaces it while the same server
     * keeps running.
     */
    private byte[] appsJson;

    @After
    public void stopServer() {
        // The server is created only by serveApps, so tests that never serve apps have nothing to
        // stop. stop(0) does not wait for open exchanges.
        if (server != null) {
            server.stop(0);
        }
    }

    /** Serves the apps list on 127.0.0.1, where AppConfig.apiUrl then points; null answers 500. */
    private void serveApps(String json) throws Exception {
        // Null is kept as null so the handler answers 500 with an empty body.
        appsJson = json == null ? null : json.getBytes("UTF-8");
        if (server == null) {
            // Port 0 lets the OS pick a free port, which is read back when building the API URL
            // below.
            server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
            server.createContext("/apps.json", exchange -> {
                byte[] body = appsJson == null ? new byte[0] : appsJson;
                // Length -1 tells HttpServer no body follows; otherwise the exact byte count is
                // sent. For example, "[]" answers 200 with length 2.
                exchange.sendResponseHeaders(appsJson == null ? 500 : 200, body.length == 0 ? -1 : body.length);
                try (OutputStream out = exchange.getResponseBody()) {
                    out.write(body);
                }
            });
            server.start();
        }
        AppConfig.apiUrl = "http://127.0.0.1:" + server.getAddress().getPort() + "/apps.json";
        // Clears the cached list so the next MainActivity fetches from this URL.
        MainActivity.apps.clear();
    }

    /** Starts the main screen and lets Volley's answer reach it on the main looper. */
    private MainActivity startWithApps() throws Exception {
        // A one-element array, so the lambda can set the flag.
        final boolean[] finished = {false};
        RequestQueue.RequestEventListener listener = (request, event) -> {
            if (event == RequestQueue.RequestEvent.REQUEST_FINISHED) {
                finished[0] = true;
            }
        };
        StarterApplication.getInstance().getRequestQueue().addRequestEventListener(listener);
        MainActivity main = start(MainActivity.class);
        // Volley runs the request off the main thread and posts the answer to the main looper.
        // Sleeping and idling up to 250 times 20 ms gives it about 5 seconds before the assertion
        // fails.
        for (int i = 0; i < 250 && !finished[0]; i++) {
            Thread.sleep(20);
            idle();
        }
        // Removed so later tests' requests don't reach this listener.
        StarterApplication.getInstance().getRequestQueue().removeRequestEventListener(listener);
        assertTrue(finished[0]);
        return main;
    }

    private static void registerViewHandler(String url) {
        // The package and activity names are arbitrary. Robolectric only needs some handler to
        // resolve an ACTION_VIEW for exactly this URL.
        ResolveInfo handler = new ResolveInfo();
        handler.activityInfo = new android.content.pm.ActivityInfo();
        handler.activityInfo.packageName = "com.example.store";
        handler.activityInfo.name = "Store";
        shadowOf(org.robolectric.RuntimeEnvironment.getApplication().getPackageManager())
                .addResolveInfoForIntent(new Intent(Intent.ACTION_VIEW, Uri.parse(url)), handler);
    }

    @Test
    public void categoriesWithPostsListedInOrderWithImagesProgressAndShake() throws Exception {
        // Post 1 is read and category 1 is the last opened before the screen starts.
        database.toggleRead(post(1));
        new AppPrefs(app).setLastCategory(1);
        MainActivity main = start(MainActivity.class);
        RecyclerView list = main.findViewById(R.id.recyclerView);
        // Only two categories appear, with category 1, "Classic films", in the second row.
        assertEquals(2, list.getAdapter().getItemCount());

        View first = row(main, 0);
        assertEquals("New releases", ((TextView) first.findViewById(R.id.tvTitle)).getText().toString());
        assertEquals("https://img.example/vi/sample/mqdefault.jpg", glideModel((ImageView) first.findViewById(R.id.ivImage)));

        View second = row(main, 1);
        assertEquals("Classic films", ((TextView) second.findViewById(R.id.tvTitle)).getText().toString());
        assertEquals("file:///android_asset/images/category_one.png", glideModel((ImageView) second.findViewById(R.id.ivImage)));
        ProgressBar progress = second.findViewById(R.id.pbRead);
        // Category 1 has two posts and one of them is read, so the bar shows 1 of 2.
        assertEquals(2, progress.getMax());
        assertEquals(1, progress.getProgress());
        // The adapter's own shakeAnimation object runs on the last opened category's title,
        // category 1, and not on the other row's.
        assertTrue(shadowOf((View) second.findViewById(R.id.tvTitle)).getAnimations().contains(field(list.getAdapter(), "shakeAnimation")));
        assertFalse(shadowOf((View) first.findViewById(R.id.tvTitle)).getAnimations().contains(field(list.getAdapter(), "shakeAnimation")));

        second.performClick();
        Intent posts = next(PostsActivity.class);
        assertEquals(1, posts.getIntExtra("com.evderex.barbi.moshahadat_aflam_barbie.models.Category.ID", 0));
        // The position extra is the adapter row that was tapped.
        assertEquals(1, posts.getIntExtra("com.evderex.barbi.moshahadat_aflam_barbie.models.Category.POSITION", 0));
        // The tap raised launchCount from 0 to 1 and finished the main screen.
        assertEquals(1, SplashActivity.launchCount);
        assertTrue(main.isFinishing());

        start(MainActivity.class).onBackPressed();
        // Back from the main screen goes to SplashActivity.
        next(SplashActivity.class);
    }

    @Test
    public void ourAppsListsNewCompleteEntriesAndTheDialogInstallsOrToasts() throws Exception {
        // The apps file is read relative to the test's working directory.
        serveApps(new String(Files.readAllBytes(Paths.get("stubs/apps.json")), "UTF-8"));
        MainActivity main = startWithApps();
        assertEquals(View.VISIBLE, main.findViewById(R.id.containerApps).getVisibility());
        // After filtering, the list holds exactly one entry, shown as the card "Film Quiz".
        assertEquals(1, MainActivity.apps.size());
        RecyclerView cards = main.findViewById(R.id.rvApps);
        idle();
        View card = cards.findViewHolderForAdapterPosition(0).itemView;
        assertEquals("Film Quiz", ((TextView) card.findViewById(R.id.tvTitle)).getText().toString());

        card.performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        String text = ((TextView) dialog.findViewById(R.id.tvDialogContent)).getText().toString();
        // The dialog text is the app's description, a newline, then the install message formatted
        // with its title.
        assertEquals("Questions about the films you know.\n" + main.getString(R.string.install_app_message, "Film Quiz"), text);
        dialog.findViewById(R.id.btnRight).performClick();
        // With no handler for the store link, the right button shows the error toast and still
        // closes the dialog.
        assertEquals(main.getString(R.string.error), ShadowToast.getTextOfLatestToast());
        assertFalse(dialog.isShowing());

        registerViewHandler(STORE + "com.example.filmquiz");
        card.performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.btnRight).performClick();
        // Once resolvable, the right button opens STORE plus the entry's package.
        assertEquals(Uri.parse(STORE + "com.example.filmquiz"), shadowOf(main).getNextStartedActivity().getData());
        card.performClick();
        // The left button only closes the dialog; no activity is started.
        ShadowDialog.getLatestDialog().findViewById(R.id.btnLeft).performClick();
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertNull(shadowOf(main).getNextStartedActivity());
    }

    @Test
    public void ourAppsSectionHidesWhenNothingIsLeftOnAMalformedEntryOrAFailedRequest() throws Exception {
        String complete = "{\"title\": \"Quiz\", \"description\": \"d\", \"image\": \"i\", \"package\": \"com.example.quiz\"}";
        // Three cases, each hiding the section: an empty array, a complete entry followed by one
        // with only a title, and a 500 answer when json is null. json is also the assertion
        // message, so a failure names its case.
        for (String json : new String[] {"[]", "[" + complete + ", {\"title\": \"Half\"}]", null}) {
            serveApps(json);
            MainActivity main = startWithApps();
            assertEquals(json, View.GONE, main.findViewById(R.id.containerApps).getVisibility());
        }
    }

    @Test
    public void toolbarActionsShareOpenListsAndTheDeveloperPage() {
        MainActivity main = start(MainActivity.class);
        main.findViewById(R.id.ibSend).performClick();
        Intent chooser = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        // The shared text begins with the share message formatted with the app name.
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).startsWith(main.getString(R.string.shar_this_app, main.getString(R.string.app_name))));

        main.findViewById(R.id.ibFavorite).performClick();
        assertEquals(TYPE_FAVORITE, next(SearchActivity.class).getStringExtra("com.evderex.barbi.moshahadat_aflam_barbie.models.Post.TYPE"));
        // The favourite click left for SearchActivity, so a fresh main screen is started for the
        // next button.
        main = start(MainActivity.class);
        main.findViewById(R.id.ibBookmark).performClick();
        assertEquals(TYPE_BOOKMARK, next(SearchActivity.class).getStringExtra("com.evderex.barbi.moshahadat_aflam_barbie.models.Post.TYPE"));

        main = start(MainActivity.class);
        main.findViewById(R.id.ibOurApps).performClick();
        // The developer page is not resolvable yet, so the error toast appears. After registration
        // the same click opens it.
        assertEquals(main.getString(R.string.error), ShadowToast.getTextOfLatestToast());
        String developer = "https://play.google.com/store/apps/developer?id=ExampleDeveloper";
        registerViewHandler(developer);
        main.findViewById(R.id.ibOurApps).performClick();
        assertEquals(Uri.parse(developer), shadowOf(app).getNextStartedActivity().getData());
    }

    @Test
    public void voteDialogAnimatesStarsRatesOrToastsAndLaterCloses() {
        MainActivity main = start(MainActivity.class);
        main.findViewById(R.id.fab).performClick();
        idle();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        ImageView stars = dialog.findViewById(R.id.ivStars);
        // The stars drawable is running once idle() has let the dialog finish showing.
        assertTrue(((AnimationDrawable) stars.getDrawable()).isRunning());
        dialog.findViewById(R.id.btnRight).performClick();
        assertEquals(main.getString(R.string.error), ShadowToast.getTextOfLatestToast());
        assertFalse(dialog.isShowing());

        // Rating opens the store page for this app's own package.
        registerViewHandler(STORE + app.getPackageName());
        main.findViewById(R.id.fab).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.btnRight).performClick();
        assertEquals(Uri.parse(STORE + app.getPackageName()), shadowOf(app).getNextStartedActivity().getData());

        main.findViewById(R.id.fab).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.btnLeft).performClick();
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertNull(shadowOf(app).getNextStartedActivity());
    }
}

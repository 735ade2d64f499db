/*
 * Starts each screen of the app from a given activity and hands it the ids and positions it needs
 * as intent extras. The five screen-opening methods call finish on the source after startActivity,
 * so that screen leaves the back stack and Back does not return to it. shareText and
 * openDeveloperPage leave the source running. The extra keys are plain strings, so each receiving
 * activity must read them with exactly the same text.
 */
package com.evderex.barbi.moshahadat_aflam_barbie.utils;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.widget.Toast;

import com.evderex.barbi.moshahadat_aflam_barbie.ContentActivity;
import com.evderex.barbi.moshahadat_aflam_barbie.MainActivity;
import com.evderex.barbi.moshahadat_aflam_barbie.PostsActivity;
import com.evderex.barbi.moshahadat_aflam_barbie.R;
import com.evderex.barbi.moshahadat_aflam_barbie.SearchActivity;
import com.evderex.barbi.moshahadat_aflam_barbie.SplashActivity;
import com.evderex.barbi.moshahadat_aflam_barbie.models.Category;
import com.evderex.barbi.moshahadat_aflam_barbie.models.Post;

public class Navigator {

    public static void openSplash(final Activity source) {
        source.startActivity(new Intent(source, SplashActivity.class));
        source.finish();
    }

    public static void openPosts(final Activity source, Category category, int categoryPosition, int postPosition) {
        Intent i_posts = new Intent(source, PostsActivity.class);
        // Only the id crosses to PostsActivity, not the Category itself. A null category throws
        // NullPointerException here.
        i_posts.putExtra("com.evderex.barbi.moshahadat_aflam_barbie.models.Category.ID", category.getId());
        i_posts.putExtra("com.evderex.barbi.moshahadat_aflam_barbie.models.Category.POSITION", categoryPosition);
        i_posts.putExtra("com.evderex.barbi.moshahadat_aflam_barbie.POST_POSITION", postPosition);

        source.startActivity(i_posts);
        source.finish();
    }

    public static void openContent(final Activity source, Post post, String from, int pos) {
        Intent i_content = new Intent(source, ContentActivity.class);
        // Only the post id crosses to ContentActivity, so that screen must find the post again
        // from this number.
        i_content.putExtra("com.evderex.barbi.moshahadat_aflam_barbie.models.Post.ID", post.getId());
        i_content.putExtra("com.evderex.barbi.moshahadat_aflam_barbie.FROM", from);
        i_content.putExtra("com.evderex.barbi.moshahadat_aflam_barbie.POST_POSITION", pos);

        source.startActivity(i_content);
        source.finish();
    }

    public static void openSearch(final Activity source, String type) {
        Intent i_search = new Intent(source, SearchActivity.class);
        i_search.putExtra("com.evderex.barbi.moshahadat_aflam_barbie.models.Post.TYPE", type);

        source.startActivity(i_search);
        source.finish();
    }

    public static void openMain(final Activity source) {
        source.startActivity(new Intent(source, MainActivity.class));
        source.finish();
    }

    public static void shareText(final Activity source, String message) {
        Intent Sharing = new Intent(Intent.ACTION_SEND);

        Sharing.setType("text/plain");
        Sharing.putExtra(Intent.EXTRA_TEXT, message);

        // The chooser asks the user each time which app shares the text. The source is not
        // finished, so the user comes back to it afterwards.
        source.startActivity(Intent.createChooser(Sharing, source.getResources().getString(R.string.share_chooser_title)));
    }

    public static void openDeveloperPage(final Activity source) {
        final String link = "https://play.google.com/store/apps/developer?id=ExampleDeveloper";

        Intent open_developer_page = new Intent(Intent.ACTION_VIEW);
        open_developer_page.setData(Uri.parse(link));

        // Checks first that some app can open the link, because startActivity throws
        // ActivityNotFoundException when none can.
        boolean IntentSafe = source.getPackageManager().queryIntentActivities(open_developer_page, 0).size() > 0;

        if (IntentSafe) {
            source.startActivity(open_developer_page);
        } else {
            // With no handler, the method shows the generic error string and opens nothing.
            Toast.makeText(source, source.getResources().getString(R.string.error), Toast.LENGTH_LONG).show();
        }
    }
}

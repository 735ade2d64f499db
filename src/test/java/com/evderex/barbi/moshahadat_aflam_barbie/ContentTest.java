/*
 * Walks from the main screen through category 1's list into a post. It checks the toolbar, title
 * and body, then the favourite and bookmark toggles, sharing, the extras that back sends and the
 * read progress left behind. A second case opens a post from the favourites list and checks that
 * back returns there.
 */
package com.evderex.barbi.moshahadat_aflam_barbie;

import static com.evderex.barbi.moshahadat_aflam_barbie.PostsTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ProgressBar;

import org.junit.Test;

public class ContentTest extends AppTestCase {
    /**
     * Prefix shared by the app's extra keys.
     */
    private static final String EXTRA = "com.evderex.barbi.moshahadat_aflam_barbie.";

    @Test
    public void postFromItsCategoryIsReadFavouritedBookmarkedSharedAndGoesBack() {
        // Main row 1 is category 1, "Classic films", and posts row 2 is post 2 because row 0 is
        // the header.
        row(start(MainActivity.class), 1).performClick();
        row(follow(PostsActivity.class), 2).performClick();
        ContentActivity content = follow(ContentActivity.class);
        View screen = content.getWindow().getDecorView();
        Toolbar toolbar = content.findViewById(R.id.toolbar);
        assertEquals("Classic films", toolbar.getTitle().toString());
        assertEquals("Behind the scenes of a film set", text(screen, R.id.tvTitle).trim());
        assertEquals("Behind the scenes of a film set", text(screen, R.id.tvContent).trim());

        shadowOf(content).clickMenuItem(R.id.action_favorite);
        shadowOf(content).clickMenuItem(R.id.action_bookmark);
        idle();
        assertTrue(toolbar.getMenu().findItem(R.id.action_favorite).isChecked());
        // post(2) reads the database again, so this checks that the bookmark was saved and not
        // just mirrored in memory.
        assertEquals(1, post(2).getSize());
        shadowOf(content).clickMenuItem(R.id.action_share);
        assertEquals(Intent.ACTION_CHOOSER, shadowOf(app).getNextStartedActivity().getAction());

        content.onBackPressed();
        Intent back = next(PostsActivity.class);
        assertEquals(1, back.getIntExtra(EXTRA + "models.Category.ID", 0));
        // Back sends category position -1 and passes on the post position 1 it was opened with.
        assertEquals(-1, back.getIntExtra(EXTRA + "models.Category.POSITION", 0));
        assertEquals(1, back.getIntExtra(EXTRA + "POST_POSITION", 0));

        ProgressBar progress = row(start(MainActivity.class), 1).findViewById(R.id.pbRead);
        // Opening post 2 marked it read, so category 1's bar moves from 0 to 1.
        assertEquals(1, progress.getProgress());
    }

    @Test
    public void postFromTheFavouritesListGoesBackToIt() {
        database.toggleFavorite(post(4));
        SearchActivity favorites = start(SearchActivity.class, new Intent(app, SearchActivity.class)
                .putExtra(EXTRA + "models.Post.TYPE", TYPE_FAVORITE));
        // Row 0 is the count header, so row 1 is the only favourite, post 4.
        row(favorites, 1).performClick();
        ContentActivity content = follow(ContentActivity.class);
        assertEquals("Premiere", text(content.getWindow().getDecorView(), R.id.tvTitle));
        assertEquals("Notes from the first screening of the season.", text(content.getWindow().getDecorView(), R.id.tvContent));
        content.onBackPressed();
        assertEquals(TYPE_FAVORITE, next(SearchActivity.class).getStringExtra(EXTRA + "models.Post.TYPE"));
    }
}

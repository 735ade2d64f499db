/*
 * Drives SearchActivity in its favourites and bookmarks modes. Each list starts with a count
 * header row, then one row per flagged post. A long click bookmarks a post, a click opens it with
 * FROM set to the list type, and back leads to the main screen.
 */
package com.evderex.barbi.moshahadat_aflam_barbie;

import static com.evderex.barbi.moshahadat_aflam_barbie.PostsTest.text;
import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.ImageView;

import org.junit.Test;

public class ListsTest extends AppTestCase {

    private SearchActivity list(String type) {
        return start(SearchActivity.class, new Intent(app, SearchActivity.class)
                .putExtra("com.evderex.barbi.moshahadat_aflam_barbie.models.Post.TYPE", type));
    }

    @Test
    public void favouritesAndBookmarksListFlaggedPostsOpenThemToggleBookmarksAndGoBack() throws Exception {
        // Favourites become posts 1 and 4, and the only bookmark is post 2.
        database.toggleFavorite(post(1));
        database.toggleFavorite(post(4));
        database.toggleBookmark(post(2));

        SearchActivity favorites = list(TYPE_FAVORITE);
        assertEquals(app.getString(R.string.list_search_size_message, 2), text(row(favorites, 0), R.id.tvMessage));
        assertEquals("Opening night (Classic films)", text(row(favorites, 1), R.id.tvTitle));
        // Long-pressing post 1 in favourites bookmarks it, so the bookmarks list below also counts
        // 2.
        row(favorites, 1).performLongClick();
        assertEquals(1, post(1).getSize());
        row(favorites, 1).performClick();
        Intent content = next(ContentActivity.class);
        assertEquals(1, content.getIntExtra("com.evderex.barbi.moshahadat_aflam_barbie.models.Post.ID", 0));
        assertEquals(TYPE_FAVORITE, content.getStringExtra("com.evderex.barbi.moshahadat_aflam_barbie.FROM"));

        SearchActivity bookmarks = list(TYPE_BOOKMARK);
        assertEquals(app.getString(R.string.list_search_size_message, 2), text(row(bookmarks, 0), R.id.tvMessage));
        // Row 2 of the bookmarks is post 2, whose image comes from its slug.
        assertEquals("https://i.ytimg.com/vi/abcdefghijk/maxresdefault.jpg", glideModel((ImageView) row(bookmarks, 2).findViewById(R.id.ivImagePost)));
        bookmarks.onBackPressed();
        next(MainActivity.class);
    }
}

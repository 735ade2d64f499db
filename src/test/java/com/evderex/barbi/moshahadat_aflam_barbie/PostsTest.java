/*
 * Opens PostsActivity for a category and checks its rows. Row 0 is a message header and each later
 * row is one post. The title colour follows the favourite flag, the note follows the read flag,
 * and the image source follows the post's fields. A long click adds the bookmark icon and a click
 * sends the content extras. Further cases cover an untitled post, an empty category, the menu
 * items and back.
 */
package com.evderex.barbi.moshahadat_aflam_barbie;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.evderex.barbi.moshahadat_aflam_barbie.utils.AppPrefs;

import org.junit.Test;

public class PostsTest extends AppTestCase {
    private static final String EXTRA = "com.evderex.barbi.moshahadat_aflam_barbie.";

    /**
     * Shared with ContentTest and ListsTest through a static import.
     */
    static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    private PostsActivity open(int categoryId) {
        Intent intent = new Intent(app, PostsActivity.class)
                .putExtra(EXTRA + "models.Category.ID", categoryId);
        return start(PostsActivity.class, intent);
    }

    @Test
    public void categoryPostsShowTitlesNotesFavouritesImagesAndOpenOrBookmark() throws Exception {
        // Post 1 is read and post 2 is a favourite before the list opens.
        database.toggleRead(post(1));
        database.toggleFavorite(post(2));
        row(start(MainActivity.class), 1).performClick();
        PostsActivity posts = follow(PostsActivity.class);
        // Opening a category from the main screen saves it as the last category.
        assertEquals(1, new AppPrefs(app).getLastCategory());
        // The header row shows the category's own message text.
        assertEquals("Posts about older films", text(row(posts, 0), R.id.tvMessage));

        View first = row(posts, 1);
        assertEquals("Opening night", text(first, R.id.tvTitle));
        // Post 1, marked read above, shows its note; post 2, unread, hides it below.
        assertEquals(View.VISIBLE, first.findViewById(R.id.tvNote).getVisibility());
        // Non-favourite titles use the normal title colour, while post 2, a favourite, uses the
        // favourite colour.
        assertEquals(ContextCompat.getColor(app, R.color.posts_card_view_title_text), ((TextView) first.findViewById(R.id.tvTitle)).getCurrentTextColor());
        assertEquals("file:///android_asset/images/post_one.png", glideModel((ImageView) first.findViewById(R.id.ivImagePost)));

        View second = row(posts, 2);
        assertEquals("Behind the scenes of a film set", text(second, R.id.tvTitle).trim());
        assertEquals(View.GONE, second.findViewById(R.id.tvNote).getVisibility());
        assertEquals(ContextCompat.getColor(app, R.color.posts_card_view_favorite_text), ((TextView) second.findViewById(R.id.tvTitle)).getCurrentTextColor());
        assertEquals("https://i.ytimg.com/vi/abcdefghijk/maxresdefault.jpg", glideModel((ImageView) second.findViewById(R.id.ivImagePost)));
        assertEquals(View.GONE, second.findViewById(R.id.ivIconBookmark).getVisibility());

        // Long-pressing saves the bookmark, and the row rebinds with the bookmark icon visible.
        second.performLongClick();
        assertEquals(1, post(2).getSize());
        assertEquals(View.VISIBLE, row(posts, 2).findViewById(R.id.ivIconBookmark).getVisibility());

        row(posts, 2).performClick();
        Intent content = next(ContentActivity.class);
        assertEquals(2, content.getIntExtra(EXTRA + "models.Post.ID", 0));
        // Adapter row 2 sends post position 1, one less than the row because of the header.
        assertEquals(1, content.getIntExtra(EXTRA + "POST_POSITION", 0));
        // FROM is empty for a category list, so back from the content returns here.
        assertEquals("", content.getStringExtra(EXTRA + "FROM"));
    }

    @Test
    public void untitledAndEmptyCategoriesAndTheMenuAndBack() {
        // Category 2's post has neither title nor content, so its row falls back to no_title.
        assertEquals(app.getString(R.string.no_title), text(row(open(2), 1), R.id.tvTitle));
        PostsActivity posts = open(3);
        // Category 3 has no posts, so the header row carries the empty-list message.
        assertEquals(app.getString(R.string.list_null_message), text(row(posts, 0), R.id.tvMessage));

        shadowOf(posts).clickMenuItem(R.id.action_bookmark);
        assertEquals(TYPE_BOOKMARK, next(SearchActivity.class).getStringExtra(EXTRA + "models.Post.TYPE"));
        shadowOf(open(1)).clickMenuItem(R.id.action_favorites);
        assertEquals(TYPE_FAVORITE, next(SearchActivity.class).getStringExtra(EXTRA + "models.Post.TYPE"));
        // Both the home item and back lead to MainActivity.
        shadowOf(open(1)).clickMenuItem(R.id.action_home);
        next(MainActivity.class);
        open(1).onBackPressed();
        next(MainActivity.class);
    }
}

/*
 * Tests that a search typed into a toolbar SearchView reaches SearchActivity and lists matching
 * posts. SearchActivity shows them in a RecyclerView whose row 0 is a header message, so the
 * helpers below read that header and count the rows after it. The nested shadow answers
 * SearchManager.getSearchableInfo from the manifest, so the SearchView can turn a submitted query
 * into an ACTION_SEARCH intent. Activities are started, and sent intents collected, through the
 * start, next and row calls of AppTestCase.
 */
package com.evderex.barbi.moshahadat_aflam_barbie;

import static org.junit.Assert.assertEquals;

import android.app.SearchManager;
import android.app.SearchableInfo;
import android.content.ComponentName;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.ContentValues;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SearchView;
import android.support.v7.widget.Toolbar;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * Installs the shadow for every test in this class.
 */
@Config(shadows = SearchTest.ManifestSearchManager.class)
public class SearchTest extends AppTestCase {

    /** Finds an activity's searchable setup in the manifest, as the platform does. */
    @Implements(SearchManager.class)
    public static class ManifestSearchManager {
        /**
         * Reads the activity's meta-data, and follows "android.app.default_searchable" to the
         * activity it names before building the SearchableInfo from that activity's meta-data. The
         * name is joined to the package name with no separator, so the value must carry its own
         * leading dot. The component must declare meta-data, since metaData is read without a null
         * check.
         */
        @Implementation
        protected SearchableInfo getSearchableInfo(ComponentName component) throws Exception {
            Context context = RuntimeEnvironment.getApplication();
            ActivityInfo info = context.getPackageManager().getActivityInfo(component, PackageManager.GET_META_DATA);
            String searchable = info.metaData.getString("android.app.default_searchable");
            if (searchable != null) {
                info = context.getPackageManager().getActivityInfo(new ComponentName(context,
                        context.getPackageName() + searchable), PackageManager.GET_META_DATA);
            }
            return SearchableInfo.getActivityMetaData(context, info, 0);
        }
    }

    /**
     * The header is the tvMessage text of row 0.
     */
    private static String header(SearchActivity search) {
        return ((TextView) row(search, 0).findViewById(R.id.tvMessage)).getText().toString();
    }

    /**
     * Subtracts the header row from the adapter count, so an adapter holding only the header gives
     * 0, and one holding 4 items gives 3 results.
     */
    private static int results(SearchActivity search) {
        return ((RecyclerView) search.findViewById(R.id.recyclerView)).getAdapter().getItemCount() - 1;
    }

    /**
     * Sets no component, so the caller must add the target class before starting it.
     */
    private static Intent query(String text) {
        return new Intent(Intent.ACTION_SEARCH).putExtra(SearchManager.QUERY, text);
    }

    @Test
    public void toolbarSearchListsPostsWhoseTagsHoldTheQueryInAnyCase() {
        MainActivity main = start(MainActivity.class);
        Toolbar toolbar = main.findViewById(R.id.toolbar);
        SearchView searchView = (SearchView) toolbar.getMenu().findItem(R.id.action_search).getActionView();
        // The second argument submits the query. The upper-case text must still match tags stored
        // in lower case.
        searchView.setQuery("CINEMA", true);
        Intent sent = next(SearchActivity.class);
        assertEquals(Intent.ACTION_SEARCH, sent.getAction());

        SearchActivity search = start(SearchActivity.class, sent);
        assertEquals(3, results(search));
        assertEquals(search.getString(R.string.list_search_size_message, 3), header(search));
        assertEquals("Opening night (Classic films)", ((TextView) row(search, 1).findViewById(R.id.tvTitle)).getText().toString());

        // Searches again from SearchActivity's own toolbar. The new intent is delivered to the
        // same instance through onNewIntent rather than starting another activity.
        searchView = (SearchView) ((Toolbar) search.findViewById(R.id.toolbar)).getMenu().findItem(R.id.action_search).getActionView();
        searchView.setQuery("nothing-like-this", true);
        search.onNewIntent(next(SearchActivity.class));
        assertEquals(0, results(search));
        assertEquals(search.getString(R.string.list_null_message), header(search));
    }

    @Test
    public void searchStopsAt128ResultsAndSaysSo() {
        // Inserts 130 posts tagged "bulk", which is more than the 128 the list shows.
        for (int i = 0; i < 130; i++) {
            ContentValues post = new ContentValues();
            post.put("po_content", "Bulk " + i);
            post.put("po_category_id", 1);
            post.put("po_tags", "bulk");
            database.getWritableDatabase().insert("post", null, post);
        }
        SearchActivity search = start(SearchActivity.class, query("bulk").setClass(app, SearchActivity.class));
        assertEquals(128, results(search));
        // Swaps each "128" in the header back to "%1$d", so it can be compared with the
        // unformatted size message plus the max-result note on the next line.
        assertEquals(search.getString(R.string.list_search_size_message) + "\n" + search.getString(R.string.search_max_result),
                header(search).replace("128", "%1$d"));
    }
}

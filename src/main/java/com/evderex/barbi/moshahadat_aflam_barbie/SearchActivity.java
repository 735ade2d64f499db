/*
 * Shows a list of posts in one of three modes chosen by an intent extra: search results, favorites
 * or bookmarks. onCreate picks the mode and, for favorites or bookmarks, loads that list from
 * DatabaseHelper into items. For search it runs handleIntent, which filters every post by a
 * case-insensitive substring match on its URL field, capped at 128 matches. The inner
 * ResultsAdapter reads the shared items list and type field; position 0 is a header row with a
 * count message, and position n shows items.get(n - 1). onNewIntent sends later search intents
 * down the same handleIntent path.
 */
package com.evderex.barbi.moshahadat_aflam_barbie;

import android.app.SearchManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.MenuItemCompat;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.app.AppCompatDelegate;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SearchView;
import android.support.v7.widget.Toolbar;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.evderex.barbi.moshahadat_aflam_barbie.config.AppConfig;
import com.evderex.barbi.moshahadat_aflam_barbie.adapters.MyGridLayoutManager;
import com.evderex.barbi.moshahadat_aflam_barbie.database.DatabaseHelper;
import com.evderex.barbi.moshahadat_aflam_barbie.models.Category;
import com.evderex.barbi.moshahadat_aflam_barbie.models.Post;
import com.evderex.barbi.moshahadat_aflam_barbie.utils.GlideApp;
import com.evderex.barbi.moshahadat_aflam_barbie.utils.Navigator;

import java.util.ArrayList;
import java.util.List;

public class SearchActivity extends AppCompatActivity {

    /**
     * Opened once in onCreate and used by search, by category lookups during binding and by
     * bookmark toggling.
     */
    private DatabaseHelper database;
    /**
     * Full post list reloaded on each search; only its matches are copied into items.
     */
    private List<Post> results = new ArrayList<>();
    /**
     * Rows shown by the adapter and handed to MyGridLayoutManager in onCreate; search clears and
     * refills this same object rather than replacing it, so both keep seeing the current list.
     */
    private List<Post> items = new ArrayList<>();

    private ResultsAdapter adapter;
    /**
     * Mode key from the launch intent; it decides both what onCreate loads and which header
     * message bindHolder writes.
     */
    private String type;

    private TextView title;

    static {
        // Turns on AppCompat's support for vector drawables referenced from resources, for the
        // whole process, as soon as the class loads.
        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);
    }

    /**
     * Only ACTION_SEARCH intents are handled; any other action leaves the title and list
     * untouched.
     */
    private void handleIntent(Intent intent) {
        if (Intent.ACTION_SEARCH.equals(intent.getAction())) {
            String query = intent.getStringExtra(SearchManager.QUERY);
            title.setText(query + "");
            search(query);
        }
    }

    /*
     * Searching in the all results. And displaying matches.
     */
    private void search(String query) {
        // Cleared in place so the adapter and layout manager keep the same list reference.
        items.clear();
        results = database.getAllPosts();

        // Stops scanning once 128 matches are collected, and skips posts with a null or empty URL.
        // Both sides are lowercased, so the query "Dream" matches a URL "my dreamhouse".
        for (int i = 0; i < results.size() && items.size() < 128; i++)
            if (results.get(i).getUrl() != null && !results.get(i).getUrl().equals(""))
                if (results.get(i).getUrl().toLowerCase().contains(query.toLowerCase()))
                    items.add(results.get(i));

        // Refreshes the header count as well as the rows, since the header is also bound from
        // items.
        adapter.notifyDataSetChanged();
    }

    /**
     * Starts MainActivity explicitly and finishes, instead of the default back behaviour; the
     * toolbar arrow and the home menu item both route here.
     */
    @Override
    public void onBackPressed() {
        startActivity(new Intent(this, MainActivity.class));
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search);

        title = findViewById(R.id.tvTitle);

        type = getIntent().getStringExtra("com.evderex.barbi.moshahadat_aflam_barbie.models.Post.TYPE");
        // A missing extra means search mode, so launches from the search widget need no type.
        if (type == null)
            type = "com.evderex.barbi.moshahadat_aflam_barbie.models.Post.TYPE_SEARCH";

        Toolbar mToolbar = findViewById(R.id.toolbar);

        database = new DatabaseHelper(this);

        if (type.equals("com.evderex.barbi.moshahadat_aflam_barbie.models.Post.TYPE_FAVORITE")) {
            title.setText(getString(R.string.favorites));
            // Replaces items before the layout manager is built, so the manager receives the
            // favorites list.
            items = database.getFavoritePosts(1);
        } else if (type.equals("com.evderex.barbi.moshahadat_aflam_barbie.models.Post.TYPE_BOOKMARK")) {
            title.setText(getString(R.string.action_posts_bookmark));
            items = database.getBookmarkedPosts(1);
        }

        RecyclerView mRecyclerView = findViewById(R.id.recyclerView);
        // The row count changes with each search or bookmark change.
        mRecyclerView.setHasFixedSize(false);

        adapter = new ResultsAdapter();
        mRecyclerView.setAdapter(adapter);

        MyGridLayoutManager gridLayout = new MyGridLayoutManager(this, 1, items);
        // Matches the adapter's extra row at position 0.
        gridLayout.setHasHeader(true);
        mRecyclerView.setLayoutManager(gridLayout);

        // The toolbar must be installed as the action bar before getSupportActionBar is used on
        // the next lines.
        setSupportActionBar(mToolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        // Only search mode reads the query from the launch intent; favorites and bookmarks are
        // already loaded above.
        if (type.equals("com.evderex.barbi.moshahadat_aflam_barbie.models.Post.TYPE_SEARCH"))
            handleIntent(getIntent());

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_search, menu);

        // Binds the menu's SearchView to this activity's searchable configuration, so a submitted
        // query comes back as an ACTION_SEARCH intent.
        MenuItem mSearchItem = menu.findItem(R.id.action_search);

        SearchManager manager = (SearchManager) getSystemService(Context.SEARCH_SERVICE);
        SearchView search = (SearchView) MenuItemCompat.getActionView(mSearchItem);
        search.setSearchableInfo(manager.getSearchableInfo(getComponentName()));
        search.setQueryHint(getString(R.string.search_hint));

        return true;
    }


    @Override
    protected void onNewIntent(Intent intent) {
        // Stores the new intent so later getIntent calls return it rather than the launch intent.
        setIntent(intent);
        handleIntent(intent);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Routes the home item to the same MainActivity restart as back, then still passes the
        // item to the default handling.
        if (item.getItemId() == R.id.action_home) {
            onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }


    /**
     * Raw adapter whose framework callbacks delegate to createHolder and bindHolder, casting
     * holders to PostViewHolder.
     */
    public class ResultsAdapter extends RecyclerView.Adapter {

        /**
         * Scratch state reused by every bind; the click listeners re-read the item by position
         * instead of trusting mItem.
         */
        private String text;
        private Post mItem;
        /**
         * Colours are resolved once, when the adapter is built in onCreate.
         */
        private int titleColor = ContextCompat.getColor(SearchActivity.this, R.color.posts_card_view_title_text);
        private int favoriteColor = ContextCompat.getColor(SearchActivity.this, R.color.posts_card_view_favorite_text);

        /**
         * View type 0 inflates the header layout; every other type inflates a search row.
         */
        public PostViewHolder createHolder(ViewGroup parent, int viewType) {
            LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            View view;
            if (viewType == 0)
                view = inflater.inflate(R.layout.row_header_post, parent, false);
            else
                view = inflater.inflate(R.layout.row_search, parent, false);
            return new PostViewHolder(view);
        }

        public void bindHolder(PostViewHolder holder, final int position) {

            // Header branch: with no items it shows the empty message, otherwise the count
            // formatted into the size message.
            if (holder.getItemViewType() == 0) {

                if (items.size() == 0)
                    holder.message.setText(R.string.list_null_message);
                else if (type.equals("com.evderex.barbi.moshahadat_aflam_barbie.models.Post.TYPE_SEARCH")) {
                    // Exactly 128 means search hit its cap, so the max-result note is appended;
                    // with 128 matches the header reads the size message for 128, a newline, then
                    // the note.
                    if (items.size() == 128)
                        holder.message.setText(String.format(getString(R.string.list_search_size_message) + "\n" + getString(R.string.search_max_result), items.size()));
                    else
                        holder.message.setText(String.format(getString(R.string.list_search_size_message), items.size()));
                } else if (type.equals("com.evderex.barbi.moshahadat_aflam_barbie.models.Post.TYPE_FAVORITE"))
                    holder.message.setText(String.format(getString(R.string.list_search_size_message), items.size()));
                else if (type.equals("com.evderex.barbi.moshahadat_aflam_barbie.models.Post.TYPE_BOOKMARK"))
                    holder.message.setText(String.format(getString(R.string.list_search_size_message), items.size()));

                return;
            }

            // With an empty list only the header exists, so row binding is skipped.
            if (items.size() > 0) {

                // Subtracts one because adapter position 0 is the header.
                mItem = items.get(position - 1);

                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Re-reads the item at click time, because mItem holds whichever row was
                        // bound last.
                        mItem = items.get(position - 1);
                        Navigator.openContent(SearchActivity.this, mItem, type, -1);
                    }
                });

                holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
                    @Override
                    public boolean onLongClick(View v) {

                        // Long press toggles the bookmark in the database, then mirrors the change
                        // by flipping the size flag between 0 and 1. That flag drives the bookmark
                        // icon below, so writing the item back and refreshing shows the new state.
                        mItem = items.get(position - 1);

                        database.toggleBookmark(mItem);

                        if (mItem.getSize() == 0)
                            mItem.setSize(1);
                        else
                            mItem.setSize(0);

                        items.set(position - 1, mItem);
                        adapter.notifyDataSetChanged();

                        return true;
                    }
                });

                // Category
                Category category = database.getCategory(mItem.getRating());

                // Display image

                if (mItem.getAuthor() != null && !mItem.getAuthor().equals("")) {

                    holder.image.setVisibility(View.VISIBLE);

                    // For remote URLs, each large name from AppConfig is replaced by the small
                    // name at the same index. Both arrays must be at least as long as
                    // largeImageNames.
                    if (mItem.getAuthor().contains("http://") || mItem.getAuthor().contains("https://")) {

                        String image = mItem.getAuthor();
                        for (int i = 0; i < AppConfig.largeImageNames.length; i++)
                            image = image.replace(AppConfig.largeImageNames[i], AppConfig.smallImageNames[i]);

                        GlideApp.with(SearchActivity.this).load(image).placeholder(R.drawable.no_image_thumbnail).thumbnail(0.1f).centerInside().into(holder.image);

                    } else {

                        // Without a scheme, the value is treated as a file name under the app's
                        // assets/images folder.
                        GlideApp.with(SearchActivity.this).load("file:///android_asset/images/" + mItem.getAuthor()).placeholder(R.drawable.no_image_thumbnail).thumbnail(0.1f).centerInside().into(holder.image);

                    }

                } else if (mItem.getSlug() != null && !mItem.getSlug().equals("")) {

                    holder.image.setVisibility(View.VISIBLE);

                    // The slug is treated as a YouTube video id and turned into its public
                    // thumbnail URL; Glide first shows a preview at a fifth of full size.
                    GlideApp.with(SearchActivity.this).load("https://i.ytimg.com/vi/" + mItem.getSlug() + "/maxresdefault.jpg").placeholder(R.drawable.no_image_thumbnail).thumbnail(0.2f).centerInside().into(holder.image);

                } else if (category.getImage() == null || category.getImage().equals(""))

                    holder.image.setVisibility(View.GONE);

                else {

                    holder.image.setVisibility(View.VISIBLE);

                    // Same remote-versus-asset rule as the author image, applied to the category
                    // image.
                    if (category.getImage().contains("http://") || category.getImage().contains("https://")) {

                        String image = category.getImage();
                        for (int i = 0; i < AppConfig.largeImageNames.length; i++)
                            image = image.replace(AppConfig.largeImageNames[i], AppConfig.smallImageNames[i]);

                        GlideApp.with(SearchActivity.this).load(image).placeholder(R.drawable.no_image_thumbnail).thumbnail(0.1f).centerInside().into(holder.image);

                    } else {

                        GlideApp.with(SearchActivity.this).load("file:///android_asset/images/" + category.getImage()).placeholder(R.drawable.no_image_thumbnail).thumbnail(0.1f).centerInside().into(holder.image);

                    }

                }

                // set title
                text = mItem.getTitle();

                // Falls back from the title to the content, and then to the no-title string. Page
                // 1 marks content as HTML, which is parsed to plain text.
                if (text == null || text.equals("")) {
                    if (mItem.getContent() == null || mItem.getContent().equals("")) {
                        text = getString(R.string.no_title);
                    } else {
                        if (mItem.getPage() == 1)
                            text = Html.fromHtml(mItem.getContent()).toString();
                        else
                            text = mItem.getContent();
                    }
                }

                // Appends the category name, so "Ken" in category "Movies" shows as "Ken
                // (Movies)".
                if (category.getName() != null && !category.getName().equals(""))
                    text = text + " (" + category.getName() + ")";

                holder.title.setText(text);

                // Duration 1 marks a favorite and switches the title colour.
                if (mItem.getDuration() == 1)
                    holder.title.setTextColor(favoriteColor);
                else
                    holder.title.setTextColor(titleColor);

                // Size 1 marks a bookmark and shows the bookmark icon.
                if (mItem.getSize() == 1)
                    holder.icon.setVisibility(View.VISIBLE);
                else
                    holder.icon.setVisibility(View.GONE);

            }

        }

        @Override
        public int getItemCount() {
            // Always at least 1, so the header appears even when nothing matched.
            return items.size() + 1;
        }

        @Override
        public int getItemViewType(final int position) {
            // Only 0 and 2 are produced; createHolder treats any non-zero type as a row.
            if (position == 0) return 0;
            else return 2;
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            bindHolder((PostViewHolder) holder, position);
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return createHolder(parent, viewType);
        }

        /**
         * Holds the views of both layouts; lookups for ids absent from the inflated layout return
         * null, so header holders use only message.
         */
        public class PostViewHolder extends RecyclerView.ViewHolder {

            private TextView title;
            private TextView message;
            private ImageView icon;
            private ImageView image;
            private CardView container;
            private View itemView;

            public PostViewHolder(View itemView) {
                super(itemView);

                this.itemView = itemView;

                icon = itemView.findViewById(R.id.ivIconBookmark);
                title = itemView.findViewById(R.id.tvTitle);
                message = itemView.findViewById(R.id.tvMessage);
                image = itemView.findViewById(R.id.ivImagePost);
                container = itemView.findViewById(R.id.containerPost);

            }
        }
    }

}

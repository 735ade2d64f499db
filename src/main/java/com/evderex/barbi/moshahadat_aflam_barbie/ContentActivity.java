/*
 * Loads the post again from DatabaseHelper using the id extra and uses its rating value as the
 * category id, whose name titles the toolbar. onCreate resolves the title, body and image source
 * with fallbacks. It keeps the post, category, resolved title and content view in fields that the
 * menu and back handling read later. Favourite and bookmark writes go to the database and are
 * mirrored on the in-memory post. That copy drives the menu check marks.
 */
package com.evderex.barbi.moshahadat_aflam_barbie;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.app.AppCompatDelegate;
import android.support.v7.widget.Toolbar;
import android.text.Html;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.evderex.barbi.moshahadat_aflam_barbie.database.DatabaseHelper;
import com.evderex.barbi.moshahadat_aflam_barbie.models.Category;
import com.evderex.barbi.moshahadat_aflam_barbie.models.Post;
import com.evderex.barbi.moshahadat_aflam_barbie.utils.GlideApp;
import com.evderex.barbi.moshahadat_aflam_barbie.utils.Navigator;

/**
 * Shows one post, looked up again from the id Navigator sends, marks it read and lets it be
 * favourited, bookmarked and shared. Back returns to the list it was opened from.
 */
public class ContentActivity extends AppCompatActivity {
    private DatabaseHelper database;
    private Post post;
    private Category category;
    /**
     * Empty (PostsTest sees "") or null when opened from a category list. Otherwise it holds the
     * post type that SearchActivity was listing, which decides where back leads.
     */
    private String from;
    /**
     * Defaults to 0 when the extra is absent and is handed back to Navigator.openPosts unchanged,
     * so the list can return to the same post.
     */
    private int postPosition;
    /**
     * The resolved title is kept because the share action needs it after onCreate has finished.
     */
    private String title;
    private TextView contentView;

    static {
        // Turns on AppCompat vector drawables from resources. Being static, it runs once when the
        // class loads, before any layout is inflated.
        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_content);

        from = getIntent().getStringExtra("com.evderex.barbi.moshahadat_aflam_barbie.FROM");
        postPosition = getIntent().getIntExtra("com.evderex.barbi.moshahadat_aflam_barbie.POST_POSITION", 0);

        database = new DatabaseHelper(this);
        // The post is read from the database rather than passed in the intent, so flags set on
        // other screens are current. Id 0 is used if the extra is missing.
        post = database.getPost(getIntent().getIntExtra("com.evderex.barbi.moshahadat_aflam_barbie.models.Post.ID", 0));
        // getRating() serves as the category id. The category gives the toolbar title and is the
        // target of back when from is empty.
        category = database.getCategory(post.getRating());

        // Opening a post marks it read; the categories' progress bars count these.
        if (post.getCount() == 0) {
            database.toggleRead(post);
            // Keeps the in-memory copy in step with the database, so the guard above sees the post
            // as read.
            post.setCount(1);
        }

        Toolbar toolbar = findViewById(R.id.toolbar);
        toolbar.setTitle(category.getName());
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        // Toolbar up goes through onBackPressed, so up and the device back key share one target
        // rule.
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        // Same fallbacks as the post rows: content (HTML stripped when page is 1), else no_title.
        title = post.getTitle();
        if (title == null || title.equals("")) {
            if (post.getContent() == null || post.getContent().equals("")) {
                title = getString(R.string.no_title);
            } else if (post.getPage() == 1) {
                // With page 1 the content is HTML, so the tags are dropped: "<b>Premiere</b>"
                // becomes "Premiere".
                title = Html.fromHtml(post.getContent()).toString();
            } else {
                title = post.getContent();
            }
        }
        ((TextView) findViewById(R.id.tvTitle)).setText(title);

        contentView = findViewById(R.id.tvContent);
        if (post.getContent() != null) {
            // Page 1 gets a styled Spanned built from the HTML, and any other page gets the raw
            // string. Null content leaves the layout's own text.
            contentView.setText(post.getPage() == 1 ? Html.fromHtml(post.getContent()) : post.getContent());
        }

        ImageView imageView = findViewById(R.id.ivImagePost);
        String imagePath = null;
        if (post.getAuthor() != null && !post.getAuthor().equals("")) {
            if (post.getAuthor().contains("http://") || post.getAuthor().contains("https://")) {
                imagePath = post.getAuthor();
            } else {
                imagePath = "file:///android_asset/images/" + post.getAuthor();
            }
        } else if (post.getSlug() != null && !post.getSlug().equals("")) {
            imagePath = "https://i.ytimg.com/vi/" + post.getSlug() + "/maxresdefault.jpg";
        }

        if (imagePath != null) {
            GlideApp.with(this).load(imagePath).placeholder(R.drawable.no_image_thumbnail).into(imageView);
        } else {
            // With no source at all, the view is removed from the layout instead of showing the
            // placeholder.
            imageView.setVisibility(View.GONE);
        }
    }

    @Override
    public void onBackPressed() {
        // A category-list origin goes back to that category's posts along with the post position.
        if (TextUtils.isEmpty(from)) {
            // Position -1 keeps the last opened category as it is.
            Navigator.openPosts(this, category, -1, postPosition);
        } else {
            // A search-list origin reopens SearchActivity with the same type string.
            Navigator.openSearch(this, from);
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_content, menu);
        return true;
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        // Runs again after every invalidateOptionsMenu. Duration 1 marks a favourite and size 1
        // marks a bookmark, read from the in-memory post.
        menu.findItem(R.id.action_favorite).setChecked(post.getDuration() == 1);
        menu.findItem(R.id.action_bookmark).setChecked(post.getSize() == 1);
        return super.onPrepareOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.action_favorite:
                database.toggleFavorite(post);
                // Mirrors the database toggle locally: 0 becomes 1 and any other value becomes 0.
                // invalidateOptionsMenu then redraws the check mark.
                post.setDuration(post.getDuration() == 0 ? 1 : 0);
                invalidateOptionsMenu();
                return true;
            case R.id.action_bookmark:
                database.toggleBookmark(post);
                // Same mirroring as favourites, using the size field for the bookmark.
                post.setSize(post.getSize() == 0 ? 1 : 0);
                invalidateOptionsMenu();
                return true;
            case R.id.action_share:
                // The shared text is the resolved title, a newline, then the shown content. For
                // page 1 posts, the Spanned's string form carries no tags.
                Navigator.shareText(this, title + "\n" + contentView.getText());
                return true;
        }
        return super.onOptionsItemSelected(item);
    }
}

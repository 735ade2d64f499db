/*
 * Serves posts and categories from a prebuilt SQLite file that copyDatabase copies from the app's
 * assets into the databases folder. onCreate and onUpgrade do nothing, so the schema and rows come
 * only from that asset, and copyDatabase must run before any query. Each read or toggle method
 * opens the database, runs one statement, maps the cursor into Category or Post objects and closes
 * the helper before returning, so no connection stays open between calls. A Post's read, favorite
 * and bookmark flags are held in its count, duration and size fields, which the toggle methods
 * read back.
 */
package com.evderex.barbi.moshahadat_aflam_barbie.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.evderex.barbi.moshahadat_aflam_barbie.config.AppConfig;
import com.evderex.barbi.moshahadat_aflam_barbie.models.Category;
import com.evderex.barbi.moshahadat_aflam_barbie.models.Post;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

public class DatabaseHelper extends SQLiteOpenHelper {
	/**
	 * Static, so every helper that is constructed rewrites it; databaseExists and copyDatabase
	 * build the file path from it.
	 */
	public static String dbPath = "";

	private SQLiteDatabase database;
	private final Context context;

	public DatabaseHelper(Context context)  {
		super(context, AppConfig.databaseName, null, 1);
		// The parent of the files folder is the app's data folder, so this points at its databases
		// subfolder, where SQLiteOpenHelper keeps its files.
		this.dbPath = context.getFilesDir().getParentFile().getPath() + "/databases/";
		this.context = context;
	}

	@Override
	public void onCreate(SQLiteDatabase db) {}

	/**
	 * Tests only whether a file is present at dbPath plus databaseName; its size and contents are
	 * not checked.
	 */
	public boolean databaseExists() {
		File dbFile = new File(dbPath + AppConfig.databaseName);
		if (!dbFile.exists()) {
			return false;
		}

		return true;
	}
	
	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

	}

	public void copyDatabase() throws IOException {
		if (!databaseExists()) {
			// Opening and closing once makes SQLiteOpenHelper create the databases folder and a
			// file there, so the FileOutputStream below has a folder to write into.
			this.getReadableDatabase();
			this.close();

			try {
				InputStream input = context.getAssets().open(AppConfig.databaseName);
				String outputFile = dbPath + AppConfig.databaseName;
				OutputStream output=new FileOutputStream(outputFile);

				byte[] buffer=new byte[1024];
				int bytesRead;

				// read returns -1 at end of stream, which ends the loop; each chunk is at most
				// 1024 bytes.
				while((bytesRead=input.read(buffer))>0) {
					output.write(buffer,0,bytesRead);
				}

				output.flush();
				output.close();
				input.close();
			} catch (IOException e) {
				// The IOException is rethrown as an Error, which a caller catching IOException or
				// Exception will not catch.
				throw new Error("Error Copying DataBase");
			}
		}
	}

	@Override
	public synchronized void close() {
		if (database != null) {
			database.close();
		}

		super.close();
	}

	public int getReadPostCount(Category category) {
		// The category id is joined into the SQL text. COUNT always yields exactly one row, so
		// moveToFirst succeeds even when no post matches, and the result is then 0.
		String query = "SELECT COUNT( po_id ) AS cat_count_read_post FROM post WHERE po_category_id = "+category.getId()+" AND po_isread = 1";
		SQLiteDatabase db = this.getReadableDatabase();
		Cursor cursor = db.rawQuery(query, null);
		cursor.moveToFirst();
		int count = cursor.getInt(0);
		cursor.close();
		this.close();
		return count;
	}

	public Category getCategory(int category_id) {
		Category category = new Category();
		SQLiteDatabase db = this.getReadableDatabase();
		Cursor cursor = db.rawQuery("SELECT * FROM category WHERE cat_id = "+category_id, null);
		// When no row has this id, the Category keeps the defaults of its constructor and is
		// returned instead of null; cat_order is stored in total.
		if (cursor.moveToFirst()) {
			category.setId(cursor.getInt(cursor.getColumnIndexOrThrow("cat_id")));
			category.setName(cursor.getString(cursor.getColumnIndexOrThrow("cat_title")));
			category.setSlug(cursor.getString(cursor.getColumnIndexOrThrow("cat_content")));
			category.setImage(cursor.getString(cursor.getColumnIndexOrThrow("cat_image")));
			category.setTotal(cursor.getInt(cursor.getColumnIndexOrThrow("cat_order")));
		}

		cursor.close();
		this.close();
		return category;
	}

	public List<Category> getAllCategories() {
		List<Category> categoryList = new ArrayList<>();

		SQLiteDatabase db = this.getReadableDatabase();
		// The inner join drops categories that have no posts, and GROUP BY cat_id with
		// COUNT(po_id) gives each remaining category its post count, in cat_order order. For
		// example, a category with three posts yields one row whose cat_count_all_post is 3.
		Cursor cursor = db.rawQuery("SELECT *, COUNT(po_id) AS cat_count_all_post  FROM category JOIN post ON cat_id = po_category_id GROUP BY  cat_id ORDER BY  cat_order ASC", null);

		if (cursor.moveToFirst()) {
			do {
				Category category = new Category();
				category.setId(cursor.getInt(cursor.getColumnIndexOrThrow("cat_id")));
				category.setName(cursor.getString(cursor.getColumnIndexOrThrow("cat_title")));
				category.setSlug(cursor.getString(cursor.getColumnIndexOrThrow("cat_content")));
				category.setImage(cursor.getString(cursor.getColumnIndexOrThrow("cat_image")));
				category.setCount(cursor.getInt(cursor.getColumnIndexOrThrow("cat_count_all_post")));
				category.setTotal(cursor.getInt(cursor.getColumnIndexOrThrow("cat_order")));
				categoryList.add(category);
			} while (cursor.moveToNext());
		}

		cursor.close();
		this.close();
		return categoryList;
	}

	public List<Post> getAllPosts() {
		List<Post> postList = new ArrayList<>();

		SQLiteDatabase db = this.getReadableDatabase();
		// Posts whose po_category_id matches no category are dropped by the join, and with no
		// ORDER BY the row order is whatever SQLite returns.
		Cursor cursor = db.rawQuery("SELECT * FROM post JOIN category ON po_category_id = cat_id", null);

		if (cursor.moveToFirst()) {
			do {
				Post post = new Post();
				post.setId(cursor.getInt(cursor.getColumnIndexOrThrow("po_id")));
				// Setters are filled by column as written: po_title into content, po_content into
				// title, po_note into date, po_image into author, po_audio into image, and the
				// read, favorite and bookmark flags into count, duration and size; the other
				// mappers and the toggles use the same scheme.
				post.setContent(cursor.getString(cursor.getColumnIndexOrThrow("po_title")));
				post.setTitle(cursor.getString(cursor.getColumnIndexOrThrow("po_content")));
				post.setDate(cursor.getString(cursor.getColumnIndexOrThrow("po_note")));
				post.setAuthor(cursor.getString(cursor.getColumnIndexOrThrow("po_image")));
				post.setImage(cursor.getString(cursor.getColumnIndexOrThrow("po_audio")));
				post.setPage(cursor.getInt(cursor.getColumnIndexOrThrow("po_ishtml")));
				post.setCount(cursor.getInt(cursor.getColumnIndexOrThrow("po_isread")));
				post.setDuration(cursor.getInt(cursor.getColumnIndexOrThrow("po_isfavorite")));
				post.setRating(cursor.getInt(cursor.getColumnIndexOrThrow("po_category_id")));
				post.setUrl(cursor.getString(cursor.getColumnIndexOrThrow("po_tags")));
				post.setSize(cursor.getInt(cursor.getColumnIndexOrThrow("po_bookmark")));
				post.setSlug(cursor.getString(cursor.getColumnIndexOrThrow("po_youtube")));
				postList.add(post);
			} while (cursor.moveToNext());
		}

		cursor.close();
		this.close();
		return postList;
	}

	public List<Post> getPostsByCategory(int category_id) {
		List<Post> postList = new ArrayList<>();

		SQLiteDatabase db = this.getReadableDatabase();
		// Unlike the other list queries, this one sorts by po_order and also copies po_order into
		// total.
		Cursor cursor = db.rawQuery("SELECT * FROM post JOIN category ON po_category_id = cat_id WHERE po_category_id = "+category_id+" ORDER BY  po_order ASC", null);

		if (cursor.moveToFirst()) {
			do {
				Post post = new Post();
				post.setId(cursor.getInt(cursor.getColumnIndexOrThrow("po_id")));
				post.setContent(cursor.getString(cursor.getColumnIndexOrThrow("po_title")));
				post.setTitle(cursor.getString(cursor.getColumnIndexOrThrow("po_content")));
				post.setDate(cursor.getString(cursor.getColumnIndexOrThrow("po_note")));
				post.setAuthor(cursor.getString(cursor.getColumnIndexOrThrow("po_image")));
				post.setImage(cursor.getString(cursor.getColumnIndexOrThrow("po_audio")));
				post.setTotal(cursor.getInt(cursor.getColumnIndexOrThrow("po_order")));
				post.setPage(cursor.getInt(cursor.getColumnIndexOrThrow("po_ishtml")));
				post.setCount(cursor.getInt(cursor.getColumnIndexOrThrow("po_isread")));
				post.setDuration(cursor.getInt(cursor.getColumnIndexOrThrow("po_isfavorite")));
				post.setRating(cursor.getInt(cursor.getColumnIndexOrThrow("po_category_id")));
				post.setUrl(cursor.getString(cursor.getColumnIndexOrThrow("po_tags")));
				post.setSize(cursor.getInt(cursor.getColumnIndexOrThrow("po_bookmark")));
				post.setSlug(cursor.getString(cursor.getColumnIndexOrThrow("po_youtube")));
				postList.add(post);
			} while (cursor.moveToNext());
		}

		cursor.close();
		this.close();
		return postList;
	}

	public List<Post> getFavoritePosts(int status) {
		List<Post> postList = new ArrayList<>();
		SQLiteDatabase db = this.getReadableDatabase();
		// status is compared directly with po_isfavorite, so 1 returns flagged posts and 0
		// unflagged ones; any other value matches only rows that store that value.
		Cursor cursor = db.rawQuery("SELECT * FROM post JOIN category ON po_category_id = cat_id WHERE po_isfavorite = "+status, null);

		if (cursor.moveToFirst()) {
			do {
				Post post = new Post();
				post.setId(cursor.getInt(cursor.getColumnIndexOrThrow("po_id")));
				post.setContent(cursor.getString(cursor.getColumnIndexOrThrow("po_title")));
				post.setTitle(cursor.getString(cursor.getColumnIndexOrThrow("po_content")));
				post.setDate(cursor.getString(cursor.getColumnIndexOrThrow("po_note")));
				post.setAuthor(cursor.getString(cursor.getColumnIndexOrThrow("po_image")));
				post.setImage(cursor.getString(cursor.getColumnIndexOrThrow("po_audio")));
				post.setPage(cursor.getInt(cursor.getColumnIndexOrThrow("po_ishtml")));
				post.setCount(cursor.getInt(cursor.getColumnIndexOrThrow("po_isread")));
				post.setDuration(cursor.getInt(cursor.getColumnIndexOrThrow("po_isfavorite")));
				post.setRating(cursor.getInt(cursor.getColumnIndexOrThrow("po_category_id")));
				post.setUrl(cursor.getString(cursor.getColumnIndexOrThrow("po_tags")));
				post.setSize(cursor.getInt(cursor.getColumnIndexOrThrow("po_bookmark")));
				post.setSlug(cursor.getString(cursor.getColumnIndexOrThrow("po_youtube")));
				postList.add(post);
			} while (cursor.moveToNext());
		}

		cursor.close();
		this.close();
		return postList;
	}

	public List<Post> getBookmarkedPosts(int status) {
		List<Post> postList = new ArrayList<>();
		SQLiteDatabase db = this.getReadableDatabase();
		// Same as getFavoritePosts, but filtered on po_bookmark.
		Cursor cursor = db.rawQuery("SELECT * FROM post JOIN category ON po_category_id = cat_id WHERE po_bookmark = "+status, null);

		if (cursor.moveToFirst()) {
			do {
				Post post = new Post();
				post.setId(cursor.getInt(cursor.getColumnIndexOrThrow("po_id")));
				post.setContent(cursor.getString(cursor.getColumnIndexOrThrow("po_title")));
				post.setTitle(cursor.getString(cursor.getColumnIndexOrThrow("po_content")));
				post.setDate(cursor.getString(cursor.getColumnIndexOrThrow("po_note")));
				post.setAuthor(cursor.getString(cursor.getColumnIndexOrThrow("po_image")));
				post.setImage(cursor.getString(cursor.getColumnIndexOrThrow("po_audio")));
				post.setPage(cursor.getInt(cursor.getColumnIndexOrThrow("po_ishtml")));
				post.setCount(cursor.getInt(cursor.getColumnIndexOrThrow("po_isread")));
				post.setDuration(cursor.getInt(cursor.getColumnIndexOrThrow("po_isfavorite")));
				post.setRating(cursor.getInt(cursor.getColumnIndexOrThrow("po_category_id")));
				post.setUrl(cursor.getString(cursor.getColumnIndexOrThrow("po_tags")));
				post.setSize(cursor.getInt(cursor.getColumnIndexOrThrow("po_bookmark")));
				post.setSlug(cursor.getString(cursor.getColumnIndexOrThrow("po_youtube")));
				postList.add(post);
			} while (cursor.moveToNext());
		}

		cursor.close();
		this.close();
		return postList;
	}

	public Post getPost(int id) {
		Post post = new Post();
		SQLiteDatabase db = this.getReadableDatabase();
		// Reads post alone with no join, and returns a Post with constructor defaults when the id
		// is not found.
		Cursor cursor = db.rawQuery("SELECT * FROM post WHERE po_id = "+id, null);

		if (cursor.moveToFirst()) {
			post.setId(cursor.getInt(cursor.getColumnIndexOrThrow("po_id")));
			post.setContent(cursor.getString(cursor.getColumnIndexOrThrow("po_title")));
			post.setTitle(cursor.getString(cursor.getColumnIndexOrThrow("po_content")));
			post.setDate(cursor.getString(cursor.getColumnIndexOrThrow("po_note")));
			post.setAuthor(cursor.getString(cursor.getColumnIndexOrThrow("po_image")));
			post.setImage(cursor.getString(cursor.getColumnIndexOrThrow("po_audio")));
			post.setPage(cursor.getInt(cursor.getColumnIndexOrThrow("po_ishtml")));
			post.setCount(cursor.getInt(cursor.getColumnIndexOrThrow("po_isread")));
			post.setDuration(cursor.getInt(cursor.getColumnIndexOrThrow("po_isfavorite")));
			post.setRating(cursor.getInt(cursor.getColumnIndexOrThrow("po_category_id")));
			post.setUrl(cursor.getString(cursor.getColumnIndexOrThrow("po_tags")));
			post.setSize(cursor.getInt(cursor.getColumnIndexOrThrow("po_bookmark")));
			post.setSlug(cursor.getString(cursor.getColumnIndexOrThrow("po_youtube")));
		}

		cursor.close();
		this.close();
		return post;
	}

	public int toggleRead(Post post) {
		ContentValues contentValues = new ContentValues();
		// Writes 1 when the post's count is 0 and 0 otherwise, so 1 becomes 0, and any other
		// nonzero value such as 2 also becomes 0. The Post object is not changed, so the caller
		// must update it or read the row again.
		contentValues.put("po_isread", (post.getCount() == 0) ? 1 : 0);
		SQLiteDatabase db = this.getReadableDatabase();
		// update returns the number of rows changed: 1 when po_id matches and 0 when none does.
		int status = db.update("post", contentValues, "po_id=?", new String[]{post.getId()+""});
		this.close();
		return status;
	}

	public int toggleFavorite(Post post) {
		ContentValues contentValues = new ContentValues();
		// The same flip as toggleRead, based on duration, which the mappers fill from
		// po_isfavorite.
		contentValues.put("po_isfavorite", (post.getDuration() == 0) ? 1 : 0);
		SQLiteDatabase db = this.getReadableDatabase();
		int status = db.update("post", contentValues, "po_id=?", new String[]{post.getId()+""});
		this.close();
		return status;
	}

	public int toggleBookmark(Post post) {
		ContentValues contentValues = new ContentValues();
		// The same flip, based on size, which holds po_bookmark.
		contentValues.put("po_bookmark", (post.getSize() == 0) ? 1 : 0);
		SQLiteDatabase db = this.getReadableDatabase();
		int status = db.update("post", contentValues, "po_id=?", new String[]{post.getId()+""});
		this.close();
		return status;
	}
}

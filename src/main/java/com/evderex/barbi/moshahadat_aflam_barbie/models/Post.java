/*
 * Holds one post record as plain mutable fields with matching setters and getters, with no
 * validation or derived values. Numeric fields start at 0 and text fields at null until a setter
 * runs, so code that reads an unset post sees those defaults. Navigator.openContent reads only the
 * id and passes it to the content screen as an intent extra.
 */
package com.evderex.barbi.moshahadat_aflam_barbie.models;

public class Post {
    /**
     * This number alone identifies the post to ContentActivity, so it must match what that screen
     * uses to find the post.
     */
    private int id;
    private String title;
    private String content;
    private String image;
    private String author;
    /**
     * Kept as a string, so no parsing or format check happens here and any text is accepted.
     */
    private String date;
    private int duration;
    private int rating;
    private String url;
    /**
     * Stored and returned unchanged, with no bounds check on any of the int fields.
     */
    private int size;
    private String slug;
    private int count;
    private int page;
    private int total;

    public String getImage() {
        return image;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getSlug() {
        return slug;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setSlug(String slug) {
        this.slug = slug;
    }

    public int getId() {
        return id;
    }

    public void setPage(int page) {
        this.page = page;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getTitle() {
        return title;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    public void setAuthor(String author) {
        this.author = author;
    }

    public String getAuthor() {
        return author;
    }

    public void setRating(int rating) {
        this.rating = rating;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getDate() {
        return date;
    }

    public void setSize(int size) {
        this.size = size;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public int getPage() {
        return page;
    }

    public int getCount() {
        return count;
    }

    public int getDuration() {
        return duration;
    }

    public int getRating() {
        return rating;
    }

    public String getUrl() {
        return url;
    }

    public int getSize() {
        return size;
    }
}

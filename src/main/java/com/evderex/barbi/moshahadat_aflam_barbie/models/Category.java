/*
 * Holds one category record as plain mutable fields with getters and setters and no validation.
 * Ints start at 0 and strings at null until a setter runs.
 */
package com.evderex.barbi.moshahadat_aflam_barbie.models;

public class Category {

    /**
     * Navigator.openPosts sends this id to the posts screen as an intent extra, and no other part
     * of the category goes with it.
     */
    private int id;
    private String name;
    private String slug;
    private String image;
    private int count;
    private int total;

    public int getId() {
        return id;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public void setSlug(String slug) {
        this.slug = slug;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getSlug() {
        return slug;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public String getImage() {
        return image;
    }

    public int getCount() {
        return count;
    }
}

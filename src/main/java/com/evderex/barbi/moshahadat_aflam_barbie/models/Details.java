/*
 * Carries a title, image, description and link as mutable strings. Each starts as null, and
 * nothing here checks or formats them, so readers must handle null.
 */
package com.evderex.barbi.moshahadat_aflam_barbie.models;

public class Details {

    private String title;
    private String image;
    private String description;
    private String link;


    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getLink() {
        return link;
    }

    public void setLink(String link) {
        this.link = link;
    }
}

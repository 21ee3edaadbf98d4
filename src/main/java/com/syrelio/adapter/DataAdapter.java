/*
 * Plain holder for one category row, with an id, a title, a description and three drawable names,
 * read and written through getters and setters that do no checks.
 */
package com.syrelio.adapter;

public class DataAdapter {

    public String ImageTitle;
    public String ImageURL;
    /**
     * RecyclerViewAdapter shows this drawable for row 0 and for any row it opens, and shows
     * ImageURL for the other rows.
     */
    public String ImageURL1;
    /**
     * RecyclerViewAdapter stores this name under CAT_IMAGEKEY when a row is tapped open.
     */
    public String ImageURL2;
    public String id;
    public String categoryDescription;


    public String getImageUrl() {
        return ImageURL;
    }

    public void setImageUrl(String imageServerUrl) {
        this.ImageURL = imageServerUrl;
    }
    /**
     * Reads the same field as getImageUrl; both getters return ImageURL.
     */
    public String getImageURL() {
        return ImageURL;
    }
    public String getImageTitle() {
        return ImageTitle;
    }

    public void setImageTitle(String Imagetitlename) {
        this.ImageTitle = Imagetitlename;
    }

    public String getImageURL1() {
        return ImageURL1;
    }

    public void setImageURL1(String imageURL1) {
        ImageURL1 = imageURL1;
    }
    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getCategoryDescription() {
        return categoryDescription;
    }

    public void setCategoryDescription(String categoryDescription) {
        this.categoryDescription = categoryDescription;
    }

    public String getImageURL2() {
        return ImageURL2;
    }

    public void setImageURL2(String imageURL2) {
        ImageURL2 = imageURL2;
    }
}

/*
 * One bhajan item from getBhajans, filled by Gson from keys named like its fields; absent keys
 * stay null.
 */
package com.apps.radheradheofficial.Bean;

public class Yotubebean {

    private String title;
    private String url;
    private String image;
    private String published_date;

    public String getTitle() {
        return title;
    }

    public String getUrl() {
        return url;
    }

    public String getImage() {
        return image;
    }

    public String getPublished_date() {
        return published_date;
    }
}

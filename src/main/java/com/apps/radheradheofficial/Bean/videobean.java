/*
 * One video from getVideos; Gson fills the title, the public video_url and the thumbnail URL.
 */
package com.apps.radheradheofficial.Bean;

public class videobean {

    private String title;
    public String video_url;
    private String featured_img_src;

    public String getTitle() {
        return title;
    }

    public String getFeatured_img_src() {
        return featured_img_src;
    }
}

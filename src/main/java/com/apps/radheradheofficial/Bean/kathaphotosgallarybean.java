/*
 * One photo from getKathaPhotos or getGallery; only its image URL is mapped.
 */
package com.apps.radheradheofficial.Bean;

public class kathaphotosgallarybean {

    private String featured_img_src;

    public String getFeatured_img_src() {
        return featured_img_src;
    }
}

/*
 * Gson fills these fields by reflection from each element of the products response, so the class
 * has no constructor. A key missing from the JSON leaves its field null, or 0 for id.
 */
package com.apps.radheradheofficial.Bean;

import java.util.List;

/**
 * A product as the store's products endpoint gives it (Gson names = JSON keys).
 */
public class ProductsBean {

    private int id;
    private String name;
    private String slug;
    public String price;
    public String regular_price;
    public List<Images> images;
    private String newprice;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getSlug() {
        return slug;
    }

    public List<Images> getImages() {
        return images;
    }

    public String getNewprice() {
        return newprice;
    }

    public void setNewprice(String newprice) {
        this.newprice = newprice;
    }

    /**
     * Static nested, so Gson can create it without an outer instance; each image object maps only
     * its src key.
     */
    public static class Images {
        public String src;

        public String getSrc() {
            return src;
        }
    }
}

/*
 * One category from getCategories; Gson fills id and title by field name.
 */
package com.apps.radheradheofficial.Bean;

public class categorybean {

    private int id;
    private String title;

    public int getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }
}

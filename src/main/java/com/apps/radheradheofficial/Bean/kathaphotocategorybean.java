/*
 * One katha photo category from getKathaPhotoCategories, with its id and name filled by Gson.
 */
package com.apps.radheradheofficial.Bean;

public class kathaphotocategorybean {

    private int id;
    private String name;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}

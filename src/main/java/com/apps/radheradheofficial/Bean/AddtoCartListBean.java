/*
 * Value holder for one cart row. DBConnector.getallProduct builds one per row, mapping the
 * product_id, name, image, price, description and quantity columns onto the constructor in that
 * order.
 */
package com.apps.radheradheofficial.Bean;

/**
 * One cart row from DBConnector's product table.
 */
public class AddtoCartListBean {

    private int id;
    private String name;
    private String src;
    private String price;
    private String short_description;
    /**
     * Kept as the text stored in the quantity column, not as a number.
     */
    private String QTY;
    private String newprice;

    public AddtoCartListBean(int id, String name, String src, String price, String short_description, String QTY) {
        this.id = id;
        this.name = name;
        this.src = src;
        this.price = price;
        this.short_description = short_description;
        this.QTY = QTY;
    }

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getSrc() {
        return src;
    }

    public String getPrice() {
        return price;
    }

    public String getShort_description() {
        return short_description;
    }

    public String getQTY() {
        return QTY;
    }

    /**
     * Changes only this object; the database row keeps its quantity until insertProduct writes the
     * row again.
     */
    public void setQTY(String QTY) {
        this.QTY = QTY;
    }

    public void setNewprice(String newprice) {
        this.newprice = newprice;
    }
}

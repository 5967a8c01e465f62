/*
 * Gson model for an orders response: the top-level "orders" array becomes Orders objects. Each one
 * nests payment details, billing and shipping addresses, lists of line items and shipping lines,
 * and a customer that reuses the same two address classes. Every field carries @Expose, so the
 * model parses the same way whether or not Gson was built to require that annotation. Money
 * amounts and timestamps stay as strings, while ids and counts are ints. A missing or null key
 * leaves an int at 0, a boolean false, and an object or list null.
 */
package com.apps.radheradheofficial.Bean;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class OrderListBean {

    /**
     * Null, not empty, when the response has no "orders" key, so callers must check it before
     * iterating.
     */
    @Expose
    @SerializedName("orders")
    public ArrayList<Orders> orders;

    /**
     * Holds the payer's contact details; unlike Shipping_address, it also carries email and phone.
     */
    public static class Billing_address {
        @Expose
        @SerializedName("first_name")
        public String first_name;

        @Expose
        @SerializedName("last_name")
        public String last_name;

        @Expose
        @SerializedName("company")
        public String company;

        @Expose
        @SerializedName("address_1")
        public String address_1;

        @Expose
        @SerializedName("address_2")
        public String address_2;

        @Expose
        @SerializedName("city")
        public String city;

        @Expose
        @SerializedName("state")
        public String state;

        @Expose
        @SerializedName("postcode")
        public String postcode;

        @Expose
        @SerializedName("country")
        public String country;

        @Expose
        @SerializedName("email")
        public String email;

        @Expose
        @SerializedName("phone")
        public String phone;
    }

    /**
     * Has the same fields as Billing_address minus email and phone; Orders and Customer both point
     * at this one class.
     */
    public static class Shipping_address {
        @Expose
        @SerializedName("first_name")
        public String first_name;

        @Expose
        @SerializedName("last_name")
        public String last_name;

        @Expose
        @SerializedName("company")
        public String company;

        @Expose
        @SerializedName("address_1")
        public String address_1;

        @Expose
        @SerializedName("address_2")
        public String address_2;

        @Expose
        @SerializedName("city")
        public String city;

        @Expose
        @SerializedName("state")
        public String state;

        @Expose
        @SerializedName("postcode")
        public String postcode;

        @Expose
        @SerializedName("country")
        public String country;
    }

    public static class Orders {
        /**
         * Read as a JSON number into an int; a value with a fraction, such as 12.5, makes Gson
         * throw during parsing.
         */
        @Expose
        @SerializedName("id")
        public int id;

        @Expose
        @SerializedName("order_number")
        public String order_number;

        @Expose
        @SerializedName("order_key")
        public String order_key;

        /**
         * Timestamps are kept as the server's text, so any date math needs a parse with a matching
         * format.
         */
        @Expose
        @SerializedName("created_at")
        public String created_at;

        @Expose
        @SerializedName("updated_at")
        public String updated_at;

        @Expose
        @SerializedName("completed_at")
        public String completed_at;

        @Expose
        @SerializedName("status")
        public String status;

        @Expose
        @SerializedName("currency")
        public String currency;

        /**
         * Amounts such as "120.00" stay as strings and keep their exact text; they must be
         * converted to a numeric type before any summing, because the fields are not numbers.
         */
        @Expose
        @SerializedName("total")
        public String total;

        @Expose
        @SerializedName("subtotal")
        public String subtotal;

        /**
         * Total item count for the order as an int, separate from the per-line quantity values in
         * line_items.
         */
        @Expose
        @SerializedName("total_line_items_quantity")
        public int total_line_items_quantity;

        @Expose
        @SerializedName("total_tax")
        public String total_tax;

        @Expose
        @SerializedName("total_shipping")
        public String total_shipping;

        @Expose
        @SerializedName("cart_tax")
        public String cart_tax;

        @Expose
        @SerializedName("shipping_tax")
        public String shipping_tax;

        @Expose
        @SerializedName("total_discount")
        public String total_discount;

        /**
         * Typed as a single String, so a JSON array or object under this key would make Gson fail
         * instead of being read.
         */
        @Expose
        @SerializedName("shipping_methods")
        public String shipping_methods;

        /**
         * Gson builds these nested objects from JSON objects of the same shape; each one is null
         * when its key is absent.
         */
        @Expose
        @SerializedName("payment_details")
        public Payment_details payment_details;

        @Expose
        @SerializedName("billing_address")
        public Billing_address billing_address;

        @Expose
        @SerializedName("shipping_address")
        public Shipping_address shipping_address;

        @Expose
        @SerializedName("note")
        public String note;

        @Expose
        @SerializedName("customer_ip")
        public String customer_ip;

        @Expose
        @SerializedName("customer_user_agent")
        public String customer_user_agent;

        @Expose
        @SerializedName("customer_id")
        public int customer_id;

        @Expose
        @SerializedName("view_order_url")
        public String view_order_url;

        /**
         * Gson fills this as an ArrayList in the order the server sent the items; it is null if
         * the key is absent.
         */
        @Expose
        @SerializedName("line_items")
        public ArrayList<Line_items> line_items;

        @Expose
        @SerializedName("shipping_lines")
        public ArrayList<Shipping_lines> shipping_lines;

        /**
         * Customer reuses OrderListBean's Shipping_address and Billing_address, which are resolved
         * from the enclosing class, so its addresses have the same fields as the order's own.
         */
        @Expose
        @SerializedName("customer")
        public Customer customer;


        public static class Payment_details {
            @Expose
            @SerializedName("method_id")
            public String method_id;

            @Expose
            @SerializedName("method_title")
            public String method_title;

            /**
             * Primitive boolean: a missing or null "paid" reads as false, which cannot be told
             * apart from an explicit false.
             */
            @Expose
            @SerializedName("paid")
            public boolean paid;
        }


        /**
         * One product line: quantity and product_id are ints, while price, subtotal, total and
         * their taxes are strings.
         */
        public static class Line_items {
            @Expose
            @SerializedName("id")
            public int id;

            @Expose
            @SerializedName("subtotal")
            public String subtotal;

            @Expose
            @SerializedName("subtotal_tax")
            public String subtotal_tax;

            @Expose
            @SerializedName("total")
            public String total;

            @Expose
            @SerializedName("total_tax")
            public String total_tax;

            @Expose
            @SerializedName("price")
            public String price;

            @Expose
            @SerializedName("quantity")
            public int quantity;

            @Expose
            @SerializedName("tax_class")
            public String tax_class;

            @Expose
            @SerializedName("name")
            public String name;

            @Expose
            @SerializedName("product_id")
            public int product_id;

            @Expose
            @SerializedName("sku")
            public String sku;
        }

        /**
         * Each shipping method applied to the order, with its charge kept in total as a string.
         */
        public static class Shipping_lines {
            @Expose
            @SerializedName("id")
            public int id;

            @Expose
            @SerializedName("method_title")
            public String method_title;

            @Expose
            @SerializedName("method_id")
            public String method_id;

            @Expose
            @SerializedName("total")
            public String total;
        }


        public static class Customer {
            @Expose
            @SerializedName("id")
            public int id;

            @Expose
            @SerializedName("created_at")
            public String created_at;

            @Expose
            @SerializedName("last_update")
            public String last_update;

            @Expose
            @SerializedName("email")
            public String email;

            @Expose
            @SerializedName("first_name")
            public String first_name;

            @Expose
            @SerializedName("last_name")
            public String last_name;

            @Expose
            @SerializedName("username")
            public String username;

            @Expose
            @SerializedName("last_order_id")
            public int last_order_id;

            @Expose
            @SerializedName("last_order_date")
            public String last_order_date;

            /**
             * orders_count and last_order_id are ints, while total_spent stays a string like the
             * order amounts.
             */
            @Expose
            @SerializedName("orders_count")
            public int orders_count;

            @Expose
            @SerializedName("total_spent")
            public String total_spent;

            @Expose
            @SerializedName("avatar_url")
            public String avatar_url;

            @Expose
            @SerializedName("role")
            public String role;


            @Expose
            @SerializedName("shipping_address")
            public Shipping_address shipping_address;

            @Expose
            @SerializedName("billing_address")
            public Billing_address billing_address;
        }



    }




}

package com.apps.radheradheofficial.Others;

/**
 * The store server's URLs. They all sit under one base URL, which the system property
 * "store.url" can point at another server (the start and the tests point it at this machine).
 */
public class WebService {

    public static final String BASE_URL = System.getProperty("store.url", "https://store.example/");

    public static final String loginurl = BASE_URL + "wp-json/app/v1/login";
    public static final String registerurl = BASE_URL + "wp-json/wc/v3/customers";
    public static final String Statelisturl = BASE_URL + "wp-json/wc/v3/data/countries/in";
    public static final String shippingcargeurl = BASE_URL + "wp-json/wc/v3/shipping/zones/1/methods/1";
    public static final String createorder = BASE_URL + "wc-api/v3/orders";
    public static final String checksum2 = BASE_URL + "paytm/generateChecksum.php";
}

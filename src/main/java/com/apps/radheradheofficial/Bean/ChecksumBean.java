/*
 * Gson fills these four public strings from the JSON keys merchant_id, order_id, payt_STATUS and
 * check_sum.
 */
package com.apps.radheradheofficial.Bean;

import com.google.gson.annotations.SerializedName;

public class ChecksumBean {

    @SerializedName("merchant_id")
    public String merchant_id;

    @SerializedName("order_id")
    public String order_id;

    @SerializedName("payt_STATUS")
    public String payt_STATUS;

    @SerializedName("check_sum")
    public String check_sum;
}

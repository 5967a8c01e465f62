package com.apps.radheradheofficial.Others;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Locale;

public class MyDateFormate {

    /**
     * "yyyy-MM-dd..." to "dd-MM-yyyy"; anything after the date (a time) is ignored. A value that
     * does not start with such a date comes back unchanged.
     */
    public static String yy2dd(String date) {
        try {
            SimpleDateFormat input = new SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH);
            input.setLenient(false);
            return new SimpleDateFormat("dd-MM-yyyy", Locale.ENGLISH).format(input.parse(date));
        } catch (ParseException | NullPointerException e) {
            return date;
        }
    }
}

/*
 * One event from getUpcomingEvents, filled by Gson by field name. Every value, the dates included,
 * is kept as the server's string, and nothing is parsed here.
 */
package com.apps.radheradheofficial.Bean;

public class upcomingeventBean {

    private String title;
    private String event_start_date;
    private String event_end_date;
    /**
     * Public, unlike the other fields, but Gson maps it the same way.
     */
    public String event_banner;
    private String event_address;
    private String event_city;
    private String event_state;
    private String event_country;
    private String event_mobileno;

    public String getTitle() {
        return title;
    }

    public String getEvent_start_date() {
        return event_start_date;
    }

    public String getEvent_end_date() {
        return event_end_date;
    }

    public String getEvent_banner() {
        return event_banner;
    }

    public String getEvent_address() {
        return event_address;
    }

    public String getEvent_city() {
        return event_city;
    }

    public String getEvent_state() {
        return event_state;
    }

    public String getEvent_country() {
        return event_country;
    }

    public String getEvent_mobileno() {
        return event_mobileno;
    }
}

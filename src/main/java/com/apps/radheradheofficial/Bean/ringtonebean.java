/*
 * One entry of getRingtones, parsed by Gson.
 */
package com.apps.radheradheofficial.Bean;

/**
 * An audio item in WordPress's media shape: {"title":{"rendered":..},"guid":{"rendered":url}}.
 */
public class ringtonebean {

    /**
     * Either object may be absent from the JSON, leaving its getter null, so callers must check it
     * before calling getRendered.
     */
    private Rendered title;
    private Rendered guid;

    public Rendered gettitle() {
        return title;
    }

    public Rendered getGuid() {
        return guid;
    }

    public static class Rendered {
        public String rendered;

        public String getRendered() {
            return rendered;
        }
    }
}

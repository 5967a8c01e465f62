/*
 * Keeps two strings, an app language and an access token, in the private shared preferences file
 * named Session, through static setters and getters that each reopen the file from the given
 * Context. Setters commit synchronously, so a get right after a set sees the new value. Getters
 * return an empty string when the key was never stored.
 */
package com.apps.radheradheofficial.Activity;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

public class MySession {
    public static Activity mActivity;
    /**
     * Overwritten by every call, so it only holds the preferences object opened last.
     */
    public static SharedPreferences sharedpreferences_Session;

    public static final String PREFERENCES_Session = "Session";
    public static final String ShareAppLang = "AppLang";
    public static final String ShareAccessToken = "AccessToken";

    /**
     * After saving, logs the value and then reads it back through get so both appear in the log.
     */
    public static void set(Context mContext, String s) {
        sharedpreferences_Session = mContext.getSharedPreferences(MySession.PREFERENCES_Session, Context.MODE_PRIVATE);
        SharedPreferences.Editor e = sharedpreferences_Session.edit();
        e.putString(MySession.ShareAppLang, s);
        e.commit();
        Log.e("GetLang Set", "-" + s);
        Log.e("GetLang get Set", "-" + get(mContext));
    }
    public static String get(Context mContext)
    {
        sharedpreferences_Session = mContext.getSharedPreferences(MySession.PREFERENCES_Session, Context.MODE_PRIVATE);
        String strActiveSubject = "";
        // The contains check means a never-set key returns an empty string instead of the
        // getString default.
        if (sharedpreferences_Session.contains(MySession.ShareAppLang)) {
            strActiveSubject = sharedpreferences_Session.getString(MySession.ShareAppLang, "en");
        }
        Log.e("GetLang get", "-" + strActiveSubject);
        return strActiveSubject;
    }

    public static void setAccessToken(Context mContext, String s) {
        sharedpreferences_Session = mContext.getSharedPreferences(MySession.PREFERENCES_Session, Context.MODE_PRIVATE);
        SharedPreferences.Editor e = sharedpreferences_Session.edit();
        e.putString(MySession.ShareAccessToken, s);
        e.commit();
    }
    public static String getAccessToken(Context mContext)
    {
        sharedpreferences_Session = mContext.getSharedPreferences(MySession.PREFERENCES_Session, Context.MODE_PRIVATE);
        String strActiveSubject = "";
        if (sharedpreferences_Session.contains(MySession.ShareAccessToken)) {
            strActiveSubject = sharedpreferences_Session.getString(MySession.ShareAccessToken, "en");
        }
        return strActiveSubject;
    }

}

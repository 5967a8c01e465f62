/*
 * Stores and reads a user's profile and login details as string entries in the app's default
 * shared preferences, with one fixed key per field. Each getter looks up the preferences through
 * the held context on every call. It returns an empty string when the key was never written, so
 * callers cannot tell "unset" from "saved as empty". Each setter writes one key and commits it
 * before returning. Instances built on the same app's context see the same values, because the
 * context is the only state kept here.
 */
package com.apps.radheradheofficial.helper;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

public class SharedPref {
    /**
     * This is the only field, and every accessor passes it to PreferenceManager, so it has to be
     * set before any getter or setter runs.
     */
    Context _context;

    public SharedPref(Context _context) {
        // The context is kept as given, and the preferences are looked up from it again on each
        // call rather than cached.
        this._context = _context;
    }

    /**
     * This constructor assigns nothing, so _context stays null and every accessor would hand null
     * to PreferenceManager.
     */
    public SharedPref() {

    }

    public String getFirst_name() {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(_context);
        // An absent key yields "", so a fresh install reports an empty first name rather than
        // null.
        return prefs.getString("first_name", "");
    }

    public void setFirst_name(String first_name) {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(_context);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString("first_name", first_name);
        // commit() writes to disk synchronously on the calling thread and returns whether the
        // write succeeded; that result is discarded here and in every other setter. Passing null
        // to putString removes the key, after which the matching getter returns "" again.
        editor.commit();
    }

    public String getLast_name() {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(_context);
        return prefs.getString("last_name", "");
    }

    public void setLast_name(String last_name) {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(_context);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString("last_name", last_name);
        editor.commit();
    }

    public String getaddress() {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(_context);
        return prefs.getString("address", "");
    }

    public void setaddress(String address) {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(_context);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString("address", address);
        editor.commit();
    }

    public String getpostalcode() {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(_context);
        return prefs.getString("postalcode", "");
    }

    public void setpostalcode(String postalcode) {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(_context);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString("postalcode", postalcode);
        editor.commit();
    }

    public String getcity() {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(_context);
        return prefs.getString("city", "");
    }

    public void setcity(String city) {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(_context);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString("city", city);
        editor.commit();
    }

    public String getstate() {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(_context);
        return prefs.getString("state", "");
    }

    public void setstate(String state) {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(_context);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString("state", state);
        editor.commit();
    }

    public String getcontry() {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(_context);
        // The stored key is spelled "contry"; getcontry and setcontry must keep this exact
        // spelling or values saved earlier stop being found.
        return prefs.getString("contry", "");
    }

    public void setcontry(String contry) {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(_context);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString("contry", contry);
        editor.commit();
    }

    public String getEmail() {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(_context);
        return prefs.getString("email", "");
    }

    public void setEmail(String email) {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(_context);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString("email", email);
        editor.commit();
    }

    public String getmobile() {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(_context);
        return prefs.getString("mobile", "");
    }

    public void setmobile(String mobile) {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(_context);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString("mobile", mobile);
        editor.commit();
    }


    public String getcompanyname() {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(_context);
        return prefs.getString("companyname", "");
    }

    public void setcompanyname(String companyname) {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(_context);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString("companyname", companyname);
        editor.commit();
    }

    /*
     * User Login Id
     * */
    public String getLoginId() {
        // Key lookup is case-sensitive, so only the exact string "LoginId" matches, and an empty
        // result is the only sign that no login id has been saved.
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(_context);
        return prefs.getString("LoginId", "");
    }

    public void setLoginId(String LoginId) {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(_context);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString("LoginId", LoginId);
        editor.commit();
    }


    public String getstr_state() {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(_context);
        // This reads the key "name", not "state", so its value is kept apart from getstate's entry
        // and setting one never changes the other.
        return prefs.getString("name", "");
    }

    public void setstr_state(String str_state) {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(_context);
        SharedPreferences.Editor editor = prefs.edit();
        // The value is written under "name" as well, so any other code using the "name" key in the
        // default preferences reads and overwrites this same entry.
        editor.putString("name", str_state);
        editor.commit();
    }


}

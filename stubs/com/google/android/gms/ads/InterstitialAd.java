// Stand-in for Google Mobile Ads' InterstitialAd (com.google.android.gms.ads). Play Services ads
// are not served from any registry reachable here and there is no ad server, so no ad ever
// loads: loadAd reports a "no fill" failure (code 3) on the main looper to whatever listener is
// set by then, isLoaded() stays false and show() only logs.
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

public class InterstitialAd {
    public static final int ERROR_CODE_NO_FILL = 3;
    private static final String TAG = "InterstitialAd";

    private final Context context;
    private String adUnitId;
    private volatile AdListener listener;

    public InterstitialAd(Context context) {
        this.context = context;
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void setAdListener(AdListener listener) {
        this.listener = listener;
    }

    public void loadAd(AdRequest request) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                Log.i(TAG, "No ad server; ad " + adUnitId + " failed to load (no fill)");
                AdListener l = listener;
                if (l != null) {
                    l.onAdFailedToLoad(ERROR_CODE_NO_FILL);
                }
            }
        });
    }

    public boolean isLoaded() {
        return false;
    }

    public void show() {
        Log.w(TAG, "show() called in " + context + " but no ad is loaded");
    }
}

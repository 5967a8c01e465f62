// Stand-in for Google Mobile Ads' AdListener (com.google.android.gms.ads). Play Services ads
// are not served from any registry reachable here. An adapter class: every callback is a no-op
// unless overridden.
package com.google.android.gms.ads;

public abstract class AdListener {
    public void onAdLoaded() {
    }

    public void onAdFailedToLoad(int errorCode) {
    }

    public void onAdOpened() {
    }

    public void onAdLeftApplication() {
    }

    public void onAdClosed() {
    }
}

// Stand-in for Google Mobile Ads' AdRequest (com.google.android.gms.ads). Play Services ads
// are not served from any registry reachable here and there is no ad server. It is an empty
// request object made with AdRequest.Builder.
package com.google.android.gms.ads;

public class AdRequest {
    private AdRequest() {
    }

    public static class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}

// Stand-in for the Google Mobile Ads SDK (com.google.android.gms.ads), a plain stand-in that loads and shows nothing:
// an empty ad request.
package com.google.android.gms.ads;

public class AdRequest {

    public static class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}

// Stand-in for the Google Mobile Ads SDK (com.google.android.gms.ads), a plain stand-in that loads and shows nothing:
// the load callback.
package com.google.android.gms.ads.interstitial;

public abstract class InterstitialAdLoadCallback {

    public void onAdLoaded(InterstitialAd ad) {
    }

    public void onAdFailedToLoad(String message) {
    }
}

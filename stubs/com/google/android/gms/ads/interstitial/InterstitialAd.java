// Stand-in for the Google Mobile Ads SDK (com.google.android.gms.ads), a plain stand-in that loads and shows nothing:
// loading an interstitial always fails, so none is ever shown.
package com.google.android.gms.ads.interstitial;

import android.app.Activity;
import android.content.Context;

import com.google.android.gms.ads.AdRequest;

public class InterstitialAd {

    public static void load(Context context, String adUnitId, AdRequest adRequest, InterstitialAdLoadCallback callback) {
        callback.onAdFailedToLoad("No ads in this build");
    }

    public void show(Activity activity) {
    }
}

/*
 * Extends the strongSwan application class and adds one static loader that fills mInterstitialAd
 * from the ad unit in Constant.admob_inter.
 */
package com.norroro.azavpn.Application_Class;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.norroro.azavpn.Constant.Constant;

import org.strongswan.android.logic.StrongSwanApplication;

/**
 * The app's Application. It holds the shared interstitial, which stays null until a load succeeds.
 */
public class MyApplication extends StrongSwanApplication {

    public static InterstitialAd mInterstitialAd;

    /**
     * Every call starts a new request, and the result overwrites the field, so a later failure
     * clears an ad that an earlier call had loaded.
     */
    public static void load_interstitial_Ad() {
        InterstitialAd.load(getContext(), Constant.admob_inter, new AdRequest.Builder().build(), new InterstitialAdLoadCallback() {
            @Override
            public void onAdLoaded(InterstitialAd interstitialAd) {
                mInterstitialAd = interstitialAd;
            }

            @Override
            public void onAdFailedToLoad(String error) {
                mInterstitialAd = null;
            }
        });
    }
}

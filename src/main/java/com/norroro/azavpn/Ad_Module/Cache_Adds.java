/*
 * Lazily created singleton whose init starts the Mobile Ads SDK and asks MyApplication to load the
 * shared interstitial.
 */
package com.norroro.azavpn.Ad_Module;

import com.google.android.gms.ads.MobileAds;
import com.norroro.azavpn.Application_Class.MyApplication;

/**
 * Preloads the ads once their ids are known.
 */
public class Cache_Adds {

    private static Cache_Adds instance;

    public static Cache_Adds getInstance() {
        if (instance == null) {
            instance = new Cache_Adds();
        }
        return instance;
    }

    public void init() {
        MobileAds.initialize(MyApplication.getContext());
        // The load completes asynchronously, so the interstitial can still be null when init
        // returns.
        MyApplication.load_interstitial_Ad();
    }
}

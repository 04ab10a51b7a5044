// Stand-in for the Google Mobile Ads SDK (com.google.android.gms.ads), a plain stand-in that loads and shows nothing:
// initialising does nothing.
package com.google.android.gms.ads;

import android.content.Context;

public class MobileAds {

    public static void initialize(Context context) {
    }
}

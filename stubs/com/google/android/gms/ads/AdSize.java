// Stand-in for the Google Mobile Ads SDK (com.google.android.gms.ads), a plain stand-in that loads and shows nothing:
// the banner sizes the app names.
package com.google.android.gms.ads;

public class AdSize {

    public static final AdSize BANNER = new AdSize();
    public static final AdSize LARGE_BANNER = new AdSize();
    public static final AdSize MEDIUM_RECTANGLE = new AdSize();

    private AdSize() {
    }
}

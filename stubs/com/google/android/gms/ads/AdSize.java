package com.google.android.gms.ads;

/** Stand-in for the ads SDK, which is not rebuilt here: only the banner size is named. */
public class AdSize {
    /**
     * Carries no dimensions here; in the SDK BANNER is 320 by 50.
     */
    public static final AdSize BANNER = new AdSize();
}

package com.google.android.gms.ads;

import android.content.Context;

/** Stand-in for the ads SDK, which is not rebuilt here: there is no ad service to start. */
public class MobileAds {
    /**
     * Does nothing here; the SDK starts its ad service.
     */
    public static void initialize(Context context, String appId) {
    }
}

package com.google.android.gms.ads;

/** Stand-in for the ads SDK, which is not rebuilt here: told when a stand-in ad has loaded. */
public abstract class AdListener {
    public void onAdLoaded() {
    }
}

package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

/**
 * Stand-in for the ads SDK's full-screen ad, which is not rebuilt here: a load finishes on the
 * main looper and tells the listener set by then; show puts up a Toast "Реклама".
 */
public class InterstitialAd {
    private final Context context;
    private AdListener adListener;

    public InterstitialAd(Context context) {
        this.context = context;
    }

    public void setAdUnitId(String adUnitId) {
    }

    public void setAdListener(AdListener adListener) {
        this.adListener = adListener;
    }

    public void loadAd(AdRequest adRequest) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (adListener != null) adListener.onAdLoaded();
        });
    }

    /**
     * Shows whether or not a load has finished; the SDK shows nothing until an ad has loaded.
     */
    public void show() {
        Toast.makeText(context, "Реклама", Toast.LENGTH_SHORT).show();
    }
}

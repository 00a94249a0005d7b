/*
 * Sets up the mobile ads SDK and preloads ads when constructed: the banner view passed in gets a
 * request at once, and an interstitial is created and given its first load. Later calls to
 * viewInterstitialAD issue a fresh load and show the interstitial as soon as that load finishes,
 * so showing is asynchronous and depends on the load succeeding.
 */
package com.zenvitra.mindcoder.Advert;

import android.content.Context;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;
import com.zenvitra.mindcoder.StartActivity;

public class Advert {
   final String ADMOB_ID = "ca-app-pub-0000000000000000~0000000000";
   final String BANNER_ADS = "ca-app-pub-0000000000000000/0000000000";
   final String INTERSTITIAL_ID = "ca-app-pub-0000000000000000/0000000001";
   private AdView mAdView;
    InterstitialAd mInterstitialAd;
    StartActivity startActivity;
    Context context;


    public Advert(Context context, final StartActivity startActivity, AdView mAdView) {

        this.mAdView = mAdView;
        this.startActivity = startActivity;
        this.context = context;
        // Initialization runs before any load request so the SDK is ready when the banner and
        // interstitial ask for ads.
        MobileAds.initialize(context, ADMOB_ID);
        AdView mTopAdView = new AdView(context);

        mTopAdView.setAdSize(AdSize.BANNER);

        mTopAdView.setAdUnitId(BANNER_ADS);
        AdRequest adRequest = new AdRequest.Builder().build();

        this.mAdView.loadAd(adRequest);

        mInterstitialAd = new InterstitialAd(context);
        mInterstitialAd.setAdUnitId(INTERSTITIAL_ID);

        mInterstitialAd.loadAd(new AdRequest.Builder().build());


    }

    public InterstitialAd getmInterstitialAd() {
        return mInterstitialAd;
    }

    /**
     * The listener is replaced on each call; only onAdLoaded is handled, so a load that fails
     * shows nothing.
     */
    public void viewInterstitialAD(){
        mInterstitialAd.loadAd(new AdRequest.Builder().build());
        mInterstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                mInterstitialAd.show();
            }
        });
    }

    }

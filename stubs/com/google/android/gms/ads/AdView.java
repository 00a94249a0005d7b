package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.TextView;

/**
 * Stand-in for the ads SDK's banner, which is not rebuilt here: after loadAd it shows a plain
 * placeholder banner with the word "Реклама".
 */
public class AdView extends TextView {
    public AdView(Context context) {
        super(context);
    }

    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAdSize(AdSize adSize) {
    }

    public void setAdUnitId(String adUnitId) {
    }

    /**
     * Shows the placeholder at once without size or unit ID; the SDK throws if either is unset.
     */
    public void loadAd(AdRequest adRequest) {
        setBackgroundColor(0xFFFFE082);
        setTextColor(0xFF3E2723);
        setGravity(Gravity.CENTER);
        setText("Реклама");
    }
}

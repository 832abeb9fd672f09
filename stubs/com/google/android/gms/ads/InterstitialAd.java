/*
 * Stand-in for Google Mobile Ads' InterstitialAd. No ad service runs here: loadAd loads at once,
 * and show() uses the loaded ad up and tells the listener that the ad closed.
 */
package com.google.android.gms.ads;

import android.content.Context;

public final class InterstitialAd {
    private AdListener listener;
    private boolean loaded;

    public InterstitialAd(Context context) {
    }

    public void setAdUnitId(String adUnitId) {
    }

    public void setAdListener(AdListener listener) {
        this.listener = listener;
    }

    public void loadAd(AdRequest request) {
        loaded = true;
    }

    public boolean isLoaded() {
        return loaded;
    }

    public void show() {
        loaded = false;
        // Unlike the library, which shows nothing unless an ad is loaded, this runs every time.
        if (listener != null) {
            listener.onAdClosed();
        }
    }
}

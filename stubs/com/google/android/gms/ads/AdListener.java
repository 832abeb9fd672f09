/*
 * Stand-in for Google Mobile Ads' AdListener. No ad service runs here: the stand-in InterstitialAd
 * calls onAdClosed when it is shown.
 */
package com.google.android.gms.ads;

public abstract class AdListener {
    public void onAdClosed() {
    }
}

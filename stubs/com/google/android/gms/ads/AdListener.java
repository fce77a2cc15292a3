// STAND-IN for the Google Mobile Ads SDK (com.google.android.gms.ads). NOT the real SDK: a small local
// class with only the members this app calls. Every ad "loads" at once and shows nothing.
package com.google.android.gms.ads;

/** Banner callbacks; AdView calls onAdLoaded once per loadAd. */
public abstract class AdListener {
    public void onAdClicked() {
    }

    public void onAdFailedToLoad(LoadAdError error) {
    }

    public void onAdLoaded() {
    }
}

// STAND-IN for the Google Mobile Ads SDK (com.google.android.gms.ads). NOT the real SDK: a small local
// class with only the members this app calls. Every ad "loads" at once and shows nothing.
package com.google.android.gms.ads;

public abstract class AdLoadCallback<AdT> {
    public void onAdLoaded(AdT ad) {
    }

    public void onAdFailedToLoad(LoadAdError error) {
    }
}

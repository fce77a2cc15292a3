// STAND-IN for the Google Mobile Ads SDK (com.google.android.gms.ads). NOT the real SDK: a small local
// class with only the members this app calls. Every ad "loads" at once and shows nothing.
package com.google.android.gms.ads;

/** The stand-in never fails to load or show an ad, so no error is ever made; the app only names the type. */
public class AdError {
    AdError() {
    }
}

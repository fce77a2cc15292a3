// STAND-IN for the Google Mobile Ads SDK (com.google.android.gms.ads). NOT the real SDK: a small local
// class with only the members this app calls. Every ad "loads" at once and shows nothing.
package com.google.android.gms.ads;

public class AdRequest {
    protected AdRequest() {
    }

    public static class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}

package com.google.android.gms.ads;

/**
 * Stand-in for the ad service's listener (the service is not served here); the stand-ins never
 * call it.
 */
public abstract class AdListener {

    public void onAdLoaded() {
    }

    public void onAdFailedToLoad(int errorCode) {
    }

    public void onAdClosed() {
    }
}

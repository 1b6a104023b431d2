/*
 * Plain stand-in for Google's ad SDK (an ad service, not served here): ad events, never fired.
 */
package com.google.android.gms.ads;

public abstract class AdListener {

    public void onAdLoaded() {
    }

    public void onAdClosed() {
    }
}

// Stand-in for the ads SDK's listener: the callbacks that the app's banner listeners override.
package com.google.android.gms.ads;

public abstract class AdListener {

    public void onAdLoaded() {
    }

    public void onAdFailedToLoad(int errorCode) {
    }
}

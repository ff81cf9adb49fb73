// Stand-in for Google Mobile Ads' AdListener (Play services ads are not served): told whether an ad request was filled.
package com.google.android.gms.ads;

public abstract class AdListener {

    public void onAdLoaded() {
    }

    /**
     * errorCode is one of the AdRequest.ERROR_CODE_ constants.
     */
    public void onAdFailedToLoad(int errorCode) {
    }
}

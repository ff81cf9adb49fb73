// Stand-in for Google Mobile Ads' AdRequest (Play services ads are not served): an ad request, which no server fills.
package com.google.android.gms.ads;

public final class AdRequest {
    /** The request went through but no ad was available. */
    public static final int ERROR_CODE_NO_FILL = 3;

    private AdRequest() {
    }

    public static final class Builder {

        public Builder addTestDevice(String deviceId) {
            return this;
        }

        public AdRequest build() {
            return new AdRequest();
        }
    }
}

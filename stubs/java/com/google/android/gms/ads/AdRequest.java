// Stand-in for Google Mobile Ads' AdRequest (Play services ads are not served): an ad request naming the test devices.
package com.google.android.gms.ads;

import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.Set;

public final class AdRequest {
    /** The request went through but no ad was available. */
    public static final int ERROR_CODE_NO_FILL = 3;

    private final Set<String> testDevices;

    private AdRequest(Set<String> testDevices) {
        this.testDevices = Collections.unmodifiableSet(new LinkedHashSet<>(testDevices));
    }

    public Set<String> getTestDevices() {
        return testDevices;
    }

    public static final class Builder {
        private final Set<String> testDevices = new LinkedHashSet<>();

        public Builder addTestDevice(String deviceId) {
            testDevices.add(deviceId);
            return this;
        }

        public AdRequest build() {
            return new AdRequest(testDevices);
        }
    }
}

// Stand-in for Google Mobile Ads' AdRequest: an ad request that carries no targeting.
package com.google.android.gms.ads;

public class AdRequest {
    /** Code of a request that found no ad to serve. */
    public static final int ERROR_CODE_NO_FILL = 3;

    protected AdRequest(Builder builder) {
    }

    public static class Builder {
        public AdRequest build() {
            return new AdRequest(this);
        }
    }
}

// Stand-in for the Google Mobile Ads SDK (an ad service, not served here): no ad ever loads.
package com.google.android.gms.ads;

public class AdRequest {

    /** There is no ad network to fill a request. */
    public static final int ERROR_CODE_NO_FILL = 3;

    public static class Builder {

        public AdRequest build() {
            return new AdRequest();
        }
    }
}

package com.google.android.gms.ads;

/**
 * Stand-in for Google Mobile Ads, which is not rebuilt here. Every load of this stand-in ends in
 * its failed-to-load callback with the no-fill error, posted on the main thread as the real SDK
 * does, so no ad is ever shown.
 */
public final class AdRequest {
    public static final int ERROR_CODE_NO_FILL = 3;

    private AdRequest() {
    }

    public static final class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}

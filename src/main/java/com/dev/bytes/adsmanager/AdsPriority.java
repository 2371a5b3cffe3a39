/*
 * Plain enum of ad network choices; loaders compare an ad unit's value against these constants.
 */
package com.dev.bytes.adsmanager;

/**
 * Which network an ad unit loads from, and in which order. The AdMob loaders act on ADMOB and
 * ADMOB_FACEBOOK (AdMob first).
 */
public enum AdsPriority {
    ADMOB,
    FACEBOOK,
    ADMOB_FACEBOOK
}

/*
 * Adds a settable AdMob banner size to the shared ad-unit contract.
 */
package com.dev.bytes.adsmanager;

import androidx.annotation.Keep;

import com.google.android.gms.ads.AdSize;

@Keep
public interface BannerADUnit extends ADUnitType{

    AdSize getAdSizeAM();

    void setAdSizeAM(AdSize adSize);

}

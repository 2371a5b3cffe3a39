package com.dev.bytes.adsmanager;

import androidx.annotation.Keep;

import f.n.b.c.a.g_2;

/**
 * Ad unit type that also carries an AdMob banner size, which can be read and replaced.
 */
@Keep
public interface BannerADUnit extends ADUnitType{

    g_2 getAdSizeAM();

    void setAdSizeAM(g_2 adSize);

}

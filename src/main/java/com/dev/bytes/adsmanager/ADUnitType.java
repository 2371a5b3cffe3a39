/*
 * Pairs a getter with a setter for each property, so an ADUnitType can change after it is created.
 */
package com.dev.bytes.adsmanager;

/**
 * An ad unit: its AdMob unit id (a string resource), its optional Facebook unit, the native ad's
 * media aspect ratio and AdChoices placement, and which network it loads from.
 */
public interface ADUnitType {

    int getAdChoicesPlacement();

    /**
     * A string resource id, not the unit id text itself.
     */
    int getAdUnitIDAM();

    /**
     * A boxed Integer, so it can be null when the unit has no Facebook counterpart.
     */
    Integer getAdUnitIDFB();

    int getMediaAspectRatio();

    AdsPriority getPriority();

    void setAdChoicesPlacement(int placement);

    void setAdUnitIDAM(int adUnitIDAM);

    void setAdUnitIDFB(Integer adUnitIDFB);

    void setMediaAspectRatio(int ratio);

    void setPriority(AdsPriority adsPriority);
}

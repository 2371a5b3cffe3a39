/*
 * Supplies banner ad-unit settings to the ads manager through the BannerADUnit getters and
 * setters. Each constant holds mutable fields, so a setter changes what every later getter returns
 * for that constant, including the size and unit id that BannerLoader reads.
 */
package app.ads.loader;

import com.dev.bytes.adsmanager.AdsPriority;
import com.dev.bytes.adsmanager.BannerADUnit;
import com.google.android.gms.ads.AdSize;
import com.peltanor.callrecorder.forandroid.R;

/**
 * The banner ad units; like ADUnitPlacements, a setter changes the constant for the whole process.
 */
public enum BannerPlacement implements BannerADUnit {
    /**
     * The argument is a string resource id, not the unit id itself; callers resolve it with
     * Context.getString.
     */
    BANNER_AD(R.string.banner_ad);

    private int adUnitIDAM;
    /**
     * Null until setAdUnitIDFB is called, because the constructor never sets it.
     */
    private Integer adUnitIDFB;
    private int mediaAspectRatio = 2;
    private int adChoicesPlacement = 1;
    private AdsPriority priority = AdsPriority.ADMOB;
    /**
     * AdSize.BANNER is the standard 320x50 banner; setAdSizeAM replaces it for every later load.
     */
    private AdSize adSizeAM = AdSize.BANNER;

    BannerPlacement(int adUnitIDAM) {
        this.adUnitIDAM = adUnitIDAM;
    }

    @Override
    public AdSize getAdSizeAM() {
        return adSizeAM;
    }

    @Override
    public void setAdSizeAM(AdSize adSize) {
        this.adSizeAM = adSize;
    }

    @Override
    public int getAdChoicesPlacement() {
        return adChoicesPlacement;
    }

    @Override
    public int getAdUnitIDAM() {
        return adUnitIDAM;
    }

    @Override
    public Integer getAdUnitIDFB() {
        return adUnitIDFB;
    }

    @Override
    public int getMediaAspectRatio() {
        return mediaAspectRatio;
    }

    @Override
    public AdsPriority getPriority() {
        return priority;
    }

    @Override
    public void setAdChoicesPlacement(int placement) {
        this.adChoicesPlacement = placement;
    }

    @Override
    public void setAdUnitIDAM(int adUnitIDAM) {
        this.adUnitIDAM = adUnitIDAM;
    }

    @Override
    public void setAdUnitIDFB(Integer adUnitIDFB) {
        this.adUnitIDFB = adUnitIDFB;
    }

    @Override
    public void setMediaAspectRatio(int ratio) {
        this.mediaAspectRatio = ratio;
    }

    @Override
    public void setPriority(AdsPriority adsPriority) {
        this.priority = adsPriority;
    }
}

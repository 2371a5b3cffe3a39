/*
 * Each constant names one ad placement and carries its AdMob unit as a string resource id, an
 * optional FB unit id, a media aspect ratio, an AdChoices placement and a priority. Constants
 * declared with one argument go through the one-argument constructor into the two-argument one,
 * and that one fills in the rest before reaching the full constructor. Every setter writes into
 * the shared enum constant, so a change made anywhere is seen by every later reader of that
 * placement in the process.
 */
package com.dev.bytes.adsmanager;

import androidx.annotation.Keep;

import com.peltanor.callrecorder.forandroid.R;

import kotlin.jvm.internal.Intrinsics;

@Keep
public enum ADUnitPlacements implements ADUnitType{

    /**
     * Native placements pass an explicit media aspect ratio of 4 or 0. The interstitial entries
     * below take the default ratio of 2.
     */
    NATIVE_EXIT(R.string.native_exit, 4),
    NATIVE_SAVE(R.string.native_save, 4),
    NATIVE_PLAYER(R.string.native_player, 4),
    NATIVE_LANGUAGE(R.string.native_language, 0),
    NATIVE_CALL_END(R.string.native_call_end, 0),
    NATIVE_HOME(R.string.native_home, 4),
    INTER_SPLASH(R.string.inter_splash),
    INTER_MM(R.string.inter_mm)
    ;

    /**
     * A string resource id, not the unit text. Callers resolve it with context.getString before
     * loading.
     */
    private int adUnitIDAM;
    /**
     * Null for every constant here, because each goes through the shorter constructors.
     */
    private Integer adUnitIDFB;
    private int mediaAspectRatio;
    private int adChoicesPlacement;
    private AdsPriority priority;

    ADUnitPlacements(int adUnitIDAM, Integer adUnitIDFB, int mediaAspectRatio, int adChoicesPlacement, AdsPriority priority) {
        this.adUnitIDAM = adUnitIDAM;
        this.adUnitIDFB = adUnitIDFB;
        this.mediaAspectRatio = mediaAspectRatio;
        this.adChoicesPlacement = adChoicesPlacement;
        this.priority = priority;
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

    /**
     * These setters change the single shared constant, not a per-use copy.
     */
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
        // Rejects a null priority with an exception, so getPriority never returns null after a
        // set.
        Intrinsics.checkNotNullParameter(adsPriority, "<set-?>");
        this.priority = adsPriority;
    }

    // Defaults: no FB unit, media aspect ratio 2, AdChoices placement 1, AdMob priority.
    ADUnitPlacements(int adUnitIDAM) {
        this(adUnitIDAM, 2);
    }

    ADUnitPlacements(int adUnitIDAM, int mediaAspectRatio) {
        this(adUnitIDAM, null, mediaAspectRatio, 1, AdsPriority.ADMOB);
    }

}

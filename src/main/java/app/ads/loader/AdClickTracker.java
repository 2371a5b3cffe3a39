/*
 * Static click state shared by AdLoadKt and BannerLoader, which both overwrite these fields on
 * every tracked ad click.
 */
package app.ads.loader;

/**
 * The tag of the ad unit last clicked and the time of that click, for the click events.
 */
public final class AdClickTracker {
    public static String adUnitTag = "";
    public static long lastClickTime;

    public static void setAdUnitTag(String tag) {
        adUnitTag = tag;
    }
}

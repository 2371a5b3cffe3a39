package app.main;

import timber.log.Timber;
import android.animation.ValueAnimator;
import android.media.MediaMetadataRetriever;

import app.text.StringHelper;

import com.daimajia.easing.BaseEasingMethod;
import com.daimajia.easing.Skill;

import java.io.IOException;

public final class MediaUtils {

    /**
     * Returns "" when the source cannot be opened, has no duration, or holds a duration that is
     * not a number.
     */
    public static String getFormattedDuration(String path) {
        MediaMetadataRetriever mediaMetadataRetriever = new MediaMetadataRetriever();
        // A failed open is swallowed, and the duration is then treated as missing.
        try {
            mediaMetadataRetriever.setDataSource(path);
        } catch (RuntimeException exception) {
            // an unreadable source leaves the duration empty
        }
        String extractMetadata = mediaMetadataRetriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
        if (extractMetadata != null) {
            extractMetadata = mediaMetadataRetriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
        } else {
            // An empty string makes parseLong throw, and the catch below turns that into an empty
            // result.
            extractMetadata = "";
        }
        // The retriever holds a native handle and the open source until released.
        try {
            mediaMetadataRetriever.release();
        } catch (IOException exception) {
            // nothing is left to release
        }
        Timber.i(extractMetadata);
        String formatted = "";
        try {
            formatted = formatDuration(Long.parseLong(extractMetadata));
        } catch (NumberFormatException numberFormatException) {
            // not a number: return an empty duration
        }
        return formatted;
    }

    /**
     * Formats as [h:]m:ss, with minutes unpadded and leftover milliseconds dropped. For example,
     * 3723000 gives "1:2:03" and 65000 gives "1:05".
     */
    public static String formatDuration(long milliseconds) {

        int hours = (int) (milliseconds / 3600000L);

        long restOfHour = milliseconds % 3600000L;

        int minutes = (int) (restOfHour / 60000L);

        long restOfMinute = restOfHour % 60000L;

        int seconds = (int) (restOfMinute / 1000L);

        String zero = "0";

        String hoursPart = hours > 0 ? hours + ":" : "";

        return hoursPart + minutes + ":" + (seconds < 10 ? StringHelper.concatInt(zero, seconds) : StringHelper.concatInt("", seconds));
    }

    /**
     * Builds the evaluator from easingType, whose easing method needs a public (float)
     * constructor. Any failure is rethrown as an Error.
     */
    public static ValueAnimator applyEasing(
            Skill easingType,
            float param,
            ValueAnimator animator) {
        BaseEasingMethod easing;
        try {
            easing = easingType.getMethod(param);
        } catch (Exception e) {
            e.printStackTrace();
            throw new Error("Can not init easingMethod instance");
        }
        animator.setEvaluator(easing);
        return animator;
    }

}

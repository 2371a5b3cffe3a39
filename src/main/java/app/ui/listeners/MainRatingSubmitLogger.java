/*
 * A rating-submit listener for the rating dialog that only writes a debug log line.
 */
package app.ui.listeners;

import timber.log.Timber;

import app.media.RatingDialog;

/**
 * Shared single instance. It ignores the dialog, rating and thanked flag and only logs "fail".
 */
public final class MainRatingSubmitLogger implements RatingDialog.Builder.RatingSubmitListener {
    /**
     * The class holds no state, so one shared instance serves every dialog.
     */
    public static final MainRatingSubmitLogger INSTANCE = new MainRatingSubmitLogger();

    @Override
    public final void onRatingSubmitted(RatingDialog dialog, float rating, boolean thanked) {
        Timber.d("fail");
    }
}

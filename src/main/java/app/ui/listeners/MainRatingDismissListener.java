/*
 * Gives the main screen's rating dialog a DismissListener implementation that adds no behavior of
 * its own.
 */
package app.ui.listeners;

import com.peltanor.callrecorder.forandroid.activity.MainActivity;

import app.media.RatingDialog;

/**
 * A dismiss listener that only keeps a reference to MainActivity.
 */
public final class MainRatingDismissListener implements RatingDialog.Builder.DismissListener {
    /**
     * Stored but never read in this class.
     */
    public final MainActivity activity;

    public MainRatingDismissListener(MainActivity mainActivity) {
        this.activity = mainActivity;
    }
}

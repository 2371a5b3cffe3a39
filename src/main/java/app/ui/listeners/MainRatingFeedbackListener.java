/*
 * Fills the rating dialog's feedback listener slot with an implementation that declares no methods
 * of its own.
 */
package app.ui.listeners;

import com.peltanor.callrecorder.forandroid.activity.MainActivity;

import app.media.RatingDialog;

/**
 * A feedback listener with no body. The activity argument is not stored.
 */
public class MainRatingFeedbackListener implements RatingDialog.Builder.FeedbackListener {

    public MainRatingFeedbackListener(MainActivity activity) {

    }
}

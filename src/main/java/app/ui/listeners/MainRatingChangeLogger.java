/*
 * A rating-change listener for the main screen's rating dialog that only logs.
 */
package app.ui.listeners;

import timber.log.Timber;
import com.peltanor.callrecorder.forandroid.activity.MainActivity;

import app.media.RatingDialog;

public class MainRatingChangeLogger implements RatingDialog.Builder.RatingChangeListener {

    /**
     * The activity argument is accepted but not stored.
     */
    public MainRatingChangeLogger(MainActivity activity) {

    }

    /**
     * Any rating change only writes a log line. The rating value and the dialog are ignored.
     */
    @Override
    public void onRatingChanged(RatingDialog ratingDialog, float rating, boolean fromUser)
    {
        Timber.d("clear");
    }
}

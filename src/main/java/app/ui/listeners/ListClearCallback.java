package app.ui.listeners;

import timber.log.Timber;
import com.peltanor.callrecorder.forandroid.activity.MainActivity;

import app.media.RatingDialog;

public class ListClearCallback implements RatingDialog.Builder.RatingChangeListener {

    public ListClearCallback(MainActivity activity) {

    }

    /**
     * Any rating change only writes a log line. The rating value and the dialog are ignored.
     */
    @Override
    public void onRatingChanged(RatingDialog ratingDialog, float rating, boolean fromUser)
    {
        Timber.d("clear", new Object[0]);
    }
}

package app.ui.listeners;

import timber.log.Timber;
import com.peltanor.callrecorder.forandroid.activity.MainActivity;

import app.media.RatingDialog;

/**
 * Shared single instance. It ignores the dialog, rating and thanked flag and only logs "fail".
 */
public final class AdFailLogger implements RatingDialog.Builder.RatingSubmitListener {
    public static final AdFailLogger INSTANCE = new AdFailLogger();

    @Override
    public final void onRatingSubmitted(RatingDialog dialog, float rating, boolean thanked) {
        int index = MainActivity.DEFAULT_CODE;
        Object[] args = new Object[0];
        Timber.d("fail", args);
    }
}

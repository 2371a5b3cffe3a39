/*
 * On a drawer tap that passes the click gate, toggles the drawer and builds a rating dialog from a
 * builder: icon, texts, colours and the app's store link. It shows the dialog with a transparent
 * window and attaches a back-key handler. The rating-change, dismiss and feedback callbacks are
 * built around the activity, while submit uses a shared instance.
 */
package app.ui.listeners;

import android.view.View;
import android.view.Window;

import androidx.core.content.ContextCompat;

import com.peltanor.callrecorder.forandroid.R;
import com.peltanor.callrecorder.forandroid.activity.MainActivity;

import app.media.RatingDialog;
import app.text.StringHelper;

public final class MainRateClickListener implements View.OnClickListener {
        public final MainActivity activity;

        @Override
        public final void onClick(View v) {
            // When isClickAllowed returns false, the tap is dropped entirely.
            if (MainActivity.isClickAllowed()) {
                this.activity.toggleDrawer();

                RatingDialog.Builder builder = new RatingDialog.Builder(this.activity);
                builder.icon = ContextCompat.getDrawable(activity, R.drawable.emoji);
                // The rating shown when the dialog opens is 4.0.
                builder.initialRating = 4.0F;
                builder.message = this.activity.getString(R.string.rate_this_app_desc);
                // Colours are passed as resource ids, not as resolved colour values.
                builder.titleColor = R.color.grey_dark;
                builder.laterText = this.activity.getString(R.string.not_now);
                builder.neverText = this.activity.getString(R.string.rating_dialog_cancel);
                builder.positiveColor = R.color.white;
                builder.negativeColor = R.color.white;
                // The store link is the details address with this app's package name appended, so
                // it follows whichever package is installed.
                builder.marketUrl = StringHelper.newBuilder("https://play.google.com/store/apps/details?id=").append(activity.getPackageName()).toString();
                builder.ratingChangeListener = new MainRatingChangeLogger(activity);
                builder.ratingSubmitListener = MainRatingSubmitLogger.INSTANCE;
                builder.dismissListener = new MainRatingDismissListener(activity);
                builder.feedbackListener = new MainRatingFeedbackListener(activity);
                // The dialog is kept in ratingDialog on the activity, replacing any dialog built by
                // an earlier click.
                this.activity.ratingDialog = new RatingDialog(builder.context, builder);

                Window window = this.activity.ratingDialog.getWindow();
                // A transparent window background lets the dialog layout draw its own shape
                // instead of the default frame.
                window.setBackgroundDrawableResource(android.R.color.transparent);
                this.activity.ratingDialog.show();

                // The key listener is attached after show() and handles keys from then on.
                this.activity.ratingDialog.setOnKeyListener(new MainBackKeyListener(this.activity));
            }
        }

        public MainRateClickListener(MainActivity mainActivity) {
            this.activity = mainActivity;
        }
    }

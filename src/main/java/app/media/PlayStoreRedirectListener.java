package app.media;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.widget.Toast;

import com.peltanor.callrecorder.forandroid.R;

/**
 * When the rating changes, opens the dialog's configured market URL with ACTION_VIEW from the
 * dialog's context. If no app can handle it, a toast is shown instead. The dialog is dismissed in
 * both cases.
 */
public class PlayStoreRedirectListener implements RatingDialog.Builder.RatingChangeListener {
    public final RatingDialog dialog;

    public PlayStoreRedirectListener (RatingDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onRatingChanged(RatingDialog dialog, float rating, boolean recommended) {

        // Uses the dialog stored at construction, not the callback's argument; rating and
        // recommended are ignored.
        Context context = this.dialog.context;
        Uri marketUri = Uri.parse(this.dialog.config.marketUrl);
        try {
            Intent marketIntent = new Intent(Intent.ACTION_VIEW, marketUri);
            context.startActivity(marketIntent);
        } catch (ActivityNotFoundException ex) {
            Toast.makeText(context, context.getString(R.string.playstore), Toast.LENGTH_SHORT).show();
        }
        this.dialog.dismiss();
    }
}

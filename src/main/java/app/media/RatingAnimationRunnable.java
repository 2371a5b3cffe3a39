package app.media;

import android.view.View;

/**
 * Animates the dialog's rating bar by reposting itself every 200 ms and raising the rating by one
 * each time.
 */
public class RatingAnimationRunnable implements Runnable {

    public final RatingDialog ratingDialog;

    public RatingAnimationRunnable(RatingDialog ratingDialog) {
        this.ratingDialog = ratingDialog;
    }

    @Override
    public void run() {
        ratingDialog.sessionOffset += 1;
        // If sessionOffset starts at 0, runs one to five show ratings 1 to 5. The sixth run clears
        // the rating, enters feedback mode, cancels pending posts and hides dummyView, which ends
        // the loop.
        if (ratingDialog.sessionOffset > 5) {
            ratingDialog.feedbackMode = true;
            ratingDialog.ratingBar.setRating(0);
            ratingDialog.handler.removeCallbacksAndMessages (null);
            ratingDialog.dummyView.setVisibility(View.GONE);
        } else {
            ratingDialog.ratingBar.setRating(ratingDialog.sessionOffset);
            ratingDialog.handler.postDelayed (this, 200L);
        }
    }
}

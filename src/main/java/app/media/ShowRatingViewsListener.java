package app.media;

import android.view.View;

/**
 * When a rating is submitted, switches the dialog from the rating view to the feedback form. It
 * shows the feedback title, input and buttons, and hides the rating buttons, icon, title and
 * rating bar. It acts on the dialog held at construction and ignores its arguments.
 */
public class ShowRatingViewsListener implements RatingDialog.Builder.RatingSubmitListener {
    public final RatingDialog dialog;

    public ShowRatingViewsListener(RatingDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onRatingSubmitted(RatingDialog dialog, float rating, boolean recommended) {
        this.dialog.feedbackTitleView.setVisibility(View.VISIBLE);
        this.dialog.feedbackInput.setVisibility(View.VISIBLE);
        this.dialog.feedbackButtonsLayout.setVisibility(View.VISIBLE);
        this.dialog.buttonsLayout.setVisibility(View.GONE);
        this.dialog.iconView.setVisibility(View.GONE);
        this.dialog.titleView.setVisibility(View.GONE);
        this.dialog.ratingBar.setVisibility(View.GONE);
    }
}

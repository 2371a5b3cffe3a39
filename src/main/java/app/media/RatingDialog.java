/*
 * Shows a full-screen rating dialog whose positive button changes meaning with the stars chosen.
 * Builder holds the texts, colors and listeners; onCreate applies them, routes every button to
 * onClick and posts a star animation to run after 200 ms. A user rating of four or more relabels
 * the positive button with the store text, and a lower one with the feedback text. onClick then
 * picks the store or an email chooser by comparing that label with the string resources. show()
 * can skip showing, based on a session counter and a never-show flag kept in the SharedPreferences
 * file named by tag.
 */
package app.media;

import timber.log.Timber;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.AndroidRuntimeException;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatDialog;
import androidx.core.content.ContextCompat;

import com.peltanor.callrecorder.forandroid.R;
import com.willy.ratingbar.BaseRatingBar;
import com.willy.ratingbar.ScaleRatingBar;

import app.ui.listeners.MainRatingFeedbackListener;

import java.util.Objects;

public class RatingDialog extends AppCompatDialog implements BaseRatingBar.OnRatingChangeListener, View.OnClickListener {

    public ImageView iconView;
    public RelativeLayout buttonsLayout;

    public LinearLayout feedbackButtonsLayout;

    public TextView titleView;

    public View dummyView;

    public TextView positiveButton;
    public TextView negativeButton;

    public ScaleRatingBar ratingBar;

    public SharedPreferences prefs;

    /**
     * Supplies every text, color and listener read in onCreate, onRatingChange and onClick, so it
     * must not be null.
     */
    public Builder config;

    // "Feedback" mode title
    public TextView feedbackTitleView;

    // "Feedback" mode input
    public EditText feedbackInput;

    // "Feedback" mode submit button
    public TextView submitButton;

    public TextView cancelButton;

    public ImageView closeIcon;
    /**
     * Also names the SharedPreferences file holding show_never and session_count; changing it
     * leaves the values already stored under the old name unread.
     */
    public String tag = "RatingDialog";
    public Context context;
    public float rating;
    /**
     * Number of show() calls per showing; the constructor sets 1, which makes show() skip the
     * stored counter and the never-show flag.
     */
    public int sessionCount;
    public boolean sessionCounting = true;
    public int sessionOffset = 0;
    /**
     * Bound to the looper of the thread that builds the dialog; it runs the star animation, and
     * the cross button clears it.
     */
    public final Handler handler = new Handler();
    /**
     * Starts false; while it is false, onRatingChange ignores ratings and updatePositiveButton
     * changes nothing.
     */
    public boolean feedbackMode = false;

    public RatingDialog(Context context, Builder builder) {
        super(context, R.style.CustomDialog);
        this.context = context;
        this.config = builder;
        sessionCount = 1;
        // The builder's initial rating, 1.0 by default, stands until a user rating arrives.
        rating = builder.initialRating;

    }

    /**
     * Restyles the positive button only in feedback mode: its text becomes the given label, and
     * randInt 0 gives a grey background with no icon, while any other value adds the store icon on
     * a purple background. onClick later dispatches on this label, so the text passed in decides
     * what the button does.
     */
    public void updatePositiveButton(String emailAppName, int randInt) {
        if (feedbackMode) {
            if (positiveButton != null) {
                positiveButton.setText(emailAppName);
            }
            if (randInt == 0) {
                if (positiveButton != null) {
                    positiveButton.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                    positiveButton.getBackground().setTint(ContextCompat.getColor(context, R.color.grey));
                }
            } else {
                if (positiveButton != null) {
                    positiveButton.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_playstore, 0, 0, 0);
                    positiveButton.getBackground().setTint(ContextCompat.getColor(context, R.color.colorPurple));
                }
            }
        }
    }

    /**
     * Once the stars have played, a rating the user taps picks the positive button: four stars or
     * more make it open the store page, fewer the feedback mail. The builder's listeners hear of
     * it; without them a high rating opens the store and a low one the feedback form.
     */
    @Override
    public void onRatingChange(BaseRatingBar ratingBar, float rating, boolean fromUser) {
        // Programmatic changes, and ratings made before feedback mode starts, leave the stored
        // rating and the button untouched.
        if (!feedbackMode || !fromUser) {
            return;
        }
        this.rating = rating;
        // For example, 4.0 takes the store branch and 3.5 takes the feedback branch.
        if (rating >= 4) {
            updatePositiveButton(context.getString(R.string.rate_us_new), 1);
            (config.ratingChangeListener != null ? config.ratingChangeListener : new PlayStoreRedirectListener(this))
                    .onRatingChanged(this, rating, true);
        } else {
            updatePositiveButton(context.getString(R.string.rating_dialog_feedback_title), 0);
            (config.ratingSubmitListener != null ? config.ratingSubmitListener : new ShowRatingViewsListener(this))
                    .onRatingSubmitted(this, rating, false);
        }
        // Either way, the dialog is marked never to show again as soon as a user rating is
        // accepted.
        saveNeverShowAgain();
    }

    // mark rating dialog as never show again
    public final void saveNeverShowAgain() {
        // Uses the same file and key that show() checks; commit writes synchronously, so the flag
        // is stored before this returns.
        prefs = context.getSharedPreferences(tag, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putBoolean("show_never", true);
        editor.commit();
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // The negative button closes the dialog and stores the never-show flag, so later show()
        // calls stay hidden while sessionCount is not 1.
        if (id == R.id.dialog_rating_button_negative) {    // check for negative button click
            dismiss();
            saveNeverShowAgain();
        } else if (id == R.id.dialog_rating_button_positive) {
            if (positiveButton != null) {
                // The label set by updatePositiveButton selects the action; with the initial later
                // text, neither branch matches and the click only dismisses.
                if (positiveButton.getText().equals(context.getString(R.string.rating_dialog_feedback_title))) {
                    // Stores isOutside as true before handing off to another app.
                    PreferenceStore.getInstance(context).putBoolean("isOutside", true);
                    // Send email intent(Feedback Button)
                    final String appPackageNameStr = context.getResources().getString(R.string.app_name);
                    String feedbackFullTxt = new StringBuilder("Your valuable feedback - ")
                            .append(appPackageNameStr).toString();
                    final Intent emailIntent = new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:"));
                    String[] emails = new String[]{"feedback@mail.example"};
                    emailIntent.putExtra(Intent.EXTRA_EMAIL, emails);
                    emailIntent.putExtra(Intent.EXTRA_SUBJECT, feedbackFullTxt);
                    emailIntent.putExtra(Intent.EXTRA_TEXT, "");
                    final Intent chooser = Intent.createChooser(emailIntent, "Send email...");
                    if (chooser != null) {
                        try {
                            // NEW_TASK lets the chooser start even when context is not an
                            // Activity.
                            chooser.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            context.startActivity(chooser);
                        } catch (AndroidRuntimeException ex) {
                            new AlertDialog.Builder(context)
                                    .setTitle(R.string.app_name)
                                    .setMessage("Message intent failed!")
                                    .setPositiveButton("OK", null)
                                    .show();
                        } catch (ActivityNotFoundException ex) {
                            new AlertDialog.Builder(context)
                                    .setTitle(R.string.app_name)
                                    .setMessage("Message intent failed!")
                                    .setPositiveButton("OK", null)
                                    .show();
                        }
                    }
                    PreferenceStore store = PreferenceStore.getInstance(context);
                    // The rate key is set after the attempt, whether or not the chooser opened.
                    store.putBoolean(context.getString(R.string.rate), true);
                } else if (positiveButton.getText().equals(context.getString(R.string.rate_us_new))) {
                    PreferenceStore.getInstance(context).putBoolean("isOutside", true);
                    final String appPackageName = context.getPackageName();
                    try {
                        // Tries the store app first and falls back to the store web page when no
                        // app handles the market scheme.
                        context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + appPackageName)));
                    } catch (ActivityNotFoundException anfe) {
                        context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/hotspot/details?id=" + appPackageName)));
                    }
                    PreferenceStore store = PreferenceStore.getInstance(context);
                    store.putBoolean(context.getString(R.string.rate), true);
                }
                // Dismisses on every positive click, including when neither label matched.
                dismiss();
            }
        } else if (id == R.id.dialog_rating_button_feedback_submit) {
            // check for feedback submission
            if (TextUtils.isEmpty(feedbackInput.getText().toString().trim())) {
                // Blank or whitespace-only feedback keeps the dialog open and writes nothing.
                return;
            }

            // check for feedback handler
            if (config.feedbackListener != null) {
                // Any FeedbackListener that is not a MainRatingFeedbackListener makes this cast throw
                // ClassCastException.
                MainRatingFeedbackListener feedbackListener = (MainRatingFeedbackListener) config.feedbackListener;
                Timber.d("submit");
            }
            // Submitting, like the negative button, stops future showings; cancel below only
            // closes the dialog.
            dismiss();
            saveNeverShowAgain();

        } else if (id == R.id.dialog_rating_button_feedback_cancel) {
            dismiss();
        } else if (id == R.id.cross) {
            dismiss();
            // Removes every pending post, including the star animation if it has not run yet.
            handler.removeCallbacksAndMessages(null);
        }
    }

    // setup UI and add listeners
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come before setContentView, because window features are requested before content is
        // added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_rating_new);

        // A transparent background plus MATCH_PARENT size lets the layout fill the screen over a
        // 0.8 dim.
        Objects.requireNonNull(getWindow()).setBackgroundDrawableResource(android.R.color.transparent);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        getWindow().setDimAmount(0.8f);
        // Back presses and outside taps do not close the dialog; only its buttons and the cross
        // do.
        setCancelable(false);
        // dialog views
        titleView = findViewById(R.id.dialog_rating_title);
        negativeButton = findViewById(R.id.dialog_rating_button_negative);
        positiveButton = findViewById(R.id.dialog_rating_button_positive);
        feedbackTitleView = findViewById(R.id.dialog_rating_feedback_title);
        submitButton = findViewById(R.id.dialog_rating_button_feedback_submit);
        cancelButton = findViewById(R.id.dialog_rating_button_feedback_cancel);
        ratingBar = findViewById(R.id.dialog_rating_rating_bar);
        iconView = findViewById(R.id.dialog_rating_icon);
        closeIcon = findViewById(R.id.cross);
        feedbackInput = findViewById(R.id.dialog_rating_feedback);
        buttonsLayout = findViewById(R.id.dialog_rating_buttons);
        feedbackButtonsLayout = findViewById(R.id.dialog_rating_feedback_buttons);
        dummyView = findViewById(R.id.dummy_view);

        titleView.setText(config.message);

        // set apperance options from config
        positiveButton.setText( config.laterText);
        negativeButton.setText( config.neverText);
        // The button starts in the low-rating look: no icon and a grey background.
        positiveButton.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
        positiveButton.getBackground().setTint(ContextCompat.getColor(context, R.color.grey));

        feedbackTitleView.setText(config.feedbackTitle);
        submitButton.setText( config.submitText);
        cancelButton.setText( config.cancelText);
        feedbackInput.setHint( config.suggestionsText);



        // The theme accent color is the text color of the positive and submit buttons when
        // positiveColor is 0.
        TypedValue value = new TypedValue();
        context.getTheme().resolveAttribute(R.attr.colorAccent, value, true);
        int accentColor = value.data;

        // The color fields hold color resource ids; 0 means unset and selects the built-in color.
        if (config.titleColor != 0) {
            titleView.setTextColor(ContextCompat.getColor(context, config.titleColor));
        }
        else {
            titleView.setTextColor(ContextCompat.getColor(context, R.color.black));
        }

        if (config.positiveColor != 0) {
            positiveButton.setTextColor(ContextCompat.getColor(context, config.positiveColor));
        } else {
            positiveButton.setTextColor(accentColor);
        }

        if (config.negativeColor != 0) {
            negativeButton.setTextColor(ContextCompat.getColor(context, config.negativeColor));
        } else {
            negativeButton.setTextColor(ContextCompat.getColor(context, R.color.black_bg));
        }

        if (config.titleColor != 0) {
            feedbackTitleView.setTextColor(ContextCompat.getColor(context, config.titleColor));
        } else {
            feedbackTitleView.setTextColor(ContextCompat.getColor(context, R.color.black));
        }

        if (config.positiveColor != 0) {
            submitButton.setTextColor(ContextCompat.getColor(context, config.positiveColor));
        }
        else {
            submitButton.setTextColor(accentColor);
        }

        if (config.negativeColor != 0) {
            cancelButton.setTextColor(ContextCompat.getColor(context, config.negativeColor));
        }
        else {
            cancelButton.setTextColor(ContextCompat.getColor(context, R.color.grey_500));
        }

        // app icon
        Drawable icon = config.icon;
        if (icon == null) {
            icon = context.getPackageManager().getApplicationIcon(context.getApplicationInfo());
        }
        iconView.setImageDrawable(icon);
        iconView.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.emoji));
        ratingBar.setFilledDrawableRes(R.drawable.filled);
        ratingBar.setEmptyDrawableRes(R.drawable.empty);

        // set listeners
        ratingBar.setOnRatingChangeListener(this);
        positiveButton.setOnClickListener(this);
        negativeButton.setOnClickListener(this);
        submitButton.setOnClickListener(this);
        cancelButton.setOnClickListener(this);
        closeIcon.setOnClickListener(this);
        dummyView.setOnClickListener(this);

        // Runs a RatingAnimationRunnable for this dialog on handler 200 ms after creation.
        handler.postDelayed(new RatingAnimationRunnable(this), 200L);
    }

    /**
     * set dialog counter
     */
    @Override
    public void show() {
        // Counting example with sessionCount 3 and a stored count of 1: the first call stores 2
        // and hides, the second stores 3 and hides, and the third finds them equal, resets to 1
        // and shows. The dialog therefore appears on every third call.
        boolean show = true;
        // With sessionCount 1, no stored state is read, so even the never-show flag is ignored.
        if (sessionCount != 1) {
            prefs = context.getSharedPreferences(tag, Context.MODE_PRIVATE);
            if (!prefs.getBoolean("show_never", false)) {
                int storedCount = prefs.getInt("session_count", 1);
                if (sessionCount == storedCount) {
                    SharedPreferences.Editor editor = prefs.edit();
                    editor.putInt("session_count", 1);
                    editor.commit();
                } else if (sessionCount > storedCount) {
                    SharedPreferences.Editor editor = prefs.edit();
                    editor.putInt("session_count", storedCount + 1);
                    editor.commit();
                    show = false;
                } else {
                    // A stored count above sessionCount (say 5 with sessionCount 2) is reset to 2
                    // and hidden, so the next call shows.
                    SharedPreferences.Editor editor = prefs.edit();
                    editor.putInt("session_count", 2);
                    editor.commit();
                    show = false;
                }
            } else {
                // Once the never-show flag is set, no call shows the dialog while sessionCount is
                // not 1.
                show = false;
            }
        }

        if (show) {
            super.show();
        }
    }

    /**
     * Holds the {@link RatingDialog} texts, colors and listeners.
     */

    public static class Builder {

        /**
         * Called with fromUser true when the user picks four stars or more; when none is set, a
         * PlayStoreRedirectListener stands in.
         */
        public interface RatingChangeListener {

            void onRatingChanged(RatingDialog ratingDialog, float rating, boolean fromUser);
        }

        public final Context context;

        public Drawable icon;

        public FeedbackListener feedbackListener;
        public RatingSubmitListener ratingSubmitListener;
        public RatingChangeListener ratingChangeListener;
        public DismissListener dismissListener;


        /**
         * Copied into the dialog's rating by the RatingDialog constructor.
         */
        public float initialRating = 1.0F;

        public String marketUrl;
        public String message;
        public String laterText;
        public String neverText;
        public String feedbackTitle;
        public String submitText;
        public String cancelText;
        public String suggestionsText;
        /**
         * Color resource ids, left at 0 to use the dialog's built-in colors.
         */
        public int titleColor;
        public int positiveColor;
        public int negativeColor;

        /**
         * Fills every text field from string resources; callers overwrite the public fields
         * afterwards to customize them.
         */
        public Builder(Context context) {
            this.context = context;
            // Default settings
            marketUrl = new StringBuilder("market://details?id=").append(context.getPackageName()).toString();
            message = context.getString(R.string.rate_this_app_desc);
            laterText = context.getString(R.string.rating_dialog_maybe_later);
            neverText = context.getString(R.string.rating_dialog_never);
            feedbackTitle = context.getString(R.string.rating_dialog_feedback_title);
            submitText = context.getString(R.string.rating_dialog_submit);
            cancelText = context.getString(R.string.rating_dialog_cancel);
            suggestionsText = context.getString(R.string.rating_dialog_suggestions);
        }



        public interface FeedbackListener {
        }

        public interface RatingSubmitListener {

            /**
             * Called with thresholdCleared false for ratings below four; when none is set, a
             * ShowRatingViewsListener stands in.
             */
            void onRatingSubmitted(RatingDialog ratingDialog, float rating, boolean thresholdCleared);
        }

        public interface DismissListener {
        }
    }

}

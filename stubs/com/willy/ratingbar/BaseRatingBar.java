package com.willy.ratingbar;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ImageView;
import android.widget.LinearLayout;

/**
 * Small replacement for the SimpleRatingBar library, which is not served: a row of five stars
 * that shows the rating, takes the touched star as the new rating and tells its change listener.
 */
public class BaseRatingBar extends LinearLayout {
    public interface OnRatingChangeListener {
        void onRatingChange(BaseRatingBar ratingBar, float rating, boolean fromUser);
    }

    private static final int NUM_STARS = 5;

    private float rating;
    private int filledDrawableRes;
    private int emptyDrawableRes;
    private OnRatingChangeListener listener;

    public BaseRatingBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        for (int i = 0; i < NUM_STARS; i++) {
            addView(new ImageView(context), new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
        }
    }

    public void setFilledDrawableRes(int res) {
        filledDrawableRes = res;
        updateStars();
    }

    public void setEmptyDrawableRes(int res) {
        emptyDrawableRes = res;
        updateStars();
    }

    public void setOnRatingChangeListener(OnRatingChangeListener listener) {
        this.listener = listener;
    }

    public float getRating() {
        return rating;
    }

    public void setRating(float rating) {
        setRating(rating, false);
    }

    private void setRating(float rating, boolean fromUser) {
        this.rating = Math.max(0, Math.min(NUM_STARS, rating));
        updateStars();
        if (listener != null) {
            listener.onRatingChange(this, this.rating, fromUser);
        }
    }

    /** Filled stars up to the rating, empty ones after it; an empty star is drawn faded. */
    private void updateStars() {
        for (int i = 0; i < NUM_STARS; i++) {
            ImageView star = (ImageView) getChildAt(i);
            boolean filled = i < rating;
            star.setImageResource(filled ? filledDrawableRes : emptyDrawableRes);
            star.setAlpha(filled ? 1f : 0.3f);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP && getWidth() > 0) {
            // Only the lifted finger counts, and only whole stars: on a 500-pixel bar, a lift at x
            // 230 gives ceil(2.3) = 3, and a lift past either end is clamped to 0 or 5.
            // SimpleRatingBar also follows drags and finer steps.
            setRating((float) Math.ceil(event.getX() * NUM_STARS / getWidth()), true);
        }
        return true;
    }
}

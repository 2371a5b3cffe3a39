package com.willy.ratingbar;

import android.content.Context;
import android.util.AttributeSet;

/** The rating bar the app uses (see BaseRatingBar). */
public class ScaleRatingBar extends BaseRatingBar {
    /**
     * Stars do not scale when the rating changes here, unlike the library's ScaleRatingBar.
     */
    public ScaleRatingBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}

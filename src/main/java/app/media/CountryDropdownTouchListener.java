/*
 * Opens the country field's suggestion list when the field is touched and the list is not already
 * open. Returning false leaves the touch unconsumed, so the field still receives it.
 */
package app.media;

import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;

import com.peltanor.callrecorder.forandroid.R;

import java.util.Objects;

public final class CountryDropdownTouchListener implements View.OnTouchListener {
    public final CallOverlay picker;

    @Override
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        CallOverlay callOverlay = picker;
        ViewGroup viewGroup = callOverlay.overlayLayout;
        AutoCompleteTextView autoCompleteTextView = null;
        Boolean popupShowing = (viewGroup == null || (autoCompleteTextView = (AutoCompleteTextView) viewGroup.findViewById(R.id.ccp)) == null) ? null : Boolean.valueOf(autoCompleteTextView.isPopupShowing());
        // Throws NullPointerException when the overlay layout or its country field is absent.
        Objects.requireNonNull(popupShowing);
        if (!popupShowing.booleanValue()) {
            ViewGroup layout = callOverlay.overlayLayout;
            AutoCompleteTextView countryField = layout == null ? null : (AutoCompleteTextView) layout.findViewById(R.id.ccp);
            if (countryField != null) {
                countryField.showDropDown();
            }
        }
        return false;
    }

    public CountryDropdownTouchListener(CallOverlay callOverlay) {
        picker = callOverlay;
    }
}

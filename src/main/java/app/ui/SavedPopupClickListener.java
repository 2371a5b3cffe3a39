/*
 * Click handler that calls the saved fragment's showPopup with its sideBarIcon view, reading that
 * field when the click happens.
 */
package app.ui;

import android.view.View;

import com.peltanor.callrecorder.forandroid.fragment.SavedFragment;

public class SavedPopupClickListener implements View.OnClickListener {
    public final SavedFragment fragment;

    public SavedPopupClickListener(SavedFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.showPopup(fragment.sideBarIcon);
    }
}

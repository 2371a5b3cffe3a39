package app.ui.listeners;

import com.peltanor.callrecorder.forandroid.activity.MainActivity;

/**
 * A shared instance whose click does nothing, so the view is clickable but has no effect.
 */
public final class MainNoOpClickListener implements android.view.View.OnClickListener {
    public static final MainNoOpClickListener instance = new MainNoOpClickListener();

    @Override
    public final void onClick(android.view.View view) {
        int i = MainActivity.DEFAULT_CODE;
    }
}

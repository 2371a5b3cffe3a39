/*
 * Click listener that does nothing; its constructor takes a PlayerActivity but keeps no reference
 * to it.
 */
package app.ui.listeners;

import android.view.View;

import com.peltanor.callrecorder.forandroid.activity.PlayerActivity;

public class NoopPlayerClickListener implements View.OnClickListener {

    public NoopPlayerClickListener(PlayerActivity activity) {}

    @Override
    public void onClick(View v) {}
}

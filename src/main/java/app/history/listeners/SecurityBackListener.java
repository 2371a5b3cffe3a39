/*
 * Closes the security question screen on click by finishing it, without saving anything or
 * starting another screen.
 */
package app.history.listeners;

import android.view.View;

import com.welsavel.privatevideo.downloaderx.activities.SecurityQuestion;

public final class SecurityBackListener implements View.OnClickListener {
    public final SecurityQuestion activity;

    @Override
    public final void onClick(View it) {
        SecurityQuestion questionScreen = this.activity;
        questionScreen.finish();
    }


    public SecurityBackListener(SecurityQuestion activity) {
        this.activity = activity;
    }


}

/*
 * On click, shows a popup menu built from sec_question_menu and anchored to the screen's
 * view_popup view. Item clicks go to a QuestionMenuListener bound to the same screen. A new
 * PopupMenu is built on every click.
 */
package app.history.listeners;

import android.view.View;

import com.peltanor.callrecorder.forandroid.R;
import com.welsavel.privatevideo.downloaderx.activities.SecurityQuestion;

import androidx.appcompat.widget.PopupMenu;

public final class SecurityMenuListener implements View.OnClickListener {
    public final SecurityQuestion activity;

    @Override
    public final void onClick(View it) {
        SecurityQuestion questionScreen = activity;
        PopupMenu popupMenu = new PopupMenu(questionScreen, questionScreen.getViewById(R.id.view_popup));
        popupMenu.inflate(R.menu.sec_question_menu);
        popupMenu.setOnMenuItemClickListener(new QuestionMenuListener(questionScreen));
        popupMenu.show();
    }

    public SecurityMenuListener(SecurityQuestion activity) {
        this.activity = activity;
    }
}

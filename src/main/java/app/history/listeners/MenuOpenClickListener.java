/*
 * Opens the reset-data popup menu, anchored to the screen's menu image, when a view is clicked.
 * Each click builds a fresh PopupMenu from the reset_data_menu resource and sends its item clicks
 * to a new ResetDataMenuListener for the same screen.
 */
package app.history.listeners;

import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.widget.PopupMenu;

import com.peltanor.callrecorder.forandroid.R;
import com.welsavel.privatevideo.downloaderx.activities.SecurityQuestion;

public final class MenuOpenClickListener implements View.OnClickListener {
    public final SecurityQuestion question;

    public MenuOpenClickListener(SecurityQuestion securityQuestion) {
        question = securityQuestion;
    }

    @Override
    public final void onClick(View view) {
        ImageView menuImage = (ImageView) question.getViewById(R.id.menu_img);
        PopupMenu popupMenu = new PopupMenu(question, menuImage);
        popupMenu.inflate(R.menu.reset_data_menu);
        popupMenu.setOnMenuItemClickListener(new ResetDataMenuListener(question));
        popupMenu.show();
    }
}

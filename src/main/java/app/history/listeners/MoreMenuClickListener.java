/*
 * Shows a popup menu anchored to the activity's menu_img view, choosing the menu and its handler
 * from the activity's listType. Only the exact string "type_encrypt" selects videos_menu with
 * EncryptListMenuListener; any other value, null included, gets de_videos_menu with
 * DecryptListMenuListener.
 */
package app.history.listeners;

import android.view.View;
import android.widget.ImageView;

import com.peltanor.callrecorder.forandroid.R;
import com.welsavel.privatevideo.downloaderx.activities.VideoHistoryActivity;

import androidx.appcompat.widget.PopupMenu;

import kotlin.jvm.internal.Intrinsics;

public final class MoreMenuClickListener implements View.OnClickListener {

    public final VideoHistoryActivity activity;

    public MoreMenuClickListener(VideoHistoryActivity videoHistoryActivity) {
        this.activity = videoHistoryActivity;
    }

    @Override
    public final void onClick(View view) {
        ImageView imageView = (ImageView) activity.findViewCached(R.id.menu_img);
        Intrinsics.checkNotNullExpressionValue(imageView, "menu_img");
        // A new PopupMenu is built on every click, so no menu state carries over between openings.
        PopupMenu popupMenu = new PopupMenu(activity, imageView);
        if (Intrinsics.areEqual(activity.listType, "type_encrypt")) {
            popupMenu.inflate(R.menu.videos_menu);
            popupMenu.setOnMenuItemClickListener(new EncryptListMenuListener(activity));
        } else {
            popupMenu.inflate(R.menu.de_videos_menu);
            popupMenu.setOnMenuItemClickListener(new DecryptListMenuListener(activity));
        }
        popupMenu.show();
    }
}

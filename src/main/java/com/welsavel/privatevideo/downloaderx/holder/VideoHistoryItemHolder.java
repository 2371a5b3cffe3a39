/*
 * Binds one VideoHistoryItems to a list row and turns taps on that row into events for the rest of
 * the app. bindData fills the text views, stores the item, and wires the menu icon to showPopup
 * and the whole row to a play event, with behavior chosen by the listType string ("type_encrypt"
 * or "type_decrypt"). showPopup inflates one of two menus whose handlers open a confirmation
 * dialog. Confirming writes an action string into the item's type and posts the same item on the
 * default EventBus, so subscribers do the actual work and read both the action and the position
 * from the posted object.
 */
package com.welsavel.privatevideo.downloaderx.holder;

import timber.log.Timber;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Keep;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.PopupMenu;

import com.peltanor.callrecorder.forandroid.R;
import com.welsavel.privatevideo.downloaderx.models.VideoHistoryItems;

import app.ui.holder.BindableViewHolder;
import com.bumptech.glide.Glide;

import kotlin.jvm.internal.Intrinsics;

import org.greenrobot.eventbus.EventBus;

@Keep
public final class VideoHistoryItemHolder extends BindableViewHolder<VideoHistoryItems> {
    /**
     * Holds the item from the most recent bindData; getItem throws if it is read before the first
     * bind.
     */
    public VideoHistoryItems item;

    public VideoHistoryItemHolder(View view) {
        super(view);
        Intrinsics.checkNotNullParameter(view, "itemView");
    }

    /**
     * The loading placeholder is set first so a recycled row does not keep the previous thumbnail
     * while Glide fetches imgUrl; thumbnail(0.1f) asks Glide for a preview at a tenth of the full
     * size ahead of the full image.
     */
    private final void loadImage(String imgUrl, ImageView imageView) {
        imageView.setImageResource(R.drawable.thumb_loading);
        Glide.with(this.itemView.getContext()).load(imgUrl).thumbnail(0.1f).listener(new ThumbnailLoadListener()).into(imageView);
    }

    /**
     * The menu is anchored at the given view, and listType picks both the menu resource and its
     * click handler; any other listType inflates nothing before show is called.
     */
    private final void showPopup(View view, VideoHistoryItems videoHistoryItems, String listType) {
        PopupMenu popupMenu = new PopupMenu(this.itemView.getContext(), view);
        if (Intrinsics.areEqual(listType, "type_encrypt")) {
            popupMenu.inflate(R.menu.video_menu);
            popupMenu.setOnMenuItemClickListener(menuItem -> onVideoMenuItemClick(this, videoHistoryItems, menuItem));
        } else if (Intrinsics.areEqual(listType, "type_decrypt")) {
            popupMenu.inflate(R.menu.de_video_menu);
            popupMenu.setOnMenuItemClickListener(menuItem -> onDecryptedVideoMenuItemClick(this, videoHistoryItems, menuItem));
        }
        popupMenu.show();
    }

    // Menu of a not yet private item: make it private or delete it, each after a confirmation dialog.
    private static boolean onVideoMenuItemClick(VideoHistoryItemHolder videoHistoryItemHolder, VideoHistoryItems videoHistoryItems, MenuItem menuItem) {
        Intrinsics.checkNotNullParameter(videoHistoryItems, "$videoHistoryItems");
        Intrinsics.checkNotNull(menuItem);
        // The item id selects the branch, and each branch builds a fresh dialog per click; ids
        // that match neither branch fall through to the true return.
        int itemId = menuItem.getItemId();
        if (itemId == R.id.encrypt_video) {
            Context context = videoHistoryItemHolder.itemView.getContext();
            Intrinsics.checkNotNullExpressionValue(context, "itemView.context");
            Intrinsics.checkNotNullParameter(context, "context");
            // The transparent window background lets the layout draw its own shape instead of the
            // default dialog frame.
            Dialog dialog = new Dialog(context, R.style.CustomDialogSize);
            Window window = dialog.getWindow();
            if (window != null) {
                window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            }
            // FEATURE_NO_TITLE must be requested before setContentView, or Android throws.
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            // Being cancelable means back or an outside tap closes the dialog without posting
            // anything, the same as the No button.
            dialog.setCancelable(true);
            dialog.setContentView(R.layout.private_dialog);
            // findViewById returns null when the layout lacks the id, so each view is null-checked
            // and a missing view just leaves that text or button unset.
            AppCompatTextView messageTxt = (AppCompatTextView) dialog.findViewById(R.id.dl_private_txt);
            if (messageTxt != null) {
                messageTxt.setText("Do you want private this call?");
            }
            TextView noTxt = (TextView) dialog.findViewById(R.id.dl_prv_no_txt);
            if (noTxt != null) {
                noTxt.setOnClickListener(view -> {
                    if (dialog != null) {
                        dialog.cancel();
                    }
                });
            }
            TextView yesTxt = (TextView) dialog.findViewById(R.id.dl_prv_yes_txt);
            if (yesTxt != null) {
                // Yes mutates the item before posting: subscribers tell actions apart only by the
                // type string, here "encrypt_video", and the posted object is the same instance
                // this row holds, so the row's item keeps that type afterwards.
                yesTxt.setOnClickListener(view -> {
                    Intrinsics.checkNotNullParameter(videoHistoryItems, "$videoHistoryItems");
                    videoHistoryItems.setType("encrypt_video");
                    // Delivered to subscribers of VideoHistoryItems on the default bus; if none is
                    // registered, nothing acts on the confirmation and the dialog simply closes.
                    EventBus.getDefault().post(videoHistoryItems);
                    if (dialog != null) {
                        dialog.cancel();
                    }
                });
            }
            // Nothing is visible until show; the listeners above are attached first so the buttons
            // work from the first frame.
            dialog.show();
        } else if (itemId == R.id.delete_video) {
            Context context = videoHistoryItemHolder.itemView.getContext();
            Intrinsics.checkNotNullExpressionValue(context, "itemView.context");
            Intrinsics.checkNotNullParameter(context, "context");
            Dialog dialog = new Dialog(context, R.style.CustomDialogSize);
            Window window = dialog.getWindow();
            if (window != null) {
                window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            }
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setCancelable(true);
            dialog.setContentView(R.layout.delete_dialog);
            AppCompatTextView messageTxt = (AppCompatTextView) dialog.findViewById(R.id.dl_delete_txt);
            if (messageTxt != null) {
                messageTxt.setText("Do you want delete this call?");
            }
            TextView noTxt = (TextView) dialog.findViewById(R.id.dl_del_no_txt);
            if (noTxt != null) {
                noTxt.setOnClickListener(view -> {
                    if (dialog != null) {
                        dialog.cancel();
                    }
                });
            }
            TextView yesTxt = (TextView) dialog.findViewById(R.id.dl_del_yes_txt);
            if (yesTxt != null) {
                yesTxt.setOnClickListener(view -> {
                    Intrinsics.checkNotNullParameter(videoHistoryItems, "$videoHistoryItems");
                    videoHistoryItems.setType("delete_video");
                    EventBus.getDefault().post(videoHistoryItems);
                    if (dialog != null) {
                        dialog.cancel();
                    }
                });
            }
            dialog.show();
        }
        // Returning true tells PopupMenu the click was consumed, for every id including unmatched
        // ones.
        return true;
    }

    // Menu of a private item: restore it or delete it, each after a confirmation dialog.
    private static boolean onDecryptedVideoMenuItemClick(VideoHistoryItemHolder videoHistoryItemHolder, VideoHistoryItems videoHistoryItems, MenuItem menuItem) {
        Intrinsics.checkNotNullParameter(videoHistoryItems, "$videoHistoryItems");
        Intrinsics.checkNotNull(menuItem);
        int itemId = menuItem.getItemId();
        // Restore reuses the private dialog layout and overwrites its title, which the private
        // branch leaves at the layout's own text.
        if (itemId == R.id.decrypt_video) {
            Context context = videoHistoryItemHolder.itemView.getContext();
            Intrinsics.checkNotNullExpressionValue(context, "itemView.context");
            Intrinsics.checkNotNullParameter(context, "context");
            Dialog dialog = new Dialog(context, R.style.CustomDialogSize);
            Window window = dialog.getWindow();
            if (window != null) {
                window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            }
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setCancelable(true);
            dialog.setContentView(R.layout.private_dialog);
            AppCompatTextView titleTxt = (AppCompatTextView) dialog.findViewById(R.id.dl_private_title_txt);
            if (titleTxt != null) {
                titleTxt.setText("Confirm Restore");
            }
            AppCompatTextView messageTxt = (AppCompatTextView) dialog.findViewById(R.id.dl_private_txt);
            if (messageTxt != null) {
                messageTxt.setText("Do you want restore this call?");
            }
            TextView noTxt = (TextView) dialog.findViewById(R.id.dl_prv_no_txt);
            if (noTxt != null) {
                // The lambda captures the local dialog, so it closes the same instance shown
                // below.
                noTxt.setOnClickListener(view -> dialog.cancel());
            }
            TextView yesTxt = (TextView) dialog.findViewById(R.id.dl_prv_yes_txt);
            if (yesTxt != null) {
                yesTxt.setOnClickListener(view -> {
                    Intrinsics.checkNotNullParameter(videoHistoryItems, "$videoHistoryItems");
                    videoHistoryItems.setType("decrypt_video");
                    EventBus.getDefault().post(videoHistoryItems);
                    dialog.cancel();
                });
            }
            dialog.show();
        } else if (itemId == R.id.de_delete_video) {
            Context context = videoHistoryItemHolder.itemView.getContext();
            Intrinsics.checkNotNullExpressionValue(context, "itemView.context");
            Intrinsics.checkNotNullParameter(context, "context");
            Dialog dialog = new Dialog(context, R.style.CustomDialogSize);
            Window window = dialog.getWindow();
            if (window != null) {
                window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            }
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setCancelable(true);
            dialog.setContentView(R.layout.delete_dialog);
            AppCompatTextView messageTxt = (AppCompatTextView) dialog.findViewById(R.id.dl_delete_txt);
            if (messageTxt != null) {
                messageTxt.setText("Do you want delete this call?");
            }
            TextView noTxt = (TextView) dialog.findViewById(R.id.dl_del_no_txt);
            if (noTxt != null) {
                noTxt.setOnClickListener(view -> dialog.cancel());
            }
            TextView yesTxt = (TextView) dialog.findViewById(R.id.dl_del_yes_txt);
            if (yesTxt != null) {
                yesTxt.setOnClickListener(view -> {
                    Intrinsics.checkNotNullParameter(videoHistoryItems, "$videoHistoryItems");
                    videoHistoryItems.setType("de_delete_video");
                    EventBus.getDefault().post(videoHistoryItems);
                    dialog.cancel();
                });
            }
            dialog.show();
        }
        // Always true, as in the other menu handler.
        return true;
    }

    /**
     * Returns the item stored by the last bind; before any bind, the Kotlin helper throws an
     * uninitialized-property exception, so the trailing return null is not reached.
     */
    public final VideoHistoryItems getItem() {
        VideoHistoryItems videoHistoryItems = this.item;
        if (videoHistoryItems != null) {
            return videoHistoryItems;
        }
        Intrinsics.throwUninitializedPropertyAccessException("item");
        return null;
    }

    public final void setItem(VideoHistoryItems videoHistoryItems) {
        // Rejects null, so once set the field stays non-null.
        Intrinsics.checkNotNullParameter(videoHistoryItems, "<set-?>");
        this.item = videoHistoryItems;
    }

    @Override
    public void bindData(VideoHistoryItems videoHistoryItems, final int position, int size, final String listType) {
        Intrinsics.checkNotNullParameter(videoHistoryItems, "itemObject");
        Intrinsics.checkNotNullParameter(listType, "listType");
        // Rows of view type 0 are left untouched; the lookups below assume the other row layouts
        // contain each id, and a missing one makes the null check throw.
        if (getItemViewType() != 0) {
            View thumbnailView = this.itemView.findViewById(R.id.thumbnail_img);
            Intrinsics.checkNotNullExpressionValue(thumbnailView, "itemView.findViewById(R.id.thumbnail_img)");
            final ImageView imageView = (ImageView) thumbnailView;
            View titleView = this.itemView.findViewById(R.id.title_txt);
            Intrinsics.checkNotNullExpressionValue(titleView, "itemView.findViewById(R.id.title_txt)");
            final TextView titleTxt = (TextView) titleView;
            View timeView = this.itemView.findViewById(R.id.time_txt);
            Intrinsics.checkNotNullExpressionValue(timeView, "itemView.findViewById(R.id.time_txt)");
            final TextView timeTxt = (TextView) timeView;
            View sizeView = this.itemView.findViewById(R.id.size_txt);
            Intrinsics.checkNotNullExpressionValue(sizeView, "itemView.findViewById(R.id.size_txt)");
            final TextView sizeTxt = (TextView) sizeView;
            View durationView = this.itemView.findViewById(R.id.duration_txt);
            Intrinsics.checkNotNullExpressionValue(durationView, "itemView.findViewById(R.id.duration_txt)");
            final TextView durationTxt = (TextView) durationView;

            // Cast to ImageView below when the click listener is attached, so the layout must use
            // an ImageView for this id.
            final View itemMenuImg = this.itemView.findViewById(R.id.item_menu_img);
            Intrinsics.checkNotNullExpressionValue(itemMenuImg, "itemView.findViewById(R.id.item_menu_img)");
            // Replaces any item from an earlier bind of this recycled holder, so getItem matches
            // what is displayed.
            setItem(videoHistoryItems);
            final String path = videoHistoryItems.getPath();
            // A null path throws here before any text is set; the path itself is only logged, not
            // displayed.
            Intrinsics.checkNotNull(path);
            Timber.i(path);
            titleTxt.setText(videoHistoryItems.getTitle());
            // String.valueOf shows whatever getTime returns in its plain string form, for example
            // 1500 becomes "1500".
            timeTxt.setText(String.valueOf(videoHistoryItems.getTime()));
            sizeTxt.setText(videoHistoryItems.getSize());
            // Private-list rows hide the duration instead of filling it.
            if (Intrinsics.areEqual(listType, "type_decrypt")) {
                durationTxt.setVisibility(View.GONE);
            } else {
                durationTxt.setText(videoHistoryItems.getDuration());
            }
            ((ImageView) itemMenuImg).setOnClickListener(new View.OnClickListener() {

                // The position is copied into the item only when the menu opens; it is the
                // position passed to this row's last bindData, for example 3 for a row bound at
                // index 3.
                public final void onClick(final View view) {
                    videoHistoryItems.setPosition(position);
                    VideoHistoryItemHolder.this.showPopup(itemMenuImg, videoHistoryItems, listType);
                }
            });
            // Row taps act only in the private list, posting "decrypt_video_play"; in other lists
            // the listener does nothing. This path does not set the position, so the item carries
            // whatever value it held before.
            this.itemView.setOnClickListener(new View.OnClickListener() {

                public final void onClick(View view) {
                    if (Intrinsics.areEqual(listType, "type_decrypt")) {
                        videoHistoryItems.setType("decrypt_video_play");
                        EventBus.getDefault().post(videoHistoryItems);
                    }
                }
            });
        }
    }
}

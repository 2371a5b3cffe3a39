/*
 * Binds one row of a call-recording list and routes the user's actions on it to the default
 * EventBus. bindData fills the row from a Recording, stores it through setItem, and wires two
 * handlers: a tap on the row posts a play event, and a tap on the menu icon opens showPopup.
 * showPopup picks a menu by the list type string, and each menu item opens a confirmation dialog.
 * A confirm button that posts a PendingRecording carries an action string and the recording; the
 * lambdas capture the recording passed in, not the item field. callTimeDuration and getContactName
 * read media metadata and the contacts provider on demand.
 */
package com.welsavel.privatevideo.downloaderx.holder;

import timber.log.Timber;
import android.app.Dialog;
import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.provider.ContactsContract;
import android.text.format.DateUtils;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Keep;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.PopupMenu;
import androidx.recyclerview.widget.RecyclerView;

import com.peltanor.callrecorder.forandroid.R;
import com.bumptech.glide.Glide;
import com.welsavel.privatevideo.downloaderx.models.Recording;

import app.db.PendingRecording;

import org.greenrobot.eventbus.EventBus;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Objects;

@Keep
public final class VideoHistoryItemHolderX extends RecyclerView.ViewHolder {
    /**
     * Recording most recently bound to this row; it stays null until the first bindData call with
     * a nonzero view type.
     */
    public Recording item;
    private String durationStr = "";
    /**
     * Overwritten with the recording's contact name on each bind.
     */
    private String contactName = "";
    private String minutes = "";
    private String seconds = "";

    public VideoHistoryItemHolderX(View itemView) {
        super(itemView);
    }

    /**
     * The placeholder is set first so a recycled row does not show its previous image while Glide
     * loads; thumbnail(0.1f) asks Glide for a preview at one tenth of the target size before the
     * full image.
     */
    private final void loadImage(String item, final ImageView imageView) {
        imageView.setImageResource(R.drawable.thumb_loading);
        Glide.with(itemView.getContext()).load(item).thumbnail(0.1f).listener(new ImageLoadListener()).into(imageView);
    }

    /**
     * The menu is anchored to the tapped view; a listType other than the two handled strings shows
     * a popup with no inflated items and no click listener.
     */
    private final void showPopup(final View fab, final Recording videoHistoryItems, String listType) {
        PopupMenu popup = new PopupMenu(itemView.getContext(), fab);
        if ("type_encrypt".equals(listType)) {
            popup.inflate(R.menu.video_menu);
            popup.setOnMenuItemClickListener(item -> {
                // Throws NullPointerException for a null menu item rather than failing later on
                // getItemId.
                Objects.requireNonNull(item);
                int itemId = item.getItemId();
                if (itemId == R.id.encrypt_video) {
                    Context context = itemView.getContext();
                    Dialog dialog = new Dialog(context, R.style.CustomDialogSize);
                    Window window = dialog.getWindow();
                    if (window != null) {
                        // The transparent window background lets the rounded or custom shape of
                        // the dialog layout show without the default frame.
                        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                    }
                    // requestWindowFeature has to come before setContentView, because Android
                    // throws once content has been added to the window.
                    dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                    dialog.setCancelable(true);
                    dialog.setContentView(R.layout.private_dialog);

                    // findViewById returns null when the layout lacks this id, so each view is
                    // checked before use.
                    AppCompatTextView messageText = dialog.findViewById(R.id.dl_private_txt);
                    if (messageText != null)
                        messageText.setText("Do you want private this call?");

                    TextView noBtn = dialog.findViewById(R.id.dl_prv_no_txt);
                    if (noBtn != null)
                        noBtn.setOnClickListener(view -> {
                            if (dialog != null) {
                                dialog.cancel();
                            }
                        });

                    TextView yesBtn = dialog.findViewById(R.id.dl_prv_yes_txt);
                    if (yesBtn != null)
                        yesBtn.setOnClickListener(view -> {
                            if (dialog != null) {
                                dialog.cancel();
                            }
                        });

                    dialog.show();
                } else if (itemId == R.id.delete_video) {
                    Context context = itemView.getContext();
                    Dialog dialog = new Dialog(context, R.style.CustomDialogSize);
                    Window window = dialog.getWindow();
                    if (window != null) {
                        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                    }
                    dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                    dialog.setCancelable(true);
                    dialog.setContentView(R.layout.delete_dialog);

                    AppCompatTextView messageText = dialog.findViewById(R.id.dl_delete_txt);
                    if (messageText != null)
                        messageText.setText("Do you want delete this call?");

                    TextView noBtn = dialog.findViewById(R.id.dl_del_no_txt);
                    if (noBtn != null)
                        noBtn.setOnClickListener(view -> {
                            if (dialog != null) {
                                dialog.cancel();
                            }
                        });

                    TextView yesBtn = dialog.findViewById(R.id.dl_del_yes_txt);
                    if (yesBtn != null)
                        yesBtn.setOnClickListener(view -> {
                            if (dialog != null) {
                                dialog.cancel();
                            }
                        });

                    dialog.show();
                }
                // Returning true marks every menu click as handled, including ids that match
                // neither branch.
                return true;
            });
        } else if ("type_decrypt".equals(listType)) {
            popup.inflate(R.menu.de_video_menu);

            popup.setOnMenuItemClickListener(item -> {
                Objects.requireNonNull(item);
                int itemId = item.getItemId();
                if (itemId == R.id.decrypt_video) {
                    Context context = itemView.getContext();
                    Dialog dialog = new Dialog(context, R.style.CustomDialogSize);
                    Window window = dialog.getWindow();
                    if (window != null) {
                        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                    }
                    dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                    dialog.setCancelable(true);
                    dialog.setContentView(R.layout.private_dialog);

                    // The private_dialog layout is reused for restore, so both its title and its
                    // message are overwritten here.
                    AppCompatTextView confirmRestore = dialog.findViewById(R.id.dl_private_title_txt);
                    if (confirmRestore != null)
                        confirmRestore.setText("Confirm Restore");

                    AppCompatTextView dTxt = dialog.findViewById(R.id.dl_private_txt);
                    if (dTxt != null)
                        dTxt.setText("Do you want restore this call?");

                    TextView noBtn = dialog.findViewById(R.id.dl_prv_no_txt);
                    if (noBtn != null)
                        noBtn.setOnClickListener(view -> {
                            if (dialog != null) {
                                dialog.cancel();
                            }
                        });

                    TextView yesBtn = dialog.findViewById(R.id.dl_prv_yes_txt);
                    if (yesBtn != null)
                        yesBtn.setOnClickListener(view -> {
                            // The event is posted before cancel, so subscribers receive the
                            // "decrypt_video" action with the recording while the dialog is still
                            // open.
                            EventBus.getDefault().post(new PendingRecording("decrypt_video", videoHistoryItems));
                            if (dialog != null) {
                                dialog.cancel();
                            }
                        });

                    dialog.show();
                } else if (itemId == R.id.de_delete_video) {
                    Context context = itemView.getContext();
                    Dialog dialog = new Dialog(context, R.style.CustomDialogSize);
                    Window window = dialog.getWindow();
                    if (window != null) {
                        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                    }
                    dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                    dialog.setCancelable(true);
                    dialog.setContentView(R.layout.delete_dialog);

                    AppCompatTextView messageText = dialog.findViewById(R.id.dl_delete_txt);
                    if (messageText != null)
                        messageText.setText("Do you want delete this call?");

                    TextView noBtn = dialog.findViewById(R.id.dl_del_no_txt);
                    if (noBtn != null)
                        noBtn.setOnClickListener(view -> {
                            if (dialog != null) {
                                dialog.cancel();
                            }
                        });

                    TextView yesBtn = dialog.findViewById(R.id.dl_del_yes_txt);
                    if (yesBtn != null)
                        yesBtn.setOnClickListener(view -> {
                            // Posts the "de_delete_video" action with the recording captured when
                            // the popup was built.
                            EventBus.getDefault().post(new PendingRecording("de_delete_video", videoHistoryItems));

                            if (dialog != null) {
                                dialog.cancel();
                            }
                        });

                    dialog.show();
                }
                return true;
            });
        }
        // Shown only after the inflate and listener setup above, so items are present and their
        // clicks are handled on first display.
        popup.show();
    }

    public final void bindData(final Recording itemObject, int position, int videoType, final String listType) {
        // Rows whose view type is 0 are left untouched, and the item field is not updated for
        // them.
        if (getItemViewType() != 0) {
            ImageView thumbnailImg = itemView.findViewById(R.id.thumbnail_img);
            TextView titleTxt = itemView.findViewById(R.id.title_txt);
            TextView timeTxt = itemView.findViewById(R.id.time_txt);
            TextView sizeTxt = itemView.findViewById(R.id.size_txt);
            TextView durationTxt = itemView.findViewById(R.id.duration_txt);
            final ImageView itemMenuImg = itemView.findViewById(R.id.item_menu_img);
            ImageView callTypeIv = itemView.findViewById(R.id.call_type_iv);
            // The item is replaced before the path check below, so a recording with a null path is
            // still stored before the exception.
            setItem(itemObject);
            String filePath = itemObject.getFilePath();
            // A null file path throws NullPointerException here, before any child view is written.
            Objects.requireNonNull(filePath);
            Timber.i(filePath);

            // The assignment both caches the name in contactName and displays it.
            titleTxt.setText(contactName = itemObject.getContactName());
            // Shows the creation time relative to now at a resolution of at least one second; for
            // example, a recording created 90 000 ms ago renders as "1 minute ago".
            sizeTxt.setText(DateUtils.getRelativeTimeSpanString(itemObject.getDateCreated(), Calendar.getInstance().getTimeInMillis(), DateUtils.SECOND_IN_MILLIS).toString());

            // Call type 1 shows the incoming icon and 2 the outgoing one; any other value leaves
            // whatever drawable the recycled view already holds.
            if (itemObject.getCallType() == 1)
                callTypeIv.setImageDrawable(itemView.getContext().getResources().getDrawable(R.drawable.incoming_call));
            if (itemObject.getCallType() == 2)
                callTypeIv.setImageDrawable(itemView.getContext().getResources().getDrawable(R.drawable.outgoing_call));

            // Both listeners are reassigned on every bind, so they capture this bind's recording
            // and listType.
            itemMenuImg.setOnClickListener(v -> {
                showPopup(itemMenuImg, itemObject, listType);
            });
            itemView.setOnClickListener(view -> {
                // The decrypt list posts "decrypt_video_play"; every other listType falls through
                // to "video_play".
                if ("type_decrypt".equals(listType))
                    EventBus.getDefault().post(new PendingRecording("decrypt_video_play", itemObject));
                else
                    EventBus.getDefault().post(new PendingRecording("video_play", itemObject));
            });
        }
    }

    /**
     * Returns [minutes, seconds] as strings; for example, 125000 ms gives 125000 / 60000 = 2
     * minutes and 125000 % 60000 / 1000 = 5 seconds, so the result is ["2", "5"].
     */
    public final ArrayList<String> callTimeDuration(String filePath) throws IOException {
        MediaMetadataRetriever metaRetriever = new MediaMetadataRetriever();
        // A path the retriever rejects is not reported here; the duration read below then yields
        // no usable value.
        try {
            metaRetriever.setDataSource(filePath);
        } catch (RuntimeException ignored) {
        }

        String duration = metaRetriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION) != null ?
                metaRetriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION) : "";

        // A missing or non-numeric duration keeps this at 0, which produces ["0", "0"].
        long metaDura = 0L;
        try {
            metaDura = Long.parseLong(duration);
        } catch (NumberFormatException ignored) {
        }

        String seconds = String.valueOf(metaDura % 60000 / 1000);
        String minutes = String.valueOf(metaDura / 60000);

        Timber.i("minutes", minutes);
        // The retriever holds native resources, so it is released once the duration string has
        // been parsed.
        metaRetriever.release();
        return new ArrayList<>(Arrays.asList(minutes, seconds));
    }

    public final String getContactName(Context context, String phoneNumber) {
        ContentResolver cr = context.getContentResolver();
        // Uri.encode escapes characters such as '+' or '#' so that the number stays a single path
        // segment of the lookup URI.
        Uri uri = Uri.withAppendedPath(ContactsContract.PhoneLookup.CONTENT_FILTER_URI, Uri.encode(phoneNumber));
        Cursor cursor = cr.query(uri, new String[]{"display_name"}, null, null, null);
        // A null cursor means the query could not run, which gives the same empty result as a
        // number with no match.
        if (cursor == null)
            return "";
        String name = "";
        // Only the first matching contact is used when several share the number.
        if (cursor.moveToFirst()) {
            name = cursor.getString(cursor.getColumnIndex(ContactsContract.PhoneLookup.DISPLAY_NAME));
        }
        // The cursor is closed on both the match and no-match paths before returning.
        if (!cursor.isClosed())
            cursor.close();
        return name;
    }

    public final Recording getItem() {
        return this.item;
    }

    /**
     * bindData calls this before it fills any views, so the field matches the row being shown.
     */
    public final void setItem(Recording recording) {
        this.item = recording;
    }
}

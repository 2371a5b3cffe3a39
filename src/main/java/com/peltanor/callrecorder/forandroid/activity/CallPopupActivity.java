/*
 * Shows a popup for one call recording passed in the launching intent under "recording_file".
 * onCreate fills the duration, number and name labels, loads the recording's file into the
 * AudioPlayer singleton, and attaches the seek bar, play/pause icons and time label to it. The
 * call, add-contact and message groups send the user to the home screen before starting their
 * action. Each uses an empty number when the recorded number contains a private-number marker. The
 * settings group clears SplashActivity.pendingData and reopens MainActivity with its drawer flag.
 * Views come through findCachedView. The shared player is paused in onPause and released in
 * onDestroy.
 */
package com.peltanor.callrecorder.forandroid.activity;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.Group;

import com.peltanor.callrecorder.forandroid.R;
import com.welsavel.privatevideo.downloaderx.models.Recording;
import com.dev.bytes.adsmanager.ADUnitPlacements;

import app.ads.loader.AdLoadKt;
import app.ui.base.AppUtilsKt;
import app.ui.base.BaseActivity;
import app.ui.listeners.CallPopupClickListener;
import app.ui.listeners.CallPopupCloseClickListener;
import app.ui.listeners.CallPopupDeleteClickListener;
import app.ui.listeners.CallPopupOpenListener;
import app.ui.listeners.CallPopupTouchListener;
import app.ui.listeners.NoopCallPopupClickListener;
import app.ui.listeners.NoopCompletionListener;
import app.ui.listeners.ShareRecordingClickListener;
import app.pref.Prefs;
import app.media.AudioPlayer;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.text.StringsKt;

import java.io.File;
import java.util.LinkedHashMap;
import java.util.Map;

public final class CallPopupActivity extends BaseActivity {

    /**
     * Optional dialog; dismissDialog checks for null and isShowing, so it can be called whether or
     * not a dialog was ever shown.
     */
    public Dialog dialog;
    /**
     * Holds view lookups keyed by view id for findCachedView. Only non-null results are stored, so
     * an id missing from the layout is searched again on every call.
     */
    public Map<Integer,View> viewCache = new LinkedHashMap<>();
    /**
     * Read from the intent in onCreate. It is null when the extra is absent, but onCreate then
     * stops at checkNotNull before any audio is loaded.
     */
    public Recording recording;

    /**
     * Opens the system insert screen for a new raw contact with the phone field set and the name
     * empty. It is static and takes the activity so the group click handlers can call it; passing
     * "" gives a form with an empty phone field.
     */
    public static final void addToContacts(CallPopupActivity activity, String number) {
        Intent intent = new Intent("android.intent.action.INSERT", ContactsContract.Contacts.CONTENT_URI);
        intent.setType("vnd.android.cursor.dir/raw_contact");
        intent.putExtra("name", "");
        intent.putExtra("phone", number);
        activity.startActivity(intent);
    }

    /**
     * finish() only schedules this popup to close, so the home intent below is still started from
     * it. The launcher's HOME category brings up the home screen in a new task.
     */
    public final void goToHome() {
        finish();
        Intent intent = new Intent("android.intent.action.MAIN");
        intent.addCategory("android.intent.category.HOME");
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
    }

    /**
     * Safe to call at any time: it does nothing when no dialog was set or it is already hidden.
     */
    public final void dismissDialog() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        goToHome();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.call_popup);
        Intent intent = getIntent();
        // getParcelableExtra yields null when the extra is missing; the explicit intent check
        // covers a missing intent as well.
        recording = intent == null ? null : (Recording) intent.getParcelableExtra("recording_file");


        TextView remainTimeTv = (TextView) findCachedView(R.id.remain_time_tv);
        // The labels are null-checked because findCachedView returns null for ids absent from the
        // current layout.
        if (remainTimeTv != null) {
            remainTimeTv.setText(recording == null ? null : recording.getCallDuration());
        }

        TextView tvNumber = (TextView) findCachedView(R.id.tv_number);
        if (tvNumber != null) {
            tvNumber.setText(recording == null ? null : recording.getContactNumber());
        }
        String contactNumber = recording == null ? null : recording.getContactNumber();
        // The name label is set only when the name differs from the number, compared
        // case-sensitively. For example, number "12345" with name "12345" leaves tv_name showing
        // its layout default.
        if (!StringsKt.equals(contactNumber, recording == null ? null : recording.getContactName(), false)) {
            TextView tvName = (TextView) findCachedView(R.id.tv_name);
            if (tvName != null) {
                tvName.setText(recording == null ? null : recording.getContactName());
            }
        }
        // Throws here if no recording was passed, rather than building a Uri from a null path.
        Intrinsics.checkNotNull(recording);
        // The same file Uri is handed to the player and to the seek bar's touch listener, so
        // seeking and playback work on one source.
        Uri path = Uri.fromFile(new File(recording.getFilePath()));
        // The player is one shared instance: load points it at this recording, and the views below
        // are attached to it.
        AudioPlayer audioPlayer = AudioPlayer.getInstance();
        audioPlayer.load(this, path);
        audioPlayer.setSeekBar((SeekBar) findCachedView(R.id.media_seekbar));
        audioPlayer.setPlayView((ImageView) findCachedView(R.id.play_iv));
        audioPlayer.setPauseView((ImageView) findCachedView(R.id.pasue_iv));
        audioPlayer.timeView = (TextView) findCachedView(R.id.current_time_tv);
        // Shows the start time before anything plays.
        audioPlayer.updateTimeDisplay(0);
        audioPlayer.pauseListeners.add(CallPopupClickListener.INSTANCE);
        audioPlayer.playListeners.add(NoopCallPopupClickListener.INSTANCE);


        // Inserted at the head of the completion list rather than appended after listeners already
        // registered.
        audioPlayer.completionListeners.add(0, NoopCompletionListener.INSTANCE);

        // Unlike the labels, this lookup is not null-checked, so the layout must contain
        // media_seekbar.
        SeekBar mediaSeekBar = (SeekBar) findCachedView(R.id.media_seekbar);

        mediaSeekBar.setOnTouchListener(new CallPopupTouchListener(this,path));

        ImageView ivClose = (ImageView) findCachedView(R.id.iv_cross);
        if (ivClose != null) {
            ivClose.setOnClickListener(new CallPopupCloseClickListener(this));
        }

        Group groupCall = (Group) findCachedView(R.id.group_call);
        // Throws if the layout has no group_call, so the call group is required while the other
        // groups are optional.
        Intrinsics.checkNotNullExpressionValue(groupCall, "group_call");

        // Adapts the click into the Function1 form that setGroupClickListener takes; it is invoked
        // with the clicked view.
        final class CallGroupClick extends Lambda<Unit> implements Function1<View, Unit> {
            CallGroupClick() {
                super(1);
            }

            @Override
            public Unit invoke(View it) {
                Intrinsics.checkNotNullParameter(it, "it");
                // Nothing happens when MainActivity.isClickAllowed() returns false.
                if (MainActivity.isClickAllowed()) {
                    goToHome();
                    // String.valueOf turns a null number into "null", so contains never sees null.
                    // A number containing "Private Number" or "PrivateNumber" (case-sensitive) is
                    // dialed as "". For example, "Private Number" gives dialNumber(this, "").
                    if (!StringsKt.contains(String.valueOf(recording == null ? null : recording.getContactNumber()), "Private Number", false)) {
                        if (!StringsKt.contains(String.valueOf(recording == null ? null : recording.getContactNumber()), "PrivateNumber", false)) {
                            AppUtilsKt.dialNumber(CallPopupActivity.this, recording != null ? recording.getContactNumber() : null);
                        } else {
                            AppUtilsKt.dialNumber(CallPopupActivity.this, "");
                        }
                    } else {
                        AppUtilsKt.dialNumber(CallPopupActivity.this, "");
                    }
                }
                return Unit.INSTANCE;
            }
        }

        AppUtilsKt.setGroupClickListener(groupCall, new CallGroupClick());

        Group groupAddContact = (Group) findCachedView(R.id.group_add_contact);

        if (groupAddContact != null) {
            final class AddContactGroupClick extends Lambda<Unit> implements Function1<View, Unit> {
                AddContactGroupClick() {
                    super(1);
                }

                @Override
                public Unit invoke(View it) {
                    Intrinsics.checkNotNullParameter(it, "it");
                    if (MainActivity.isClickAllowed()) {
                        goToHome();
                        // Same private-number handling as the call group, but it opens the contact
                        // insert screen instead.
                        if (!StringsKt.contains(String.valueOf(recording == null ? null : recording.getContactNumber()), "Private Number", false)) {
                            if (!StringsKt.contains(String.valueOf(recording == null ? null : recording.getContactNumber()), "PrivateNumber", false)) {
                                CallPopupActivity.addToContacts(CallPopupActivity.this, recording != null ? recording.getContactNumber() : null);
                            } else {
                                CallPopupActivity.addToContacts(CallPopupActivity.this, "");
                            }
                        } else {
                            CallPopupActivity.addToContacts(CallPopupActivity.this, "");
                        }
                    }
                    return Unit.INSTANCE;
                }
            }

            AppUtilsKt.setGroupClickListener(groupAddContact, new AddContactGroupClick());
        }

        Group groupMessage = (Group) findCachedView(R.id.group_message);

        if (groupMessage != null) {
            final class MessageGroupClick extends Lambda<Unit> implements Function1<View, Unit> {
                MessageGroupClick() {
                    super(1);
                }

                @Override
                public Unit invoke(View it) {
                    Intrinsics.checkNotNullParameter(it, "it");
                    if (MainActivity.isClickAllowed()) {
                        goToHome();
                        // Same private-number handling, but it starts an SMS instead.
                        if (!StringsKt.contains(String.valueOf(recording == null ? null : recording.getContactNumber()), "Private Number", false)) {
                            if (!StringsKt.contains(String.valueOf(recording == null ? null : recording.getContactNumber()), "PrivateNumber", false)) {
                                AppUtilsKt.sendSms(CallPopupActivity.this, recording != null ? recording.getContactNumber() : null);
                            } else {
                                AppUtilsKt.sendSms(CallPopupActivity.this, "");
                            }
                        } else {
                            AppUtilsKt.sendSms(CallPopupActivity.this, "");
                        }
                    }
                    return Unit.INSTANCE;
                }
            }

            AppUtilsKt.setGroupClickListener(groupMessage, new MessageGroupClick());

        }

        Group groupSettings = (Group) findCachedView(R.id.group_settings);

        if (groupSettings != null) {
            final class SettingsGroupClick extends Lambda<Unit> implements Function1<View, Unit> {
                SettingsGroupClick() {
                    super(1);
                }

                @Override
                public Unit invoke(View it) {
                    Intrinsics.checkNotNullParameter(it, "it");
                    // Unlike the other groups, settings has no isClickAllowed gate. It goes home,
                    // clears the pending splash data, then reopens MainActivity asking it to open
                    // its drawer.
                    goToHome();
                    SplashActivity.pendingData = null;
                    Intent settingsIntent = new Intent(CallPopupActivity.this, MainActivity.class);
                    settingsIntent.putExtra("isOpenDrawer", true);
                    settingsIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    settingsIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(settingsIntent);
                    return Unit.INSTANCE;
                }
            }

            AppUtilsKt.setGroupClickListener(groupSettings, new SettingsGroupClick());
        }

        ((ImageView) findCachedView(R.id.iv_share)).setOnClickListener(new ShareRecordingClickListener(this));
        ((TextView) findCachedView(R.id.btn_add_note)).setOnClickListener(new CallPopupOpenListener(this));
        ((ImageView) findCachedView(R.id.iv_delete)).setOnClickListener(new CallPopupDeleteClickListener(this));

        Prefs prefs = Prefs.getInstance(this);
        String adKey = getString(R.string.ad_key);
        // Ads load only when the preference stored under the ad_key string is false or absent;
        // absent counts as false through the getBoolean default.
        if (!prefs.sharedPrefs.getBoolean(adKey, false)) {
            // Loads the NATIVE_CALL_END unit into ad_view_pop_up using the ad_unified_native
            // layout, leaving the optional arguments null.
            AdLoadKt.loadAd(
                    this,
                    (FrameLayout) findCachedView(R.id.ad_view_pop_up),
                    R.layout.ad_unified_native,
                    ADUnitPlacements.NATIVE_CALL_END,
                    false,
                    null,
                    null,
                    null,
                    null,
                    null,
                    null
            );
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases the shared player when this screen is destroyed.
        AudioPlayer.getInstance().release();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Pauses playback whenever the popup leaves the foreground.
        AudioPlayer.getInstance().pause();
    }

    /**
     * Returns the cached view when present. Otherwise it calls findViewById and caches only a
     * non-null result, returning null for unknown ids.
     */
    public View findCachedView(int id) {
        View view = viewCache.get(id);
        if (view == null) {
            View findViewById = findViewById(id);
            if (findViewById != null) {
                viewCache.put(id, findViewById);
                view = findViewById;
            } else {
                view = null;
            }
        }

        return view;
    }

}

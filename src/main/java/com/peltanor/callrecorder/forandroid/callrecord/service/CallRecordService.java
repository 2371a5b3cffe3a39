/*
 * Runs the call-recording background service. When the record-call preference is on, onCreate
 * moves the service to the foreground with a low-importance notification that opens MainActivity.
 * Each start command resets the recording settings in PrefStore to defaults, then writes the
 * user's earlier values back, and marks file saving as enabled. It also makes sure one
 * CallReceiver listens for phone-state and outgoing-call broadcasts, reusing the same
 * CallReceiverHolder across repeated starts. onDestroy unregisters that receiver from the
 * application context it was registered on.
 */
package com.peltanor.callrecorder.forandroid.callrecord.service;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.IBinder;
import android.preference.PreferenceManager;

import com.peltanor.callrecorder.forandroid.R;
import com.peltanor.callrecorder.forandroid.activity.MainActivity;

import androidx.core.app.NotificationCompat;

import app.media.PreferenceStore;
import app.pref.CallReceiverHolder;
import app.pref.Prefs;
import app.pref.receiver.CallReceiver;
import app.pref.store.PrefStore;
import timber.log.Timber;

public class CallRecordService extends Service {

    /**
     * Created by the first onStartCommand and reused after that; it is null until then, which
     * onDestroy checks.
     */
    public CallReceiverHolder receiverHolder;
    /**
     * Default shared preferences, loaded in onCreate and read here only to choose the notification
     * priority.
     */
    public SharedPreferences preferences;

    @Override
    public void onCreate() {
        super.onCreate();
        Timber.d("onCreate()");
        preferences = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
        // The service builds its notification and enters the foreground only when the record-call
        // flag is true; otherwise it runs as a plain started service.
        if (PreferenceStore.getInstance(getApplicationContext()).getBoolean(getApplicationContext().getString(R.string.key_recordcall))) {
            // Notification channels exist only from Android O. On older versions the builder's
            // channel id has no effect and the priority set below applies instead.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O){
                NotificationChannel notificationChannel = new NotificationChannel("channel_call_recorder", getString(R.string.app_name), NotificationManager.IMPORTANCE_LOW);
                notificationChannel.enableVibration(false);
                notificationChannel.setShowBadge(false);
                NotificationManager manager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
                // getSystemService can return null, so the channel is created only when a manager
                // is available.
                if (manager != null) {
                    manager.createNotificationChannel(notificationChannel);
                }
            }
            Intent intent = new Intent(getApplicationContext(), MainActivity.class);
            intent.putExtra("menuFragment", "favoritesMenuItem");
            // CLEAR_TOP closes activities above an existing MainActivity in the task instead of
            // stacking another copy.
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            PendingIntent resultPendingIntent;
            // FLAG_IMMUTABLE exists from API 23, so older releases get only FLAG_UPDATE_CURRENT.
            // UPDATE_CURRENT replaces the extras of an earlier pending intent with the same
            // request code.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                resultPendingIntent = PendingIntent.getActivity(
                        getApplicationContext(),
                        23,
                        intent,
                        PendingIntent.FLAG_UPDATE_CURRENT|PendingIntent.FLAG_IMMUTABLE
                );
            }else {
                resultPendingIntent = PendingIntent.getActivity(
                        getApplicationContext(),
                        23,
                        intent,
                        PendingIntent.FLAG_UPDATE_CURRENT
                );
            }
            NotificationCompat.Builder builder =
                    new NotificationCompat.Builder(getApplicationContext(), "channel_call_recorder");
            builder.setContentTitle(getString(R.string.app_name));
            builder.setContentText(getString(R.string.msg_enable_to_record));
            builder.setContentIntent(resultPendingIntent);
            // No timestamp is shown, and later updates to this notification do not sound or
            // vibrate again.
            builder.setShowWhen(false);
            builder.setOnlyAlertOnce(true);
            // This field follows "show_icon_enable", which reads as false when unset. False gives
            // PRIORITY_MIN and true gives PRIORITY_MAX.
            if (preferences.getBoolean("show_icon_enable", false)) {
                builder.setPriority(NotificationCompat.PRIORITY_MAX);
            }
            else {
                builder.setPriority(NotificationCompat.PRIORITY_MIN);
            }
            builder.setSmallIcon(R.mipmap.ic_launcher);
            builder.setColor(getResources().getColor(R.color.colorPrimary));
            Notification notification = builder.build();
            // Notification id 21; the notification stays up while the service is in the
            // foreground.
            startForeground(21, notification);
        }
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        Timber.d("onStartCommand()");
        // Reads the current values first, because the defaults written below overwrite them.
        String fileName = PrefStore.getString(this, "PrefFileName");
        String dirPath = PrefStore.getString(this, "PrefDirPath");
        PrefStore.getString(this, "PrefDirName");
        boolean showSeed = PrefStore.getBoolean(this, "PrefShowSeed");
        boolean showPhoneNumber = PrefStore.getBoolean(this, "PrefShowPhoneNumber");
        int outputFormat = PrefStore.getInt(this, "PrefOutputFormat");
        int audioSource = PrefStore.getInt(this, "PrefAudioSource");
        int audioEncoder = PrefStore.getInt(this, "PrefAudioEncoder");

        // Write the default recording settings, then restore the values read above
        PrefStore.putString(this, "PrefFileName", "Record");
        // Both PrefDirName and PrefDirPath take the recording-path preference, or an empty string
        // when it is unset.
        String value = Prefs.getInstance(this).sharedPrefs.getString(getString(R.string.key_recordingpath), "");
        PrefStore.putString(this, "PrefDirName", value);
        String value2 = Prefs.getInstance(this).sharedPrefs.getString(getString(R.string.key_recordingpath), "");
        PrefStore.putString(this, "PrefDirPath", value2);
        PrefStore.putInt(this, "PrefAudioSource", 4);
        PrefStore.putInt(this, "PrefAudioEncoder", 1);
        PrefStore.putInt(this, "PrefOutputFormat", 3);
        PrefStore.putBoolean(this, "PrefShowSeed", true);
        PrefStore.putBoolean(this, "PrefShowPhoneNumber", true);

        // PrefDirName is not written back, so after this block it keeps the recording path while
        // the other keys hold their earlier values.
        PrefStore.putString(this, "PrefFileName", fileName);
        PrefStore.putString(this, "PrefDirPath", dirPath);
        PrefStore.putInt(this, "PrefAudioEncoder", audioEncoder);
        PrefStore.putInt(this, "PrefAudioSource", audioSource);
        PrefStore.putInt(this, "PrefOutputFormat", outputFormat);
        PrefStore.putBoolean(this, "PrefShowSeed", showSeed);
        PrefStore.putBoolean(this, "PrefShowPhoneNumber", showPhoneNumber);
        // A repeated start keeps the saver whose receiver is already registered.
        CallReceiverHolder holder = this.receiverHolder != null ? this.receiverHolder : new CallReceiverHolder(this);
        PrefStore.putBoolean(this, "PrefSaveFile", true);

        Timber.d("Save file enabled");
        this.receiverHolder = holder;
        Timber.d("mCallRecord.startCallReceiver()");
        CallReceiverHolder recorder = this.receiverHolder;
        IntentFilter filter = new IntentFilter();
        filter.addAction("android.intent.action.PHONE_STATE");
        filter.addAction("android.intent.action.NEW_OUTGOING_CALL");
        // Registered once, on the application context, so onDestroy must unregister on the
        // application context too.
        if (recorder.receiver == null) {
            recorder.receiver = new CallReceiver(recorder.context);
            Timber.i("5");
            recorder.context.getApplicationContext().registerReceiver(recorder.receiver, filter);
        }
        Timber.i("4");
        // START_STICKY has the system restart the service after it is killed, possibly with a null
        // intent; the intent is not used here.
        return START_STICKY;

    }


    @Override
    public IBinder onBind(Intent intent) {
        // Returning null means clients cannot bind; the service runs only through start commands.
        return null;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        CallReceiverHolder holder = this.receiverHolder;
        // receiverHolder is still null if onStartCommand never ran.
        if (holder != null) {
            // unregisterReceiver throws if the receiver is not registered; that exception is
            // caught and printed so destruction still completes.
            try {
                if (holder.receiver != null) {
                    holder.context.getApplicationContext().unregisterReceiver(holder.receiver);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        Timber.d("onDestroy()");
    }
}

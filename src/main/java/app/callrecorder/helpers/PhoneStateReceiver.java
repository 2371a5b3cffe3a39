/*
 * Turns phone-call broadcasts into commands for the call recorder. Each broadcast updates static
 * fields shared by every instance: the last state, the incoming flag and the number. The change
 * from the previous state then picks an event. Ringing shows a pop-up, ringing to off-hook starts
 * an incoming recording, any other off-hook starts an outgoing one, and idle hides the pop-up or
 * stops recording. Commands are CallRecorderService intents, posted to CallReceiver.callIntentData
 * only while it has active observers. Ringing numbers on the user's blocked list are ended through
 * reflection. Instances must be CallReceiver, because the handlers cast this to it.
 */
package app.callrecorder.helpers;

import timber.log.Timber;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.SharedPreferences;
import android.os.Build;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import androidx.core.content.ContextCompat;

import com.peltanor.callrecorder.forandroid.R;
import com.peltanor.callrecorder.forandroid.model.Contact;
import com.peltanor.callrecorder.forandroid.nativeCallRecorder.CallReceiver;
import com.peltanor.callrecorder.forandroid.nativeCallRecorder.CallRecorderService;

import app.media.AnalyticsTracker;
import app.media.PreferenceStore;
import app.ui.base.AppUtilsKt;

import java.lang.reflect.Method;
import java.util.ArrayList;

public abstract class PhoneStateReceiver extends BroadcastReceiver {

    /**
     * Kept across broadcasts so the next state can be compared with it. It starts idle and is set
     * only at the end of onReceive, after the event for the transition has been handled.
     */
    public static int lastCallState = TelephonyManager.CALL_STATE_IDLE;
    /**
     * Set true on ringing and on ringing to off-hook, and false on an outgoing off-hook. At idle
     * it decides whether an incoming or an outgoing call ended. It is not reset at idle; the next
     * ringing or off-hook sets it again.
     */
    public static boolean incomingCall = false;
    /**
     * Number of the current call. It comes from the outgoing-call extra or from a non-null
     * incoming number, and is cleared when the call goes idle.
     */
    public static String phoneNumber = null;
    /**
     * Replaced by a fresh load from preferences on each ringing broadcast, so it only holds data
     * for the latest ring.
     */
    public ArrayList<Contact> blockedContacts = new ArrayList<>();

    public PhoneStateReceiver() {
        super();
    }

    /**
     * Does nothing unless the SDK is 23 to 28 inclusive and call recording is enabled in
     * preferences. When the gate fails, no field is touched, so the next allowed broadcast is
     * compared against a stale lastCallState.
     */
    @Override
    public void onReceive(Context context, Intent intent) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && Build.VERSION.SDK_INT < Build.VERSION_CODES.Q && PreferenceStore.getInstance(context).getBoolean(context.getString(R.string.key_recordcall))) {

            /* Outgoing Call*/
            if (Intent.ACTION_NEW_OUTGOING_CALL.equals(intent.getAction())) {
                // An outgoing-call broadcast only stores the dialled number. It does not change
                // lastCallState, so the following off-hook state broadcast finds it in
                // phoneNumber. getExtras() is dereferenced without a null check.
                phoneNumber = intent.getExtras().getString(Intent.EXTRA_PHONE_NUMBER);
                Timber.d(phoneNumber + " no");
            } else {
                String state = intent.getExtras().getString(TelephonyManager.EXTRA_STATE);
                String incomingNumber = intent.getExtras().getString(TelephonyManager.EXTRA_INCOMING_NUMBER);

                // Only a non-null incoming number overwrites the field. A state broadcast without
                // a number therefore keeps the number stored from an outgoing-call broadcast.
                if (incomingNumber != null) {
                    phoneNumber = incomingNumber;
                    Timber.d(phoneNumber + " number");
                }

                // A missing or unknown state leaves CALL_STATE_IDLE, so it is handled as idle. It
                // is skipped as a repeat if the last state was already idle.
                int callState = TelephonyManager.CALL_STATE_IDLE;
                if (TelephonyManager.EXTRA_STATE_OFFHOOK.equals(state)) {

                    callState = TelephonyManager.CALL_STATE_OFFHOOK;
                } else if (TelephonyManager.EXTRA_STATE_RINGING.equals(state)) {
                    // Incoming call
                    callState = TelephonyManager.CALL_STATE_RINGING;
                    TelephonyManager telephony = (TelephonyManager)
                            context.getSystemService(Context.TELEPHONY_SERVICE);
                    // The blocked list is reloaded on every ring so that edits apply to the next
                    // call. The list stores numbers formatted by RecordingUtils.formatNumber, so
                    // the ringing number is compared in that format.
                    blockedContacts= PreferenceStore.getInstance(context).getObjectList(context.getString(R.string.key_blocker),Contact.class);
                    boolean isBlocked = false;
                    // The blocked check runs only when some number is known. A ringing call with
                    // no number is never ended.
                    if (phoneNumber != null) {
                        String formattedNumber = RecordingUtils.formatNumber(phoneNumber, RecordingUtils.getCountryCode(context));
                        for (Contact c : blockedContacts) {
                            if (c.getNumber().equals(formattedNumber)) {
                                isBlocked = true;
                                break;
                            }
                        }
                        if (isBlocked && Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
                            try {
                                // Reflection fetches the internal telephony interface and calls
                                // its endCall method. Any exception is printed and swallowed. The
                                // ringing broadcast is then handled as usual below, pop-up
                                // included.
                                Method m = telephony.getClass().getDeclaredMethod("getITelephony");
                                m.setAccessible(true);
                                Object telephonyService = m.invoke(telephony);
                                if (phoneNumber != null) {
                                    telephonyService.getClass().getDeclaredMethod("endCall").invoke(telephonyService);
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }

                        }
                    }
                } else if (TelephonyManager.EXTRA_STATE_IDLE.equals(state)) {
                /* Call Ending*/
                    callState = TelephonyManager.CALL_STATE_IDLE;
                }

                // Returns before lastCallState is updated, so a repeat is fully ignored. Example:
                // two RINGING broadcasts for one call, the second carrying the number. The second
                // returns here, although the number was already stored above.
                if (lastCallState == callState) {
                    //No change, debounce extras
                    return;
                }
                switch (callState) {
                    case TelephonyManager.CALL_STATE_RINGING:
                        incomingCall = true;
                        // Overwrites phoneNumber even with null. A ringing broadcast without a
                        // number leaves the call as private.
                        phoneNumber = incomingNumber;
                        String callPartner;
                        // TextUtils.isEmpty treats null and "" alike, so both become "Private
                        // Number".
                        if (TextUtils.isEmpty(incomingNumber)) {
                            callPartner = "Private Number";
                        } else {
                            // The "contact" preferences map a number to a cached name. A lookup is
                            // started only when no name is cached yet.
                            SharedPreferences preferences = context.getSharedPreferences("contact", Context.MODE_PRIVATE);
                            String name = preferences.getString(incomingNumber, null);
                            if (name == null) {
                                int sdk = Build.VERSION.SDK_INT;
                                // Below Android M the contacts permission is granted at install time
                                boolean canReadContacts = sdk < Build.VERSION_CODES.M
                                        || ContextCompat.checkSelfPermission(context, "android.permission.READ_CONTACTS") == PackageManager.PERMISSION_GRANTED;
                                // Together with the SDK gate above, the name lookup runs only on
                                // SDK 23 to 27, and only with contacts permission. The
                                // NumberPrefSaver is given the same preferences and number.
                                if (canReadContacts && sdk <= Build.VERSION_CODES.O_MR1) {
                                    AppUtilsKt.fetchCallerName(context, incomingNumber, new NumberPrefSaver(preferences, incomingNumber, context));
                                }
                            }
                            // The pop-up gets the raw number even when a cached name exists; the
                            // name is not used here.
                            callPartner = incomingNumber;
                        }
                        AppUtilsKt.logTestWith("calltrace", "onIncomingCallReceived " + callPartner);
                        // The intent reaches the recorder only through the LiveData. With no
                        // active observer it is dropped, not queued. setValue is valid here
                        // because onReceive runs on the main thread.
                        if (PreferenceStore.getInstance(context).getBoolean(context.getString(R.string.key_recordcall))) {
                            Intent startIntent = new Intent(context, CallRecorderService.class);
                            startIntent.setAction("action_show_pop_up");
                            startIntent.putExtra("extra_phone_number", callPartner);
                            // In this file, type 1 marks an incoming call and 2 an outgoing one.
                            int callType = 1;
                            startIntent.putExtra("extra_call_type", callType);
                            if (CallReceiver.callIntentData.hasActiveObservers()) {
                                CallReceiver.callIntentData.setValue(startIntent);
                            }
                        }
                        break;
                    case TelephonyManager.CALL_STATE_OFFHOOK:
                        //Transition of ringing->offhook are pickups of incoming calls
                        if (lastCallState == TelephonyManager.CALL_STATE_RINGING) {
                            //Ringing and then picked up - an answered incoming call
                            incomingCall = true;
                            // Throws ClassCastException if a subclass other than CallReceiver
                            // receives the broadcast.
                            CallReceiver receiver = (CallReceiver) this;
                            callPartner = TextUtils.isEmpty(phoneNumber) ? "Private Number" : phoneNumber;
                            AppUtilsKt.logTestWith("calltrace", "onIncomingCallAnswered " + callPartner);
                            // A new tracker is created and initialised for every event, replacing
                            // the one left on the receiver by the previous event.
                            receiver.analyticsTracker = new AnalyticsTracker();
                            receiver.analyticsTracker.init(context);
                            receiver.analyticsTracker.logEvent("incoming_start");
                            if (PreferenceStore.getInstance(context).getBoolean(context.getString(R.string.key_recordcall))) {
                                Intent startIntent = new Intent(context, CallRecorderService.class);
                                startIntent.setAction("action_start_record");
                                startIntent.putExtra("extra_phone_number", callPartner);
                                int callType = 1;
                                startIntent.putExtra("extra_call_type", callType);
                                if (CallReceiver.callIntentData.hasActiveObservers()) {
                                    CallReceiver.callIntentData.setValue(startIntent);
                                }
                            }

                            // Ends the case here, so an answered incoming call never reaches the
                            // outgoing-call code below.
                            break;
                        } else if (phoneNumber == null) {
                            // With no stored number, falls back to the broadcast's number, which
                            // may itself be null.
                            phoneNumber = incomingNumber;
                        } else if (!TextUtils.isEmpty(incomingNumber)) {
                            // A non-empty broadcast number that differs from the stored one,
                            // ignoring case, replaces it. A null or empty broadcast number keeps
                            // the stored outgoing number.
                            if (!incomingNumber.equalsIgnoreCase(phoneNumber)) {
                                phoneNumber = incomingNumber;
                            }
                        }
                        // Reached for any off-hook not preceded by ringing, such as idle to
                        // off-hook after dialling.
                        incomingCall = false;
                        CallReceiver callReceiver = (CallReceiver) this;
                        callPartner = TextUtils.isEmpty(phoneNumber) ? "Private Number" : phoneNumber;
                        AppUtilsKt.logTestWith("calltrace", "onOutgoingCallStarted " + callPartner);
                        callReceiver.analyticsTracker = new AnalyticsTracker();
                        callReceiver.analyticsTracker.init(context);
                        callReceiver.analyticsTracker.logEvent("outgoing_start");
                        if (PreferenceStore.getInstance(context).getBoolean(context.getString(R.string.key_recordcall))) {

                            // Private calls skip the name lookup, because no number can key the
                            // cache.
                            if (!callPartner.equals("Private Number")) {
                                SharedPreferences preferences = context.getSharedPreferences("contact", Context.MODE_PRIVATE);
                                String name = preferences.getString(callPartner, null);
                                if (name == null) {
                                    int sdk = Build.VERSION.SDK_INT;
                                    // Below Android M the contacts permission is granted at install time
                                    boolean canReadContacts = sdk < Build.VERSION_CODES.M
                                            || ContextCompat.checkSelfPermission(context, "android.permission.READ_CONTACTS") == PackageManager.PERMISSION_GRANTED;
                                    if (canReadContacts && sdk <= Build.VERSION_CODES.O_MR1) {
                                        AppUtilsKt.fetchCallerName(context, callPartner, new NumberPrefSaver(preferences, callPartner, context));
                                    }
                                }
                            }
                            Intent startIntent = new Intent(context, CallRecorderService.class);
                            startIntent.setAction("action_start_record");
                            startIntent.putExtra("extra_phone_number", callPartner);
                            int callType = 2;
                            startIntent.putExtra("extra_call_type", callType);
                            if (CallReceiver.callIntentData.hasActiveObservers()) {
                                CallReceiver.callIntentData.setValue(startIntent);
                            }
                        }
                        break;
                    case TelephonyManager.CALL_STATE_IDLE:
                        //Went to idle-  this is the end of a call.  What type depends on previous state(s)
                        if (lastCallState == TelephonyManager.CALL_STATE_RINGING) {
                            //Ring but no pickup-  a miss
                            // A missed call hides the popup, whether or not a number is known.
                            callPartner = TextUtils.isEmpty(phoneNumber) ? "Private Number" : phoneNumber;
                            AppUtilsKt.logTestWith("calltrace", "onMissedCall " + callPartner);
                            if (PreferenceStore.getInstance(context).getBoolean(context.getString(R.string.key_recordcall))) {

                                Intent startIntent = new Intent(context, CallRecorderService.class);
                                startIntent.setAction("action_hide_pop_up");
                                startIntent.putExtra("extra_phone_number", callPartner);
                                int callType = 1;
                                startIntent.putExtra("extra_call_type", callType);
                                if (CallReceiver.callIntentData.hasActiveObservers()) {
                                    CallReceiver.callIntentData.setValue(startIntent);
                                }
                            }
                        } else if (incomingCall) {
                            CallReceiver receiver = (CallReceiver) this;
                            callPartner = TextUtils.isEmpty(phoneNumber) ? "Private Number" : phoneNumber;
                            AppUtilsKt.logTestWith("calltrace", "onIncomingCallEnded " + callPartner);
                            receiver.analyticsTracker = new AnalyticsTracker();
                            receiver.analyticsTracker.init(context);
                            receiver.analyticsTracker.logEvent("incoming_end");
                            if (PreferenceStore.getInstance(context).getBoolean(context.getString(R.string.key_recordcall))) {
                                Intent startIntent = new Intent(context, CallRecorderService.class);
                                // Stop intents carry no number or call type.
                                startIntent.setAction("action_stop_record");
                                if (CallReceiver.callIntentData.hasActiveObservers()) {
                                    CallReceiver.callIntentData.setValue(startIntent);
                                }
                            }
                        } else {
                            CallReceiver receiver = (CallReceiver) this;
                            callPartner = TextUtils.isEmpty(phoneNumber) ? "Private Number" : phoneNumber;
                            AppUtilsKt.logTestWith("calltrace", "onOutgoingCallEnded " + callPartner);
                            receiver.analyticsTracker = new AnalyticsTracker();
                            receiver.analyticsTracker.init(context);
                            receiver.analyticsTracker.logEvent("outgoing_end");
                            if (PreferenceStore.getInstance(context).getBoolean(context.getString(R.string.key_recordcall))) {
                                Intent startIntent = new Intent(context, CallRecorderService.class);
                                startIntent.setAction("action_stop_record");
                                if (CallReceiver.callIntentData.hasActiveObservers()) {
                                    CallReceiver.callIntentData.setValue(startIntent);
                                }
                            }
                        }
                        // Clearing the number means the next call cannot reuse it. Example: after
                        // an outgoing call ends, a ringing call without a number stays private.
                        phoneNumber = null;
                        break;
                }
                // Stored only after handling, so every branch above compares against the previous
                // state, not the new one.
                lastCallState = callState;
            }
        }
    }

}

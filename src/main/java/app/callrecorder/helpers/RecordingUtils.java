/*
 * Static helpers with no shared state. The recordings folder comes from a stored preference with a
 * fallback. Numbers are formatted with the platform PhoneNumberUtils, using a country code from
 * getCountryCode.
 */
package app.callrecorder.helpers;

import android.content.Context;
import android.os.Environment;
import android.telephony.PhoneNumberUtils;
import android.telephony.TelephonyManager;

import com.peltanor.callrecorder.forandroid.R;

import java.util.Locale;

import app.media.PreferenceStore;

/**
 * The recordings folder and the one number format that the block and contact lists store and the
 * call receiver compares.
 */
public final class RecordingUtils {

    /** The folder that key_recordingpath names, or the default recordings folder. */
    public static String getRecordingDirectory(Context context) {
        String path = PreferenceStore.getInstance(context).getString(context.getString(R.string.key_recordingpath));
        // An empty stored path selects the default folder under external storage, which ends in a
        // slash.
        if (path.isEmpty()) {
            path = Environment.getExternalStorageDirectory().getAbsolutePath() + "/Download/CallRecorder/.Recordings/";
        }
        return path;
    }

    /** The number in E.164 for the given country, or its digits when it cannot be formatted. */
    public static String formatNumber(String number, String countryCode) {
        // formatNumberToE164 returns null when the number cannot be parsed for that country.
        String formatted = PhoneNumberUtils.formatNumberToE164(number, countryCode);
        // normalizeNumber keeps digits and a leading plus, so "12-34 56" becomes "123456".
        return formatted != null ? formatted : PhoneNumberUtils.normalizeNumber(number);
    }

    /** The SIM's country, else the network's, else the device locale's (ISO, upper case). */
    public static String getCountryCode(Context context) {
        TelephonyManager manager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        // A missing TelephonyManager leads straight to the locale fallback.
        String iso = manager == null ? "" : manager.getSimCountryIso();
        if ((iso == null || iso.isEmpty()) && manager != null) {
            iso = manager.getNetworkCountryIso();
        }
        if (iso == null || iso.isEmpty()) {
            iso = Locale.getDefault().getCountry();
        }
        // TelephonyManager gives lowercase ISO codes, so "us" becomes "US". An empty locale
        // country returns an empty string.
        return iso.toUpperCase(Locale.ROOT);
    }
}

/*
 * Reacts to a choice in the auto-delete radio group by updating a summary text and saving a
 * retention period in days under the "auto_delete_recording" key. SavedRecordingsObserver reads
 * that same key when recordings load and deletes files older than the period. Its age checks only
 * recognise 15, 30, 90 and 180, so any new option here needs a matching case there.
 */
package app.ui;

import android.widget.RadioGroup;

import com.peltanor.callrecorder.forandroid.R;
import com.peltanor.callrecorder.forandroid.fragment.SettingFragment;

import app.media.PreferenceStore;

public final class AutoDeleteCheckedListener implements RadioGroup.OnCheckedChangeListener {


    /**
     * Holder of the autoDeleteText view, also used as the context for PreferenceStore and for
     * string lookups.
     */
    public final SettingFragment settingFragment;

    public AutoDeleteCheckedListener(SettingFragment settingFragment) {

        this.settingFragment = settingFragment;
    }

    /**
     * Each case pairs a label string with a day count; for example, choosing three months shows
     * that label and stores 90. Any id outside the five known buttons falls back to the never
     * label and stores 0. A cleared group, which reports -1, therefore also turns auto delete off.
     */
    @Override
    public final void onCheckedChanged(RadioGroup radioGroup, int checkedId) {
        // Stores the retention period in days; 0 disables auto delete
        switch (checkedId) {
            case R.id.auto_delete_recording_fifteen_days:
                settingFragment.autoDeleteText.setText(settingFragment.getString(R.string.auto_delete_recording_fifteen_days));
                PreferenceStore.getInstance(settingFragment).putInt("auto_delete_recording", 15);
                break;
            case R.id.auto_delete_recording_never:
                settingFragment.autoDeleteText.setText(settingFragment.getString(R.string.auto_delete_recording_never));
                PreferenceStore.getInstance(settingFragment).putInt("auto_delete_recording", 0);
                break;
            case R.id.auto_delete_recording_one_months:
                settingFragment.autoDeleteText.setText(settingFragment.getString(R.string.auto_delete_recording_one_months));
                PreferenceStore.getInstance(settingFragment).putInt("auto_delete_recording", 30);
                break;
            case R.id.auto_delete_recording_six_months:
                settingFragment.autoDeleteText.setText(settingFragment.getString(R.string.auto_delete_recording_six_months));
                PreferenceStore.getInstance(settingFragment).putInt("auto_delete_recording", 180);
                break;
            case R.id.auto_delete_recording_three_months:
                settingFragment.autoDeleteText.setText(settingFragment.getString(R.string.auto_delete_recording_three_months));
                PreferenceStore.getInstance(settingFragment).putInt("auto_delete_recording", 90);
                break;
            default:
                settingFragment.autoDeleteText.setText(settingFragment.getString(R.string.auto_delete_recording_never));
                PreferenceStore.getInstance(settingFragment).putInt("auto_delete_recording", 0);
                break;
        }
    }
}

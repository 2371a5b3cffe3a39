package app.media;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

import timber.log.Timber;

public class ConfigFetchCompleteListener implements OnCompleteListener<Boolean> {
    public final RemoteConfigSetup owner;

    public ConfigFetchCompleteListener(RemoteConfigSetup owner) {
        this.owner = owner;
    }

    /**
     * Logs three remote values when task.isSuccessful() is true; otherwise logs a fetch failure. The early
     * return keeps the two cases from both logging.
     */
    @Override
    public void onComplete(Task<Boolean> task) {
        if (task.isSuccessful()) {
            Timber.d(owner.remoteConfig.getValue("splash_ads").asBoolean() + " clicks");
            Timber.d(owner.remoteConfig.getValue("mm_top_native_ad").asBoolean() + " delay");
            Timber.d(owner.remoteConfig.getValue("ads_accidental_click_time").asLong() + " delay");
            return;
        }
        Timber.d("Fetch failed");
    }
}

package app.ui.listeners;

import com.peltanor.callrecorder.forandroid.R;
import com.peltanor.callrecorder.forandroid.activity.LauncherActivity;

import java.util.Map;

import app.media.PreferenceStore;

/**
 * Both purchase callbacks store ad_key as true. The product-details callback does nothing.
 */
public class LauncherAdListener implements f.b.a.r
{
    public final LauncherActivity activity;

    public LauncherAdListener(LauncherActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void d(f.b.a.n_2 purchase)
    {
        PreferenceStore.getInstance(activity).putBoolean2(activity.getString(R.string.ad_key), true);

    }

    @Override
    public void e(f.b.a.n_2 purchase)
    {
        PreferenceStore.getInstance(activity).putBoolean2(activity.getString(R.string.ad_key), true);

    }

    @Override
    public void a(Map<String, String> productDetails)
    {

    }
}

/*
 * On a click, clears the splash screen's static interAd field and then opens the language
 * selection screen, using the settings fragment as the context.
 */
package app.ui;

import android.content.Intent;
import android.view.View;

import com.peltanor.callrecorder.forandroid.activity.SelectLanguage;
import com.peltanor.callrecorder.forandroid.activity.SplashActivity;
import com.peltanor.callrecorder.forandroid.fragment.SettingFragment;

public class LanguageClickListener implements View.OnClickListener {

    public final SettingFragment fragment;

    public LanguageClickListener(SettingFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        SplashActivity.interAd = null;
        fragment.startActivity(new Intent(fragment, SelectLanguage.class));
    }
}

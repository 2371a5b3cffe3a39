/*
 * Base activity that wraps its base context through the app's locale manager, sets its title from
 * the manifest label when created, and finishes when the home button is selected. Configuration
 * overrides are rebuilt from the current resources configuration, with only the override's uiMode
 * carried over.
 */
package app.ui.base;

import timber.log.Timber;
import android.content.Context;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.MenuItem;

import com.peltanor.callrecorder.forandroid.App;

import androidx.appcompat.app.AppCompatActivity;

public class BaseActivity extends AppCompatActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Timber.d("onCreate");
        AppUtilsKt.setActivityTitleFromManifest(this);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void applyOverrideConfiguration(Configuration overrideConfiguration) {
        if (overrideConfiguration != null) {
            int uiMode = overrideConfiguration.uiMode;
            // setTo copies every field of the current configuration over the override, so uiMode
            // is saved first and restored afterwards. That way only the night-mode part of the
            // override is kept.
            overrideConfiguration.setTo(getResources().getConfiguration());
            overrideConfiguration.uiMode = uiMode;
        }
        super.applyOverrideConfiguration(overrideConfiguration);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void attachBaseContext(Context newBase) {
        // attachBaseContext runs before onCreate, so the chosen locale is already in place when
        // the activity first reads resources or its title.
        super.attachBaseContext(App.localeManager.wrapBaseContext(newBase));
        Timber.d("attachBaseContext");
    }
}

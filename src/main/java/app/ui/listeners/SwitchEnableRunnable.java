/*
 * When run, turns on the activity's cached sw switch. If the state actually changes, setChecked
 * fires any listener set on the switch.
 */
package app.ui.listeners;

import android.widget.Switch;

import com.peltanor.callrecorder.forandroid.R;
import com.peltanor.callrecorder.forandroid.activity.AndroidQInfo;

public final class SwitchEnableRunnable implements Runnable {
        public final AndroidQInfo activity;

        @Override
        public final void run() {
            Switch sw = (Switch) this.activity.findCachedView(R.id.sw);
            sw.setChecked(true);
        }

        public SwitchEnableRunnable(AndroidQInfo qInfo) {
            this.activity = qInfo;
        }
    }

package com.rm.rmswitch;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.SwitchCompat;

import java.util.ArrayList;
import java.util.List;

/**
 * Small replacement for the RMSwitch library, which is not served: a switch that toggles when
 * tapped and then tells its observers. setChecked changes the state without telling them.
 */
public class RMSwitch extends SwitchCompat {
    public interface RMSwitchObserver {
        void onCheckStateChange(RMSwitch switchView, boolean isChecked);
    }

    private final List<RMSwitchObserver> observers = new ArrayList<>();

    public RMSwitch(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void addSwitchObserver(RMSwitchObserver observer) {
        observers.add(observer);
    }

    @Override
    public void toggle() {
        super.toggle();
        for (RMSwitchObserver observer : new ArrayList<>(observers)) {
            observer.onCheckStateChange(this, isChecked());
        }
    }
}

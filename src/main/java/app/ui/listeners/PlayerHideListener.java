/*
 * Kotlin one-argument callback that ignores its argument, stops PlayerActivity's controls and
 * hides them as INVISIBLE, so they keep their layout space; it returns null.
 */
package app.ui.listeners;

import android.view.View;

import com.peltanor.callrecorder.forandroid.activity.PlayerActivity;

import kotlin.jvm.functions.Function1;

public final class PlayerHideListener implements Function1<Object, Object> {
    public final PlayerActivity activity;

    public PlayerHideListener(PlayerActivity playerActivity) {
        this.activity = playerActivity;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        activity.controls.stop();
        activity.controls.setVisibility(View.INVISIBLE);
        return null;
    }
}

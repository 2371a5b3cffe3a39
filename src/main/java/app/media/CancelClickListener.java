/*
 * Adapts a Kotlin one-argument function to a dialog click listener, invoking it with Boolean.TRUE
 * whichever button was clicked.
 */
package app.media;

import android.content.DialogInterface;

import kotlin.jvm.functions.Function1;

public final class CancelClickListener implements DialogInterface.OnClickListener {
    public final Function1 cancelClick;

    public CancelClickListener(Function1 cancelClick) {
        this.cancelClick = cancelClick;
    }

    public final void onClick(DialogInterface dialogInterface, int which) {
        cancelClick.invoke(Boolean.TRUE);
    }
}

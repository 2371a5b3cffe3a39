/*
 * Dialog click listener that ignores every click; INSTANCE lets all callers share one object.
 */
package app.media;

import android.content.DialogInterface;

public final class NoOpClickListener implements DialogInterface.OnClickListener {

    public static final NoOpClickListener INSTANCE = new NoOpClickListener();

    public final void onClick(DialogInterface dialogInterface, int n) {
    }
}

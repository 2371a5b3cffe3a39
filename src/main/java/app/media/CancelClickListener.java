package app.media;

import android.content.DialogInterface;

import j.r.b.l_2;

/**
 * Calls the callback with true whichever button index was pressed.
 */
public final class CancelClickListener implements DialogInterface.OnClickListener {
    public final l_2 cancelClick;

    public CancelClickListener(l_2 cancelClick) {
        this.cancelClick = cancelClick;
    }

    public final void onClick(DialogInterface dialogInterface, int n2) {
        l_2 l2 = cancelClick;
        l2.invoke(Boolean.TRUE);
    }
}

/*
 * Closes the activity's current progress dialog, if there is one, when run. The decryption
 * listener posts it 500 ms after decryption completes.
 */
package com.welsavel.privatevideo.downloaderx.activities;

import android.app.Dialog;

public final class DecryptDismissRunnable implements Runnable {
    public final VideoHistoryActivity activity;

    public DecryptDismissRunnable(VideoHistoryActivity videoHistoryActivity) {
        this.activity = videoHistoryActivity;
    }

	@Override
	public final void run() {
		Dialog dialog = this.activity.progressDialog;
		if (dialog != null) {
			dialog.dismiss();
		}
	}
}

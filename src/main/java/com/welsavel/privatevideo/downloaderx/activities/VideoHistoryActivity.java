/*
 * Shows stored recordings in a searchable list and runs encrypt, decrypt, delete and play actions
 * that arrive as PendingRecording events on the EventBus while the activity is started. Each batch
 * action runs an asynchronous task whose listener updates a shared progress dialog's bar and count
 * text, then posts a dismiss runnable 500 ms after completion. Delete and decrypt remove the
 * LiveData list observers while their task runs and re-attach one on completion. The dialog, the
 * running tasks and the LiveData are fields shared by these steps and by onDestroy, which cancels
 * the tasks. A list opened as "type_decrypt" finishes its task on pause unless it has just
 * launched the player.
 */
package com.welsavel.privatevideo.downloaderx.activities;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.database.sqlite.SQLiteException;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.SystemClock;
import android.text.TextUtils;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;

import com.peltanor.callrecorder.forandroid.R;
import com.welsavel.privatevideo.downloaderx.models.Recording;
import com.welsavel.privatevideo.downloaderx.models.RecordingRoomDatabase;
import com.miguelcatalan.materialsearchview.MaterialSearchView;

import app.text.StringHelper;
import app.history.adapter.VideoHistoryAdapter;
import app.crypto.DecryptTask;
import app.crypto.DeleteTask;
import app.crypto.SaveTask;
import app.db.PendingRecording;
import app.db.RecordingViewModel;
import app.history.listeners.BackPressClick;
import app.history.listeners.CancelTaskListener;
import app.history.listeners.DecryptProgressListener;
import app.history.listeners.DeleteRecordingRunnable;
import app.history.listeners.NoOpDismissListener;
import app.recorder.call.core.listeners.EncryptedRecordingRunnable;
import app.history.listeners.MoreMenuClickListener;
import app.history.listeners.RecordingFilterWatcher;
import app.history.listeners.RemoveFromListRunnable;
import app.history.listeners.SearchOpenListener;
import app.history.listeners.SearchQueryListener;
import app.history.listeners.VideoListObserver;
import app.recording.util.PreferenceStore;

import timber.log.Timber;

import java.io.File;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Objects;

import me.zhanghai.android.materialprogressbar.MaterialProgressBar;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import io.github.inflationx.viewpump.ViewPumpContextWrapper;

public class VideoHistoryActivity extends AppCompatActivity {

	/**
	 * Elapsed-realtime milliseconds of the last accepted event in onMessageEvent; rejected events
	 * leave it unchanged.
	 */
	public long lastClickTime;
	public RecordingViewModel viewModel;

	public VideoHistoryAdapter adapter;
	public String recordingPath = "";
	/**
	 * Set in onCreate from getDePath and used as the target directory for "encrypt_video".
	 */
	public String encryptedPath = "";
	/**
	 * Stays null when the getDePath directory is missing, which makes stopObservingRecordings and
	 * observeRecordings do nothing.
	 */
	public LiveData<List<Recording>> recordingsLiveData;
	/**
	 * Read from the "type_list" intent extra; "type_decrypt" turns on the secure window, the
	 * initial observer and finishing on pause.
	 */
	public String listType;
	/**
	 * Set just before the player may be opened from "decrypt_video_play", so onPause does not
	 * finish the task; onActivityResult clears it.
	 */
	public boolean returningFromPlayer;
	/**
	 * The task fields are kept so that onDestroy can cancel them and drop their listeners.
	 */
	public DecryptTask decryptTask;
	public SaveTask encryptTask;
	public DeleteTask deleteTask;
	/**
	 * Replaced on each showProgressDialog call; the dismiss runnables read it only when they run,
	 * so they close whichever dialog is current at that moment.
	 */
	public Dialog progressDialog;
	/**
	 * Source of the recordings returned to the caller by onBackPressed.
	 */
	public ArrayList<Recording> recordings = new ArrayList<>();
	/**
	 * Caches views that findViewCached has resolved, keyed by view id.
	 */
	public Map<Integer, View> viewCache = new LinkedHashMap<>();

	// Keeps the recordings whose contact name contains the query, ignoring case.
	public static final ArrayList filterRecordings(VideoHistoryActivity activity, ArrayList list, String query) {
		// A null or empty query returns the input list object itself; otherwise a new list is
		// returned.
		if (!TextUtils.isEmpty(query)) {
			// Both sides are lowercased with the same default locale, so the query "ANN" matches
			// the contact "Joanna".
			String lowerQuery = query.toLowerCase(Locale.getDefault());
			ArrayList filtered = new ArrayList<>();
			for (Recording recording : (ArrayList<Recording>) list) {
				String contactName = recording.getContactName();
				Boolean matches;
				if (contactName == null) {
					matches = null;
				} else {
					matches = contactName.toLowerCase(Locale.getDefault()).contains(lowerQuery);
				}
				Objects.requireNonNull(matches);
				if (matches) {
					filtered.add(recording);
				}
			}
			list = filtered;
		}
		return list;
	}

	@Override
	public void attachBaseContext(Context newBase) {
		// Wraps the base context with ViewPump so its inflation interceptors apply to this
		// activity's views.
		super.attachBaseContext(ViewPumpContextWrapper.Companion.wrap(newBase));
	}

	/**
	 * Opens no dialog itself; callers show one first so the listener has a bar and count to update
	 * and a dialog to dismiss. The directory that must exist or be created comes from the
	 * "recordingpath" preference, while the task receives fPath.
	 */
	public final void decryptToDirectory(String fPath, ArrayList<Recording> recordingList) {
		File f = new File(PreferenceStore.getInstance(this).prefs.getString("recordingpath", "") + "/");
		// Observers are removed for the whole task and re-attached in onComplete.
		stopObservingRecordings();
		DecryptTask.DecryptListener listener = new DecryptTask.DecryptListener() {
			@Override
			public void onProgress(int index, int total) {
				// The index is zero-based: index 2 of total 5 sets max 5, progress 3 and the text
				// "3/5".
				int done = index + 1;
				Timber.d("Path: " + index + "/" + total);
				MaterialProgressBar bar = VideoHistoryActivity.this.progressDialog == null ? null
						: (MaterialProgressBar) VideoHistoryActivity.this.progressDialog.findViewById(R.id.dl_progress);
				if (bar != null) {
					bar.setMax(total);
				}
				MaterialProgressBar progressBar = VideoHistoryActivity.this.progressDialog == null ? null
						: (MaterialProgressBar) VideoHistoryActivity.this.progressDialog.findViewById(R.id.dl_progress);
				if (progressBar != null) {
					progressBar.setProgress(done);
				}
				TextView textView = VideoHistoryActivity.this.progressDialog == null ? null
						: (TextView) VideoHistoryActivity.this.progressDialog.findViewById(R.id.dl_total_count_txt);
				if (textView != null) {
					textView.setText(done + "/" + total);
				}
			}

			@Override
			public void onComplete() {
				// new Handler() binds to the calling thread's Looper, so onComplete must be called
				// on a thread that has one, such as the main thread.
				Handler handler = new Handler();
				VideoHistoryActivity activity = VideoHistoryActivity.this;
				// The 500 ms delay keeps the final count on screen that long before the dialog
				// closes.
				handler.postDelayed(new DecryptDismissRunnable(activity), 500);
				// Because every observer was removed when the task started, this attaches a single
				// new observer.
				activity.observeRecordings();
			}

			@Override
			public void onRecordingDecrypted(Recording videoHistoryItems) {
				VideoHistoryActivity activity = VideoHistoryActivity.this;
				int sdk = Build.VERSION.SDK_INT;
				// The runtime check applies only to API 23 through 32; on other levels the
				// condition passes without it. If the check fails, the decrypted recording is not
				// handed to DeleteRecordingRunnable.
				if (((sdk < 23 || sdk >= 33) || ContextCompat.checkSelfPermission(activity, "android.permission.WRITE_EXTERNAL_STORAGE") == PackageManager.PERMISSION_GRANTED)) {
					activity.runOnUiThread(new DeleteRecordingRunnable(VideoHistoryActivity.this, videoHistoryItems));
				}
			}
		};
		// If the directory is missing and mkdirs fails, no task starts, a toast is shown, and
		// decryptTask keeps its previous value.
		if (f.exists()) {
			decryptTask = new DecryptTask(VideoHistoryActivity.this, fPath, listener);
			decryptTask.execute(recordingList);
		} else if (f.mkdirs()) {
			decryptTask = new DecryptTask(VideoHistoryActivity.this, fPath, listener);
			decryptTask.execute(recordingList);
		} else {
			Toast.makeText(this, getString(R.string.something_wrong), Toast.LENGTH_LONG).show();
		}
	}

	/**
	 * Shows its own progress dialog, titled for deletion, before the task starts.
	 */
	public final void deleteRecordings(ArrayList<Recording> arrayList) {
		showProgressDialog();
		AppCompatTextView particularTaskTitle = progressDialog == null ? null
				: (AppCompatTextView) progressDialog.findViewById(R.id.dl_title_txt);
		if (particularTaskTitle != null) {
			particularTaskTitle.setText(getString(R.string.delete));
		}
		AppCompatTextView particularTaskDetail = progressDialog == null ? null
				: (AppCompatTextView) progressDialog.findViewById(R.id.dl_detail_txt);
		if (particularTaskDetail != null) {
			particularTaskDetail.setText(getString(R.string.delete_process));
		}
		stopObservingRecordings();
		deleteTask = new DeleteTask(this, new DeleteTask.DeleteListener() {
			@Override
			public void onProgress(int index, int total) {
				// Maps progress the same way as the decrypt listener: a zero-based index is shown
				// as index + 1 of total.
				int done = index + 1;
				Timber.d("Path: " + index + "/" + total);
				MaterialProgressBar bar = VideoHistoryActivity.this.progressDialog == null ? null
						: (MaterialProgressBar) VideoHistoryActivity.this.progressDialog.findViewById(R.id.dl_progress);
				if (bar != null) {
					bar.setMax(total);
				}
				MaterialProgressBar progressBar = VideoHistoryActivity.this.progressDialog == null ? null
						: (MaterialProgressBar) VideoHistoryActivity.this.progressDialog.findViewById(R.id.dl_progress);
				if (progressBar != null) {
					progressBar.setProgress(done);
				}
				TextView textView = VideoHistoryActivity.this.progressDialog == null ? null
						: (TextView) VideoHistoryActivity.this.progressDialog.findViewById(R.id.dl_total_count_txt);
				if (textView != null) {
					textView.setText(done + "/" + total);
				}
			}

			@Override
			public void onComplete() {
				Handler handler = new Handler();
				VideoHistoryActivity activity = VideoHistoryActivity.this;
				handler.postDelayed(new DeleteDismissRunnable(activity), 500);
				// Restores the list observer that was removed before the task started.
				activity.observeRecordings();
			}

			@Override
			public void onRecordingDeleted(Recording videoHistoryItems) {
				VideoHistoryActivity activity = VideoHistoryActivity.this;
				// runOnUiThread runs the runnable at once on the UI thread, or posts it there from
				// any other thread, so list changes happen on the UI thread.
				activity.runOnUiThread(new RemoveFromListRunnable(activity, videoHistoryItems));
			}
		});
		int sdk = Build.VERSION.SDK_INT;
		// The task runs only when the same storage permission check passes.
		if (((sdk < 23 || sdk >= 33) || ContextCompat.checkSelfPermission(this, "android.permission.WRITE_EXTERNAL_STORAGE") == PackageManager.PERMISSION_GRANTED)) {
			DeleteTask asyncTask = deleteTask;
			if (asyncTask != null) {
				asyncTask.execute(arrayList);
			}
		}
	}

	/**
	 * Opens no dialog itself and leaves the list observer attached; onComplete only schedules the
	 * dismiss.
	 */
	public final void encryptRecordings(String str, ArrayList<Recording> arrayList) {
		File targetDir = new File(str);
		SaveTask.SaveListener listener = new SaveTask.SaveListener() {
			@Override
			public void onProgress(int index, int total) {
				int done = index + 1;
				Timber.d("Path: " + index + "/" + total);
				MaterialProgressBar bar = VideoHistoryActivity.this.progressDialog == null ? null
						: (MaterialProgressBar) VideoHistoryActivity.this.progressDialog.findViewById(R.id.dl_progress);
				if (bar != null) {
					bar.setMax(total);
				}
				MaterialProgressBar progressBar = VideoHistoryActivity.this.progressDialog == null ? null
						: (MaterialProgressBar) VideoHistoryActivity.this.progressDialog.findViewById(R.id.dl_progress);
				if (progressBar != null) {
					progressBar.setProgress(done);
				}
				TextView textView = VideoHistoryActivity.this.progressDialog == null ? null
						: (TextView) VideoHistoryActivity.this.progressDialog.findViewById(R.id.dl_total_count_txt);
				if (textView != null) {
					textView.setText(done + "/" + total);
				}
			}

			@Override
			public void onComplete() {
				Handler handler = new Handler();
				VideoHistoryActivity activity = VideoHistoryActivity.this;
				handler.postDelayed(new EncryptDismissRunnable(activity), 500);
			}

			@Override
			public void onRecordingSaved(Recording videoHistoryItems) {
				VideoHistoryActivity activity = VideoHistoryActivity.this;
				// Each saved recording is handed to EncryptedRecordingRunnable on the UI thread.
				activity.runOnUiThread(new EncryptedRecordingRunnable(activity, videoHistoryItems));
			}
		};
		// If the directory is missing and mkdirs fails, the user gets a toast and no task starts.
		if (targetDir.exists()) {
			encryptTask = new SaveTask(this, str, listener);
			encryptTask.execute(arrayList);
		} else if (targetDir.mkdirs()) {
			encryptTask = new SaveTask(this, str, listener);
			encryptTask.execute(arrayList);
		} else {
			Toast.makeText(this, getString(R.string.something_wrong), Toast.LENGTH_LONG).show();
		}
	}

	/**
	 * Builds a fresh dialog on each call and stores it in progressDialog, the field that the
	 * listeners and dismiss runnables read.
	 */
	public final void showProgressDialog() {
		progressDialog = new Dialog(this, R.style.CustomDialog);
		Window window = progressDialog.getWindow();
		if (window != null) {
			StringHelper.setWindowBackgroundColor(0, window);
		}
		progressDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		// Back and outside touches cannot close it; only the cancel text or a dismiss runnable
		// does.
		progressDialog.setCancelable(false);
		progressDialog.setContentView(R.layout.progress_dialog);
		progressDialog.setOnDismissListener(NoOpDismissListener.instance);
		TextView textView = progressDialog.findViewById(R.id.dl_cancel_txt);
		if (textView != null) {
			// The dl_cancel_txt view is the only cancel control the dialog gets.
			textView.setOnClickListener(new CancelTaskListener(this));
		}
		progressDialog.show();
	}

	public final void stopObservingRecordings() {
		// Removes every observer owned by this activity, not just VideoListObserver instances.
		if (recordingsLiveData != null) {
			recordingsLiveData.removeObservers(this);
		}
	}

	/**
	 * Attaches a new VideoListObserver only when the LiveData exists and the storage check passes.
	 * A SQLiteException is swallowed, which leaves the list without an observer.
	 */
	public final void observeRecordings() {
		if (recordingsLiveData != null) {
			int sdk = Build.VERSION.SDK_INT;
			if (((sdk < 23 || sdk >= 33) || ContextCompat.checkSelfPermission(this, "android.permission.WRITE_EXTERNAL_STORAGE") == PackageManager.PERMISSION_GRANTED)) {
				try {
					LiveData<List<Recording>> liveData = recordingsLiveData;
					if (liveData != null) {
						liveData.observe(this, new VideoListObserver(this));
					}
				} catch (SQLiteException ignored) {
				}
			}
		}
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent intent) {
		super.onActivityResult(requestCode, resultCode, intent);
		// 1122 is the request code used when "decrypt_video_play" launches the player. Clearing
		// the flag lets a later pause of a "type_decrypt" list finish the task again.
		if (1122 == requestCode) {
			returningFromPlayer = false;
		}
	}

	@Override
	public void onBackPressed() {
		// While the search view is open, back only closes it and goes no further.
		if (((MaterialSearchView) findViewCached(R.id.search_view)).isSearchOpen()) {
			((MaterialSearchView) findViewCached(R.id.search_view)).closeSearch();
			return;
		}
		// At most 10 recordings are returned: the size check runs before each add, so 15
		// recordings yield 10.
		ArrayList arrayList = new ArrayList();
		ArrayList<Recording> videoHistoryItemslist = recordings;
		if (videoHistoryItemslist != null) {
			for (Recording recording : videoHistoryItemslist) {
				if (arrayList.size() > 9) {
					break;
				}
				arrayList.add(recording);
			}
		}
		Bundle bundle = new Bundle();
		bundle.putParcelableArrayList("ListBundle", arrayList);
		Intent intent = new Intent();
		intent.putExtra("List", bundle);
		// The caller receives result code 1000 and reads the list from the "List" bundle under
		// "ListBundle".
		setResult(1000, intent);
		finish();
		super.onBackPressed();
	}

	@Override
	public void onCreate(Bundle bundle) {
		super.onCreate(bundle);
		setContentView(R.layout.activity_video_history);
		Timber.d("Path: " + this.recordingPath);
		this.encryptedPath = RecordingRoomDatabase.Companion.getDePath(this);
		this.viewModel = new ViewModelProvider(this).get(RecordingViewModel.class);
		String dePath = RecordingRoomDatabase.Companion.getDePath(this);
		if (new File(dePath).exists()) {
			// Recordings are loaded only when the database path exists on disk.
			this.recordingsLiveData = this.viewModel == null ? null : this.viewModel.loadRecordings(true);
		}
		getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
		this.listType = getIntent().getStringExtra("type_list");
		int sdk = Build.VERSION.SDK_INT;
		boolean hasPermission = false;
		if (((sdk < 23 || sdk >= 33) || ContextCompat.checkSelfPermission(this, "android.permission.WRITE_EXTERNAL_STORAGE") == PackageManager.PERMISSION_GRANTED)) {
			hasPermission = true;
		}
		// The condition reduces to a "type_decrypt" list with the permission; FLAG_SECURE blocks
		// screenshots of it. This is the only place onCreate starts observing.
		if (hasPermission && !Objects.equals(this.listType, "type_encrypt") && Objects.equals(this.listType, "type_decrypt")) {
			getWindow().addFlags(WindowManager.LayoutParams.FLAG_SECURE);
			((TextView) findViewCached(R.id.title_toolbar))
					.setText(getString(R.string.private_calls));
			observeRecordings();
		}
		findViewCached(R.id.main_progress).setVisibility(View.VISIBLE);
		// The launching intent must carry "type_list"; without it this throws before the adapter
		// is built.
		Objects.requireNonNull(this.listType);
		this.adapter = new VideoHistoryAdapter(this.listType, null, 2);
		((RecyclerView) findViewCached(R.id.videos_rv)).setAdapter(this.adapter);
		((MaterialSearchView) findViewCached(R.id.search_view)).setVoiceSearch(false);
		((MaterialSearchView) findViewCached(R.id.search_view)).setHint(getString(R.string.search_label));
		((MaterialSearchView) findViewCached(R.id.search_view))
				.setHintTextColor(ContextCompat.getColor(this, R.color.light_gray));
		((MaterialSearchView) findViewCached(R.id.search_view)).setCursorDrawable(R.drawable.custom_cursor);
		((MaterialSearchView) findViewCached(R.id.search_view)).setBackgroundColor(Color.WHITE);
		((MaterialSearchView) findViewCached(R.id.search_view)).setEllipsize(true);
		((MaterialSearchView) findViewCached(R.id.search_view))
				.setOnQueryTextListener(new SearchQueryListener(this));
		((EditText) findViewCached(R.id.search_edit_text)).setHorizontallyScrolling(false);
		((EditText) findViewCached(R.id.search_edit_text)).setMaxLines(1);
		((EditText) findViewCached(R.id.search_edit_text))
				.addTextChangedListener(new RecordingFilterWatcher(this));
		((ImageView) findViewCached(R.id.menu_img)).setOnClickListener(new MoreMenuClickListener(this));
		((ImageView) findViewCached(R.id.search_img)).setOnClickListener(new SearchOpenListener
				(this));
		((ImageView) findViewCached(R.id.back_img)).setOnClickListener(new BackPressClick(this));
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		if (encryptTask != null) {
			encryptTask.cancel(true);
		}
		if (encryptTask != null) {
			encryptTask.listener = null;
		}
		if (decryptTask != null) {
			decryptTask.cancel(true);
		}
		if (decryptTask != null) {
			decryptTask.listener = null;
		}
		if (deleteTask != null) {
			deleteTask.cancel(true);
		}
		if (deleteTask != null) {
			deleteTask.listener = null;
		}
		stopObservingRecordings();
	}

	/**
	 * Runs on the main thread for each posted PendingRecording while the activity is registered
	 * between onStart and onStop. event.path names the action and event.recording is its single
	 * target.
	 */
	@Subscribe(threadMode = ThreadMode.MAIN)
	public final void onMessageEvent(PendingRecording event) throws ClassNotFoundException {
		// Any event first closes the search view when it is open, even if the event is then
		// dropped.
		if (((MaterialSearchView) findViewCached(R.id.search_view)).isSearchOpen()) {
			((MaterialSearchView) findViewCached(R.id.search_view)).closeSearch();
		}
		// Events arriving within a second of the last accepted one are ignored
		boolean accepted;
		// With the last accept at 5000 ms, an event at 5600 is dropped (600 < 1000), while one at
		// 6000 is accepted and sets lastClickTime to 6000.
		if (SystemClock.elapsedRealtime() - lastClickTime < 1000) {
			accepted = false;
		} else {
			lastClickTime = SystemClock.elapsedRealtime();
			accepted = true;
		}
		if (!accepted) {
			return;
		}

		String actionName = event.path;

		if (actionName != null) {
			// An action name that matches no case does nothing beyond closing the search and
			// updating the debounce time.
			switch (actionName) {
				case "encrypt_video":
					Timber.tag(getLocalClassName()).i("Encrypt");
					// The dialog keeps its layout's default title for encryption.
					showProgressDialog();
					ArrayList encryptList = new ArrayList();
					encryptList.add(event.recording);
					encryptRecordings(encryptedPath, encryptList);
					break;
				case "video_play":
					// The player class is loaded by name, so a missing class throws
					// ClassNotFoundException, which this method declares.
					Class clazz = Class.forName("com.peltanor.callrecorder.forandroid.activity.PlayerActivity");
					startActivity(
							new Intent(
									this,
										clazz)
									.putExtra(
										"file_path",
										event.recording)
									.putExtra(
										"activity",
										"videoHistoryItems"));
					break;
				case "delete_video":
					Timber.tag(getLocalClassName()).i("Delete");
					ArrayList deleteList = new ArrayList();
					deleteList.add(event.recording);
					deleteRecordings(deleteList);
					break;
				// This case behaves the same as "delete_video".
				case "de_delete_video":
					Timber.tag(getLocalClassName()).i("Delete");
					ArrayList decryptedDeleteList = new ArrayList();
					decryptedDeleteList.add(event.recording);
					deleteRecordings(decryptedDeleteList);
					break;
				case "decrypt_video":
					Timber.tag(getLocalClassName()).i("Encrypt");
					showProgressDialog();
					AppCompatTextView dlTitleTxt = progressDialog == null ? null
							: (AppCompatTextView) progressDialog.findViewById(R.id.dl_title_txt);
					if (dlTitleTxt != null) {
						dlTitleTxt.setText(getString(R.string.restore));
					}
					AppCompatTextView dlDetailTxt = progressDialog == null ? null
							: (AppCompatTextView) progressDialog.findViewById(R.id.dl_detail_txt);
					if (dlDetailTxt != null) {
						dlDetailTxt.setText(getString(R.string.restore_process_single));
					}
					ArrayList decryptList = new ArrayList();
					decryptList.add(event.recording);
					// The dialog shown above is the one decryptToDirectory's listener updates and
					// later dismisses.
					decryptToDirectory(recordingPath, decryptList);

					break;
				case "decrypt_video_play":
					// Set first so that the pause caused by opening the player does not finish a
					// "type_decrypt" task.
					returningFromPlayer = true;
					ArrayList arrayList = new ArrayList();
					arrayList.add(event.recording);

					File decPath = getExternalFilesDir(Environment.DIRECTORY_PICTURES);
					// A decrypted copy is looked for under the app's external Pictures directory
					// as the file's name plus ".mp3"; for "/x/call1.enc" that is "call1.enc.mp3".
					File file = new File((decPath == null ? null : decPath.getAbsolutePath()) + '/' + new File(event.recording.getFilePath()).getName() + ".mp3");
					// An existing copy is played at once, with no decryption and no dialog.
					if (file.exists()) {
						Class playerClass = Class.forName("com.peltanor.callrecorder.forandroid.activity.PlayerActivity");

						startActivityForResult(
								new Intent(this, playerClass)
										.putExtra("file_path", event.recording)
										.putExtra("activity", "videoHistoryItems")
										.setAction("type_decrypt"), 1122);
						return;
					}
					showProgressDialog();
					AppCompatTextView playTitleTxt = progressDialog == null ? null
							: (AppCompatTextView) progressDialog.findViewById(R.id.dl_title_txt);
					if (playTitleTxt != null) {
						playTitleTxt.setText(getString(R.string.decrypt));
					}
					AppCompatTextView playDetailTxt = progressDialog == null ? null
							: (AppCompatTextView) progressDialog.findViewById(R.id.dl_detail_txt);
					if (playDetailTxt != null) {
						playDetailTxt.setText(getString(R.string.call_decrypt));
					}
					if (decPath == null) {
						return;
					}
					String postFixByPath = recordingPath + "/";

					File f = new File(postFixByPath);
					stopObservingRecordings();
					// DecryptProgressListener receives the task's callbacks, including completion,
					// for this play path.
					DecryptTask.DecryptListener decryptListener = new DecryptProgressListener(this, postFixByPath);
					if (f.exists()) {
						decryptTask = new DecryptTask(this, postFixByPath, decryptListener);
						decryptTask.execute(arrayList);
					} else if (f.mkdirs()) {
						decryptTask = new DecryptTask(this, postFixByPath, decryptListener);
						decryptTask.execute(arrayList);
					} else {
						Toast.makeText(
								this,
								getString(R.string.something_wrong),
								Toast.LENGTH_LONG)
								.show();
					}
					break;
			}
		}

	}

	@Override
	public void onPause() {
		super.onPause();
		// A "type_decrypt" list closes its whole task when it loses the foreground, unless the
		// player was just opened from it.
		if (Objects.equals(this.listType, "type_decrypt") && !returningFromPlayer) {
			finishAndRemoveTask();
		}
	}

	@Override
	public void onResume() {
		super.onResume();
	}

	@Override
	public void onStart() {
		super.onStart();
		// Registering only while started means events posted while the activity is stopped are not
		// delivered to it.
		EventBus.getDefault().register(this);
	}

	@Override
	public void onStop() {
		super.onStop();
		EventBus.getDefault().unregister(this);
	}

	/**
	 * Returns the cached view when present; otherwise it resolves the view with findViewById and
	 * caches it only when found, so a missing id is looked up again on every call and returns
	 * null.
	 */
	public View findViewCached(int id) {
		View view = this.viewCache.get(id);
		if (view == null) {
			view = findViewById(id);
			if (view != null) {
				this.viewCache.put(id, view);
			} else {
				view = null;
			}
		}
		return view;
	}
}

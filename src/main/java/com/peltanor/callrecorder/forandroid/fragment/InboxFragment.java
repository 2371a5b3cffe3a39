/*
 * Shows the saved recordings in a RecyclerView, with search, select-all, delete and export
 * controls, and with ads unless the app is purchased. onCreate resolves the storage paths and
 * builds the progress and delete dialogs. It loads recordings through RecordingViewModel only when
 * storage permission is granted and the database file exists. Each control gets a listener object
 * built with this activity. Selection events arrive from a shared Rx subject between onStart and
 * onStop, and the recordings LiveData is observed from onCreate until onDestroy. Back clears an
 * active selection first, and only otherwise leaves the screen.
 */
package com.peltanor.callrecorder.forandroid.fragment;

import io.reactivex.android.schedulers.AndroidSchedulers;

import io.reactivex.disposables.Disposable;

import timber.log.Timber;
import android.app.Activity;
import android.app.Dialog;
import android.database.sqlite.SQLiteException;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.ActionMode;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.lifecycle.LiveData;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.peltanor.callrecorder.forandroid.R;
import com.welsavel.privatevideo.downloaderx.models.Recording;
import com.welsavel.privatevideo.downloaderx.models.RecordingRoomDatabase;
import com.dev.bytes.adsmanager.ADUnitPlacements;
import com.dev.bytes.adsmanager.InterAdPair;
import com.dev.bytes.adsmanager.InterAdsManagerKt;

import androidx.appcompat.widget.PopupMenu;
import androidx.lifecycle.ViewModelProvider;

import app.ads.loader.BannerLoader;
import app.ads.loader.BannerPlacement;
import app.db.RecordingViewModel;
import app.crypto.SaveTask;
import app.media.PreferenceStore;
import app.media.SubjectHolder;
import app.ui.BackButtonClickListener;
import app.ui.BackKeyListener;
import app.ui.InboxExportCancelClickListener;
import app.ui.InboxDeleteClickListener;
import app.ui.DialogShowListener;
import app.ui.InboxDismissClickListener;
import app.ui.InboxExportListener;
import app.ui.InboxSaveAllListener;
import app.ui.InboxSearchWatcher;
import app.ui.InterAdCallback;
import app.ui.NativeClickCallback;
import app.ui.PopupClickListener;
import app.ui.RecordingsObserver;
import app.ui.SearchClearListener;
import app.ui.InboxClearSelectionClickListener;
import app.ui.SelectionListener;
import app.ui.base.AppUtilsKt;
import app.ui.base.BaseActivity;
import app.ui.recordings.RecordingsSectionAdapter;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import me.zhanghai.android.materialprogressbar.MaterialProgressBar;

public class InboxFragment extends BaseActivity implements ActionMode.Callback, PopupMenu.OnMenuItemClickListener {

    public RecyclerView recyclerView;
    /**
     * Created empty here; setAllSelected uses its size as the select-all count.
     */
    public ArrayList<Recording> recordings;
    public ArrayList<Recording> searchResults;
    public RecordingsSectionAdapter adapter;
    public EditText searchEditText;
    /**
     * Subscription to the selection subject, made in onStart and disposed in onStop.
     */
    public Disposable disposable;
    public ImageView backIcon, searchIcon, backMenuIcon, saveIcon, deleteIcon, sideBarIcon, cancelIcon;
    public ImageView privateIcon;
    public Activity activity;
    public TextView selectedCountText, noItemText;
    public RecordingViewModel recordingViewModel;
    public MaterialProgressBar mainProgressBar;
    /**
     * Stays null when storage permission is missing or no file exists at recordingPath, and every
     * use checks for that.
     */
    public LiveData<List<Recording>> recordingsLiveData;
    public FrameLayout adContainer, nativeAdContainer;
    public TextView totalCountText;
    public RelativeLayout topMenuLayout;
    public Dialog progressDialog, deleteDialog;
    /**
     * Decides in onBackPressed whether back clears the selection or leaves the screen.
     */
    public boolean inSelectionMode = false;
    public MaterialProgressBar progressBar;
    public SaveTask saveTask;
    public int selectedCount = 0;
    public String storagePath = "";
    /**
     * Shown when leaving the screen, but only if it is non-null and loaded.
     */
    public InterAdPair interstitialAd = null;
    public String recordingPath = "";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_inbox);

        // Both paths come from the database companion; recordingPath decides below whether
        // recordings are loaded at all.
        storagePath = RecordingRoomDatabase.Companion.getDePath(this);
        recordingPath = RecordingRoomDatabase.Companion.getDbPath(this);

        activity = this;

        recordings = new ArrayList<>();
        searchResults = new ArrayList<>();

        adapter = new RecordingsSectionAdapter(activity);

        recyclerView = findViewById(R.id.recyclerView);
        searchEditText = findViewById(R.id.search_edit_text);
        backIcon = findViewById(R.id.back_iv);
        backMenuIcon = findViewById(R.id.back_iv_menu);
        sideBarIcon = findViewById(R.id.side_bar);

        searchIcon = findViewById(R.id.search_iv);
        topMenuLayout = findViewById(R.id.top_menu);
        deleteIcon = findViewById(R.id.delete_iv);
        saveIcon = findViewById(R.id.save_iv);
        adContainer = findViewById(R.id.adView);
        noItemText = findViewById(R.id.text_no_item);

        cancelIcon = findViewById(R.id.cancel_iv);
        privateIcon = findViewById(R.id.private_iv);
        selectedCountText = findViewById(R.id.selected_count);
        mainProgressBar = findViewById(R.id.main_progress);

        nativeAdContainer = findViewById(R.id.native_admob_container);

        // Vertical list, not reversed, so items appear in adapter order from the top.
        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);

        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);

        // Scoped to this activity, so the ViewModel survives configuration changes.
        recordingViewModel = new ViewModelProvider(this).get(RecordingViewModel.class);
        // Without storage permission, or when no file exists at recordingPath, recordingsLiveData
        // stays null and observeRecordings does nothing; the "no items" text appears instead.
        if (AppUtilsKt.hasStoragePermission(this)) {
            File file = new File(recordingPath);
            if (file.exists()) {
                recordingsLiveData = recordingViewModel.loadRecordings(false);
            } else {
                noItemText.setVisibility(View.VISIBLE);
                mainProgressBar.setVisibility(View.INVISIBLE);
            }
        } else {
            noItemText.setVisibility(View.VISIBLE);
            mainProgressBar.setVisibility(View.INVISIBLE);
        }

        progressDialog = new Dialog(this, R.style.CustomDialog);
        progressDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        progressDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // It cannot be dismissed by back or an outside tap; the cancel text below is the only way
        // out.
        progressDialog.setCancelable(false);
        progressDialog.setContentView(R.layout.progress_dialog);

        progressBar = progressDialog.findViewById(R.id.dl_progress);
        totalCountText = progressDialog.findViewById(R.id.dl_total_count_txt);
        View cancelText = progressDialog.findViewById(R.id.dl_cancel_txt);

        cancelText.setOnClickListener(new InboxExportCancelClickListener(this));

        deleteDialog = new Dialog(this, R.style.CustomDialog);
        deleteDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        deleteDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);

        deleteDialog.setContentView(R.layout.dialog_delete);
        // The delete confirmation dims the screen behind it to 0.8, and BackKeyListener handles
        // key presses while it is open.
        deleteDialog.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        deleteDialog.getWindow().setDimAmount(0.8f);
        deleteDialog.setCancelable(false);
        deleteDialog.setOnKeyListener(new BackKeyListener(this));

        TextView noText = deleteDialog.findViewById(R.id.dl_del_no_txt);
        TextView yesText = deleteDialog.findViewById(R.id.dl_del_yes_txt);
        TextView deleteText = deleteDialog.findViewById(R.id.dl_delete_txt);
        deleteText.setText(getString(R.string.delete_files));

        noText.setOnClickListener(new InboxDismissClickListener(this));

        yesText.setOnClickListener(new InboxDeleteClickListener(this));

        // Must run after recordingsLiveData is assigned above; when it is still null the call does
        // nothing.
        observeRecordings();

        // Keeps the search box to one line that wraps instead of scrolling sideways.
        searchEditText.setHorizontallyScrolling(false);
        searchEditText.setMaxLines(1);

        searchEditText.addTextChangedListener(new InboxSearchWatcher(this));

        sideBarIcon.setOnClickListener(new PopupClickListener(this));

        boolean isAppPurchased = PreferenceStore.getInstance(activity).getBoolean(activity.getString(R.string.ad_key));
        // The banner and interstitial are requested only while the purchase flag is false.
        if (!isAppPurchased) {
            BannerLoader.loadBanner(adContainer, BannerPlacement.BANNER_AD, NativeClickCallback.instance, "INBOX_BANNER");
            InterAdsManagerKt.loadInterstitialAd(this, ADUnitPlacements.INTER_MM, false, new InterAdCallback(this), null, null, "INBOX_INTER_AD");
        }

        backIcon.setOnClickListener(new BackButtonClickListener(this));
        backMenuIcon.setOnClickListener(new InboxClearSelectionClickListener(this));
        deleteIcon.setOnClickListener(new DialogShowListener(this));
        saveIcon.setOnClickListener(new InboxSaveAllListener(this));
        cancelIcon.setOnClickListener(new SearchClearListener(this));
        privateIcon.setOnClickListener(new InboxExportListener(this));
    }

    /**
     * Dismisses only when the dialog exists and is showing, so calling it with nothing open does
     * nothing.
     */
    public static void dismissDeleteDialog(InboxFragment fragment) {
        if (fragment.deleteDialog != null && fragment.deleteDialog.isShowing()) {
            fragment.deleteDialog.dismiss();
        }
    }

    @Override
    public boolean onPrepareActionMode(ActionMode mode, Menu menu) {
        // Returning false leaves the action-mode menu unchanged.
        return false;
    }

    @Override
    public boolean onCreateActionMode(ActionMode actionMode, Menu menu) {
        MenuInflater inflater = actionMode.getMenuInflater();
        inflater.inflate(R.menu.menu_actionbar, menu);
        // True lets the action mode start with the inflated menu.
        return true;
    }

    @Override
    public boolean onActionItemClicked(ActionMode mode, MenuItem item) {
        // Save and delete are reported as handled; any other id returns false and is left to the
        // system.
        switch (item.getItemId()) {
            case R.id.action_save:
            case R.id.action_delete:
                return true;
            default:
                return false;
        }
    }

    @Override
    public void onDestroyActionMode(ActionMode mode) {
        // Ending the action mode clears the adapter's selection.
        if (adapter != null) {
            adapter.clearSelection();
        }
    }


    @Override
    public void onStart() {
        super.onStart();
        // observeOn moves delivery to the main thread, so SelectionListener can update views.
        disposable = SubjectHolder.getInstance().getSubject().observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SelectionListener(this));
    }

    @Override
    public void onStop() {
        super.onStop();
        // Pairs with the subscription in onStart, so events stop reaching this screen while it is
        // not visible.
        disposable.dispose();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Removes the recordings observers when the activity is destroyed.
        stopObservingRecordings();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onBackPressed() {
        searchEditText.setFocusable(false);
        if (searchEditText.isFocused()) {
            searchEditText.clearFocus();
        }
        // In selection mode back only deselects everything; the screen stays open.
        if (inSelectionMode) {
            // The screen stays, so its search can be typed into again.
            searchEditText.setFocusableInTouchMode(true);
            setAllSelected(adapter, false);
        } else {
            super.onBackPressed();
            // The interstitial appears only after leaving, and only when it has finished loading.
            if (interstitialAd != null && interstitialAd.isLoaded()) {
                interstitialAd.showAd(this, true);
            }
        }
    }

    public final void stopObservingRecordings() {
        if (recordingsLiveData != null) {
            // Removes every observer tied to this lifecycle owner, not only the one added in
            // observeRecordings.
            recordingsLiveData.removeObservers(this);
        }
    }

    public void setAllSelected(RecordingsSectionAdapter sectionAdapter, boolean selected) {
        if (selected) {
            // The count comes from the recordings list, not the adapter; with 5 recordings the
            // label reads "5" followed by the selected string.
            selectedCount = recordings.size();
            selectedCountText.setText(selectedCount + " " + getString(R.string.selected));
        } else {
            selectedCount = 0;
            selectedCountText.setText(selectedCount + " " + getString(R.string.selected));
        }
        // The label is updated first, then the adapter marks or clears every row.
        sectionAdapter.setAllSelected(selected);
    }

    public final void observeRecordings() {
        // Needs both a loaded LiveData and current storage permission; if either is missing
        // nothing is observed.
        if (recordingsLiveData != null && AppUtilsKt.hasStoragePermission(this)) {
            try {
                recordingsLiveData.observe(this, new RecordingsObserver(this));
            } catch (SQLiteException e) {
                // A database error during observe is logged under the "auto-delete" tag instead of
                // crashing the screen.
                Timber.tag("auto-delete").d(e.getMessage());
            }
        }
    }

    public void showPopup(View view) {
        PopupMenu popupMenu = new PopupMenu(activity, view);
        popupMenu.getMenuInflater().inflate(R.menu.main_menu, popupMenu.getMenu());
        // Menu clicks from the popup come back to onMenuItemClick on this activity.
        popupMenu.setOnMenuItemClickListener(this);
        popupMenu.show();
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        // Only nav_item_search is handled, and it selects every recording; other items return
        // false.
        if (item.getItemId() != R.id.nav_item_search) {
            return false;
        }
        // With an empty adapter nothing is selected, but the click still counts as handled.
        if (adapter != null && !adapter.recordings.isEmpty()) {
            setAllSelected(adapter, true);
        }
        return true;
    }
}

/*
 * Activity screen that lists recordings marked saved and not private, with a selection mode and a
 * confirmation dialog whose texts are the unsave strings. onCreate wires everything. It builds a
 * Room LiveData query only when storage permission is granted and the storage path exists,
 * observes that query, builds the dialog, and hands this activity to a listener object for each
 * control. Selection state lives in the public selectionMode and selectedCount fields, which those
 * listeners can reach. onStart subscribes a SavedItemSelectionCallback to SubjectHolder's subject
 * on the main thread, and onStop disposes it, so the two must stay paired.
 */
package com.peltanor.callrecorder.forandroid.fragment;

import android.app.Dialog;
import android.database.sqlite.SQLiteException;
import android.os.Bundle;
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

import androidx.appcompat.widget.PopupMenu;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.room.RoomSQLiteQuery;

import com.peltanor.callrecorder.forandroid.R;
import com.welsavel.privatevideo.downloaderx.models.Recording;
import com.welsavel.privatevideo.downloaderx.models.RecordingRoomDatabase;
import com.dev.bytes.adsmanager.ADUnitPlacements;
import com.dev.bytes.adsmanager.InterAdPair;
import com.dev.bytes.adsmanager.InterAdsManagerKt;

import app.ads.loader.BannerLoader;
import app.ads.loader.BannerPlacement;
import app.db.RecordingDao_Impl;
import app.db.RecordingListQuery;
import app.db.RecordingRepository;
import app.db.RecordingViewModel;
import app.ui.recordings.RecordingsSectionAdapter;
import app.ui.base.AppUtilsKt;
import app.ui.base.BaseActivity;
import app.ui.SavedClearSearchClickListener;
import app.ui.SavedUnsaveClickListener;
import app.ui.SavedNoOpClickListener;
import app.ui.SavedBackClickListener;
import app.ui.SavedDismissClickListener;
import app.ui.SavedDialogShowListener;
import app.ui.SavedInterAdCallback;
import app.ui.SavedItemSelectionCallback;
import app.ui.SavedKeyListener;
import app.ui.SavedNativeClickCallback;
import app.ui.SavedPopupClickListener;
import app.ui.SavedRecordingsObserver;
import app.ui.SavedClearSelectionClickListener;
import app.ui.SearchTextWatcher;
import app.media.PreferenceStore;
import app.media.SubjectHolder;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import me.zhanghai.android.materialprogressbar.MaterialProgressBar;

public class SavedFragment extends BaseActivity implements PopupMenu.OnMenuItemClickListener {

    /**
     * Value that selectedCount falls back to when the whole selection is cleared.
     */
    public static final int DEFAULT_VALUE = 0;

    public TextView noItemText, selectedCountText;
    public ImageView cancelIcon, searchIcon, backIcon, sideBarIcon, sideMenuIcon, backMenuIcon, deleteIcon;

    public EditText searchEditText;

    public RecyclerView recyclerView;

    public FrameLayout adContainer, nativeAdContainer;

    public RecordingViewModel viewModel;

    public Dialog deleteDialog;

    public LiveData<List<Recording>> recordings;

    public RecordingsSectionAdapter adapter;

    /**
     * Its size is the count reported when everything is selected; it is created empty in onCreate.
     */
    public ArrayList<Recording> recordingList;

    public ArrayList<Recording> searchResults;

    public RelativeLayout topMenuLayout;

    public FragmentActivity activity;

    public Disposable subscription;

    /**
     * Starts empty and is replaced in onCreate by the database path; when nothing exists at that
     * path, the screen shows its empty state and recordings stays null.
     */
    public String storagePath = "";

    /**
     * Decides what back does: true clears the selection and keeps the screen, false leaves the
     * screen.
     */
    public boolean selectionMode = false;

    public int selectedCount = 0;
    public MaterialProgressBar mainProgressBar;

    /**
     * Shown on leaving the screen, but only when non-null and reporting loaded.
     */
    public InterAdPair interAd = null;

    /**
     * Dismisses only when the dialog exists and is showing, so repeated calls, or calls made
     * before onCreate built the dialog, do nothing.
     */
    public static void dismissDialog(SavedFragment savedFragment) {
        if (savedFragment.deleteDialog != null && savedFragment.deleteDialog.isShowing()) {
            savedFragment.deleteDialog.dismiss();
        }
    }

    /**
     * Updates the count label and the adapter together. For example, with 5 items in
     * recordingList, selecting all sets selectedCount to 5 and the label to "5 " plus the selected
     * string, while clearing gives "0 ...". The total comes from recordingList, not from the
     * adapter's own list.
     */
    public void setAllSelected(RecordingsSectionAdapter savedAdapter, boolean selected) {
        if (selected) {
            selectedCount = recordingList.size();
            selectedCountText.setText(selectedCount + " " + getString(R.string.selected));
        } else {
            selectedCount = DEFAULT_VALUE;
            selectedCountText.setText(selectedCount + " " + getString(R.string.selected));
        }
        savedAdapter.setAllSelected(selected);
    }

    @Override
    public void onBackPressed() {
        searchEditText.setFocusable(false);
        if (searchEditText.isFocused()) {
            searchEditText.clearFocus();
        }
        // In selection mode, back only clears the selection and consumes the press.
        if (selectionMode) {
            // The screen stays, so its search can be typed into again.
            searchEditText.setFocusableInTouchMode(true);
            setAllSelected(adapter, false);
        } else {
            // super.onBackPressed() runs first, so the interstitial is shown over the screen that
            // is already finishing.
            super.onBackPressed();
            if (interAd != null && interAd.isLoaded()) {
                interAd.showAd(this, true);
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstance) {
        super.onCreate(savedInstance);
        setContentView(R.layout.fragment_saved);

        // Must be set before the existence check below, which tests this path.
        storagePath = RecordingRoomDatabase.Companion.getDePath(this);
        activity = this;

        adapter = new RecordingsSectionAdapter(this);
        recordingList = new ArrayList<>();
        searchResults = new ArrayList<>();

        recyclerView = findViewById(R.id.recyclerView);
        searchEditText = findViewById(R.id.search_edit_text);
        sideMenuIcon = findViewById(R.id.side_menu);
        searchIcon = findViewById(R.id.search_iv);
        backIcon = findViewById(R.id.back_iv);
        sideBarIcon = findViewById(R.id.side_bar);
        topMenuLayout = findViewById(R.id.top_menu);
        backMenuIcon = findViewById(R.id.back_iv_menu);
        deleteIcon = findViewById(R.id.delete_iv);
        adContainer = findViewById(R.id.adView);
        noItemText = findViewById(R.id.text_no_item);
        cancelIcon = findViewById(R.id.cancel_iv);
        selectedCountText = findViewById(R.id.selected_count);
        mainProgressBar = findViewById(R.id.main_progress);
        nativeAdContainer = findViewById(R.id.native_admob_container);
        // Get a new or existing ViewModel from the ViewModelProvider.
        viewModel = new ViewModelProvider(this).get(RecordingViewModel.class);

        if (AppUtilsKt.hasStoragePermission(this)) {
            // A missing folder means there is nothing to query, so the empty text replaces the
            // spinner and recordings stays null.
            if (new File(storagePath).exists()) {
                // Saved recordings that are not private, observed through Room's invalidation tracker.
                RecordingViewModel model = viewModel;
                RecordingRepository repository = model.repository;
                RecordingDao_Impl dao = (RecordingDao_Impl) repository.dao;
                // Two placeholders, bound by 1-based index: isSaved = 1 and isPrivate = 0, so only
                // saved, non-private rows match.
                RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * from recording_table WHERE isSaved = ? AND isPrivate= ?", 2);
                query.bindLong(1, 1);
                query.bindLong(2, 0);
                // The invalidation tracker re-runs RecordingListQuery whenever recording_table
                // changes, so the list refreshes after any write to that table. The false argument
                // means the query is not wrapped in a transaction.
                LiveData<List<Recording>> data = dao.database.getInvalidationTracker()
                        .createLiveData(new String[]{"recording_table"}, false, new RecordingListQuery(dao, query));
                // The same LiveData instance is stored on the repository, the view model and this
                // activity, so all three observe one query.
                repository.liveRecordings = data;
                model.recordings = data;
                recordings = data;
            } else {
                noItemText.setVisibility(View.VISIBLE);
                mainProgressBar.setVisibility(View.INVISIBLE);
            }
        } else {
            // Without storage permission nothing is listed either.
            noItemText.setVisibility(View.VISIBLE);
            mainProgressBar.setVisibility(View.INVISIBLE);
        }

        // The adapter is attached even when no query was built, leaving an empty list behind the
        // empty-state text.
        recyclerView.setLayoutManager(new LinearLayoutManager(activity));
        recyclerView.setAdapter(adapter);

        deleteDialog = new Dialog(this, R.style.CustomDialog);
        deleteDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        deleteDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        deleteDialog.setContentView(R.layout.dialog_delete);
        deleteDialog.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        deleteDialog.getWindow().setDimAmount(0.8f);
        // Not cancelable, so back and outside touches do not close it; back keys reach
        // SavedKeyListener instead.
        deleteDialog.setCancelable(false);
        deleteDialog.setOnKeyListener(new SavedKeyListener(this));

        TextView noText = deleteDialog.findViewById(R.id.dl_del_no_txt);
        TextView yesText = deleteDialog.findViewById(R.id.dl_del_yes_txt);
        TextView deleteText = deleteDialog.findViewById(R.id.dl_delete_txt);
        TextView deleteTitleText = deleteDialog.findViewById(R.id.dl_delete_title_txt);

        deleteText.setText(getString(R.string.unsave_files));
        deleteTitleText.setText(getString(R.string.confirm_unsave));

        noText.setOnClickListener(new SavedDismissClickListener(this));

        yesText.setOnClickListener(new SavedUnsaveClickListener(this));

        // Ads load only while the ad_key preference is false; the banner and the interstitial
        // share this one check.
        if (!PreferenceStore.getInstance(activity).getBoolean(getString(R.string.ad_key))) {
            BannerLoader.loadBanner(adContainer, BannerPlacement.BANNER_AD, SavedNativeClickCallback.instance, "SAVED_BANNER");

            InterAdsManagerKt.loadInterstitialAd(this,
                    ADUnitPlacements.INTER_MM,
                    false,
                    new SavedInterAdCallback(this),
                    null,
                    null,
                    "SAVED_INTER_AD");
        }

        // recordings is null when permission is missing or the folder does not exist, and then no
        // observer is registered. A SQLiteException thrown while registering is swallowed, and the
        // screen keeps the state it already has.
        if (recordings != null && AppUtilsKt.hasStoragePermission(this)) {
            try {
                recordings.observe(this, new SavedRecordingsObserver(this));
            } catch (SQLiteException e) {
            }
        }
        searchEditText.setHorizontallyScrolling(false);
        // Together with disabling horizontal scrolling, this keeps the search field to one line.
        searchEditText.setMaxLines(1);
        // The watcher gets this activity, so it can reach the adapter and the lists through the
        // public fields.
        searchEditText.addTextChangedListener(new SearchTextWatcher(this));

        cancelIcon.setOnClickListener(new SavedClearSearchClickListener(this));
        backMenuIcon.setOnClickListener(new SavedClearSelectionClickListener(this));
        sideMenuIcon.setOnClickListener(new SavedNoOpClickListener(this));
        backIcon.setOnClickListener(new SavedBackClickListener(this));
        sideBarIcon.setOnClickListener(new SavedPopupClickListener(this));
        deleteIcon.setOnClickListener(new SavedDialogShowListener(this));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (recordings != null) {
            // recordings may be null here for the same reasons as in onCreate, hence the check.
            recordings.removeObservers(this);
        }
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.nav_item_search:
                if (!adapter.recordings.isEmpty()) {
                    setAllSelected(adapter, true);
                }
                return true;
        }
        return false;
    }

    @Override
    public void onStart() {
        super.onStart();
        // Re-subscribed on every start; the Disposable is kept so onStop can end this subscription
        // before the next one is made.
        subscription = SubjectHolder.getInstance().getSubject()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SavedItemSelectionCallback(this));
    }

    @Override
    public void onStop() {
        super.onStop();
        // Assumes onStart ran first and set subscription; the lifecycle guarantees that order.
        subscription.dispose();
    }

    /**
     * Registers this activity as the click listener, so choices from main_menu arrive in
     * onMenuItemClick.
     */
    public void showPopup(View v) {
        PopupMenu popup = new PopupMenu(activity, v);
        MenuInflater inflater = popup.getMenuInflater();
        inflater.inflate(R.menu.main_menu, popup.getMenu());
        popup.setOnMenuItemClickListener(this);
        popup.show();
    }
}

/*
 * Lists the recordings of one contact number, passed as the "number" extra, through
 * RecordingsSectionAdapter in a vertical RecyclerView. With storage permission, onCreate runs a
 * Room query for that number's non-private recordings as LiveData, which re-runs whenever
 * recording_table changes. A confirm-delete dialog is built once in onCreate and reached from the
 * delete icon. Back clears the selection before leaving the screen. Between onStart and onStop,
 * events from the SubjectHolder subject are delivered on the main thread to a
 * ContactHistoryItemClickListener.
 */
package com.peltanor.callrecorder.forandroid.activity;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.PopupMenu;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.room.RoomSQLiteQuery;

import com.peltanor.callrecorder.forandroid.R;
import com.welsavel.privatevideo.downloaderx.models.Recording;

import app.db.RecordingDao_Impl;
import app.db.RecordingQueryCallable;
import app.db.RecordingRepository;
import app.db.RecordingViewModel;
import app.ui.recordings.RecordingsSectionAdapter;
import app.ui.base.AppUtilsKt;
import app.ui.base.BaseActivity;
import app.ui.listeners.ClearSearchClickListener;
import app.ui.listeners.ContactBackClickListener;
import app.ui.listeners.ContactHistoryBackKeyListener;
import app.ui.listeners.ContactHistoryDismissClickListener;
import app.ui.listeners.ContactHistoryDeleteClickListener;
import app.ui.listeners.ContactHistoryDialogClickListener;
import app.ui.listeners.ContactHistoryItemClickListener;
import app.ui.listeners.ContactHistoryObserver;
import app.ui.listeners.ContactPopupClickListener;
import app.ui.listeners.ContactSearchWatcher;
import app.ui.listeners.ContactHistoryClearSelectionClickListener;
import app.ui.listeners.HistoryBackClickListener;
import app.media.AnalyticsTracker;
import app.media.SubjectHolder;

import io.github.inflationx.viewpump.ViewPumpContextWrapper;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.List;

/**
 * Receives clicks from the popup menu opened by showPopup.
 */
public class ContactHistoryActivity extends BaseActivity implements PopupMenu.OnMenuItemClickListener {

    /**
     * Built once in onCreate and not cancelable, so touching outside does not close it; the back
     * key goes to its key listener.
     */
    public Dialog deleteDialog;

    public AnalyticsTracker tracker;

    public RecordingViewModel viewModel;
    /**
     * Replaced in every onStart and disposed in onStop.
     */
    public Disposable subscription;

    public RecordingsSectionAdapter adapter;
    public RecyclerView recyclerView;
    /**
     * Its size is the count that toggleSelectAll shows when everything is selected.
     */
    public ArrayList<Recording> recordings;
    public EditText searchEditText;
    public List<Recording> filteredRecordings;
    public ImageView backIcon;
    public RelativeLayout topMenu;
    public ImageView searchIcon;
    public ImageView sideBarIcon;
    public ImageView backMenuIcon;
    public ImageView deleteIcon;
    public ImageView cancelIcon;
    public ImageView sideMenuIcon;
    /**
     * Shown in selectedCountText as "<count> <selected>".
     */
    public int selectedCount = 0;
    public boolean selectionMode = false;
    public TextView selectedCountText;
    /**
     * Overwritten in onCreate by the "number" extra, which is null if the extra is missing.
     */
    public String phoneNumber = "";


    @Override
    public void attachBaseContext(Context newBase) {
        super.attachBaseContext(ViewPumpContextWrapper.Companion.wrap(newBase));
    }

    /**
     * Sets the counter to recordings.size() or 0 and refreshes the label, for example 5 recordings
     * giving "5 " plus the selected string, then applies the same state to the adapter. It does
     * not change selectionMode.
     */
    public void toggleSelectAll(RecordingsSectionAdapter sectionAdapter, boolean selected) {
        if (selected) {
            selectedCount = recordings.size();
            selectedCountText.setText(selectedCount + " " + getString(R.string.selected));
        } else {
            selectedCount = 0;
            selectedCountText.setText(selectedCount + " " + getString(R.string.selected));
        }
        sectionAdapter.setAllSelected(selected);
    }

    @Override
    public void onBackPressed() {
        // The search field is made non-focusable and loses focus in both branches.
        this.searchEditText.setFocusable(false);
        if (this.searchEditText.isFocused()) {
            this.searchEditText.clearFocus();
        }
        if (this.selectionMode) {
            // The screen stays, so its search can be typed into again.
            this.searchEditText.setFocusableInTouchMode(true);
            // Back in selection mode only clears the selection and keeps the activity open.
            toggleSelectAll(this.adapter, false);
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_contact_history);

        tracker = new AnalyticsTracker();
        tracker.init(this);
        // Logs one history_activity event each time the activity is created.
        tracker.logEvent("history_activity");

        this.adapter = new RecordingsSectionAdapter(this);
        this.recordings = new ArrayList<>();
        this.filteredRecordings = new ArrayList<>();
        this.recyclerView = findViewById(R.id.recyclerView);
        this.searchEditText = findViewById(R.id.search_edit_text);
        this.backIcon = findViewById(R.id.back_iv);
        this.sideBarIcon = findViewById(R.id.side_bar);
        this.topMenu = findViewById(R.id.top_menu);
        this.searchIcon = findViewById(R.id.search_iv);
        this.backMenuIcon = findViewById(R.id.back_iv_menu);
        this.deleteIcon = findViewById(R.id.delete_iv);
        this.cancelIcon = findViewById(R.id.cancel_iv);
        this.sideMenuIcon = findViewById(R.id.side_menu);
        this.selectedCountText = findViewById(R.id.selected_count);

        this.recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        this.recyclerView.setAdapter(this.adapter);
        // Scoped to this activity, so the model outlives configuration changes.
        this.viewModel = new ViewModelProvider(this).get(RecordingViewModel.class);
        this.phoneNumber = getIntent().getStringExtra("number");

        this.deleteDialog = new Dialog(this, R.style.CustomDialog);
        // No title and a transparent window background leave only the dialog_delete layout
        // visible, with the screen behind dimmed at 0.8.
        this.deleteDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        this.deleteDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        this.deleteDialog.setContentView(R.layout.dialog_delete);
        this.deleteDialog.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        this.deleteDialog.getWindow().setDimAmount(0.8f);
        this.deleteDialog.setCancelable(false);
        this.deleteDialog.setOnKeyListener(new ContactHistoryBackKeyListener(this));
        ((TextView) this.deleteDialog.findViewById(R.id.dl_delete_txt)).setText(getString(R.string.delete_block_list));
        TextView noText = this.deleteDialog.findViewById(R.id.dl_del_no_txt);
        TextView yesText = this.deleteDialog.findViewById(R.id.dl_del_yes_txt);

        noText.setOnClickListener(new ContactHistoryDismissClickListener(this));

        yesText.setOnClickListener(new ContactHistoryDeleteClickListener(this));
        // Without storage permission no query is set up, and the list stays empty.
        if (AppUtilsKt.hasStoragePermission(this)) {
            RecordingViewModel model = this.viewModel;
            String number = this.phoneNumber;
            // Throws when the "number" extra was missing, since phoneNumber is then null.
            Intrinsics.checkNotNullParameter(number, "number");
            RecordingRepository repository = model.repository;
            Intrinsics.checkNotNullParameter(number, "number");
            RecordingDao_Impl dao = (RecordingDao_Impl) repository.dao;
            // Non-private recordings of this contact number, observed as LiveData
            RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * from recording_table WHERE isPrivate = ? AND contact_number = ?", 2);
            // isPrivate is bound to 0; the 2 passed to acquire is the number of arguments bound
            // here.
            query.bindLong(1, 0);
            query.bindString(2, number);
            // Room runs the callable when the LiveData is observed and runs it again after each
            // invalidation of recording_table; false means it runs outside a transaction.
            LiveData data = dao.database.getInvalidationTracker().createLiveData(new String[]{"recording_table"}, false, new RecordingQueryCallable(dao, query));
            // The same LiveData is stored on both the repository and the view model.
            repository.contactRecordings = data;
            model.contactRecordings = data;
            // Bound to this activity's lifecycle, so results arrive only while it is started, and
            // the observer is removed on destroy.
            data.observe(this, new ContactHistoryObserver(this));
        }

        this.searchEditText.addTextChangedListener(new ContactSearchWatcher(this));


        this.cancelIcon.setOnClickListener(new ClearSearchClickListener(this));
        sideBarIcon.setOnClickListener(new ContactPopupClickListener(this));
        backIcon.setOnClickListener(new ContactBackClickListener(this));
        sideMenuIcon.setOnClickListener(new HistoryBackClickListener(this));

        backMenuIcon.setOnClickListener(new ContactHistoryClearSelectionClickListener(this));
        this.deleteIcon.setOnClickListener(new ContactHistoryDialogClickListener(this));

    }

    @Override
    public boolean onMenuItemClick(MenuItem menuItem) {
        // Only nav_item_search is handled; other ids return false so they stay unconsumed.
        if (menuItem.getItemId() != R.id.nav_item_search) {
            return false;
        }
        RecordingsSectionAdapter recordingsSectionAdapter = this.adapter;
        // Selects every recording when the adapter has any, and still returns true when it has
        // none.
        if (recordingsSectionAdapter != null && !recordingsSectionAdapter.recordings.isEmpty()) {
            toggleSelectAll(this.adapter, true);
        }
        return true;
    }

    @Override
    public void onStart() {
        super.onStart();
        // observeOn moves delivery to the UI thread, so the listener can update views.
        this.subscription = SubjectHolder.getInstance().getSubject().observeOn(AndroidSchedulers.mainThread()).subscribe(new ContactHistoryItemClickListener(this));
    }

    @Override
    public void onStop() {
        super.onStop();
        // Ends this start's subscription; the next onStart creates a new one.
        this.subscription.dispose();
    }

    /**
     * Static and null-checked, so listeners can call it whether or not the dialog is showing.
     */
    public static void dismissDeleteDialog(ContactHistoryActivity activity) {
        Dialog dialog = activity.deleteDialog;
        if (dialog != null && dialog.isShowing()) {
            activity.deleteDialog.dismiss();
        }
    }



    public void showPopup(View view) {
        // Inflates main_menu anchored to the given view; this activity then handles its item
        // clicks through onMenuItemClick.
        PopupMenu popupMenu = new PopupMenu(this, view);
        popupMenu.getMenuInflater().inflate(R.menu.main_menu, popupMenu.getMenu());
        popupMenu.setOnMenuItemClickListener(this);
        popupMenu.show();
    }

}

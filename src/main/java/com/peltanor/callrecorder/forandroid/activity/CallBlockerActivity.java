/*
 * Manages a list of blocked contacts that is loaded from PreferenceStore under the key_blocker
 * key, shown in a RecyclerView, and saved back whole after each addition. The add button opens the
 * system phone picker; onActivityResult reads the chosen row, normalizes the number and appends it
 * only when no stored contact has the same number. A prebuilt confirm dialog, a popup menu and
 * back handling drive the adapter's selection mode through listeners in other classes. A
 * subscription to SubjectHolder's subject, live between onStart and onStop, delivers further
 * actions to CallBlockerActionListener on the main thread.
 */
package com.peltanor.callrecorder.forandroid.activity;

import io.reactivex.android.schedulers.AndroidSchedulers;

import io.reactivex.disposables.Disposable;

import timber.log.Timber;
import android.content.pm.PackageManager;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.peltanor.callrecorder.forandroid.R;
import com.peltanor.callrecorder.forandroid.model.Contact;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import androidx.appcompat.widget.PopupMenu;
import androidx.core.content.ContextCompat;

import app.ads.loader.BannerLoader;
import app.ads.loader.BannerPlacement;
import app.ui.recordings.ContactsAdapter;
import app.ui.base.BaseActivity;
import app.media.PreferenceStore;
import app.media.SubjectHolder;
import app.ui.listeners.CallBlockerActionListener;
import app.ui.listeners.CallBlockerNativeClickAction;
import app.ui.listeners.CallBlockerDismissClickListener;
import app.ui.listeners.CallBlockerKeyListener;
import app.ui.listeners.CallBlockerRemoveClickListener;
import app.ui.listeners.CallBlockerSelectionChangeListener;
import app.callrecorder.helpers.RecordingUtils;

import io.github.inflationx.viewpump.ViewPumpContextWrapper;

import java.util.ArrayList;
import java.util.Iterator;

public class CallBlockerActivity extends BaseActivity implements PopupMenu.OnMenuItemClickListener {

    public RecyclerView recyclerView;
    public FloatingActionButton addContactButton;
    public TextView emptyText;
    public ArrayList<Contact> blockedContacts;
    public ImageView backIcon;
    public ImageView deleteIcon;
    /**
     * Read by onBackPressed to choose between leaving selection and closing the screen; this class
     * itself only reads it.
     */
    public boolean selectionMode = false;
    public TextView selectedCountText;
    public ImageView backMenuIcon;
    public ImageView sideBarIcon;
    /**
     * Shown in selectedCountText as the count followed by the localized "selected" word.
     */
    public int selectedCount = 0;
    public ContactsAdapter contactAdapter;
    public RelativeLayout topMenu;
    /**
     * Built once in onCreate and reused; the paths that show or dismiss it check isShowing first.
     */
    public Dialog deleteDialog;
    /**
     * Replaced in every onStart and disposed in every onStop, so one subscription is open while
     * the screen is started.
     */
    public Disposable subscription;
    public FrameLayout adContainer;

    /**
     * Takes the activity as an argument, and does nothing when its dialog is null or already
     * hidden.
     */
    public static void dismissDialog(CallBlockerActivity activity) {
        Dialog dialog = activity.deleteDialog;
        if (dialog != null && dialog.isShowing()) {
            activity.deleteDialog.dismiss();
        }
    }

    public void showPopup(View anchor) {
        // Each call builds a new popup anchored to the given view, with this activity handling
        // item clicks.
        PopupMenu popupMenu = new PopupMenu(this, anchor);
        MenuInflater inflater = popupMenu.getMenuInflater();
        inflater.inflate(R.menu.main_menu, popupMenu.getMenu());
        popupMenu.setOnMenuItemClickListener(this);
        popupMenu.show();
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        // Any other item returns false, leaving the click unconsumed.
        if (item.getItemId() != R.id.nav_item_search) {
            return false;
        }
        // Select-all is skipped when the adapter's list is empty; the count comes from
        // blockedContacts, so three stored contacts show "3" plus the selected word.
        if (!contactAdapter.contacts.isEmpty()) {
            selectedCount = blockedContacts.size();
            selectedCountText.setText(selectedCount + " " + getString(R.string.selected));
            contactAdapter.setAllSelected(true);
        }
        return true;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 1 matches the picker launched by the add button.
        if (requestCode == 1 && resultCode == RESULT_OK) {
            Uri contactData = data.getData();
            // In phone rows, data1 is the phone number column and display_name is the contact's
            // name.
            String[] projection = {"data1", "display_name"};
            Cursor cursor = getContentResolver().query(contactData, projection, null, null, null);
            // Only the first row of the result is read.
            cursor.moveToFirst();
            // Whitespace is stripped before formatting, so "+1 555 0100" becomes "+15550100"
            // before it goes to RecordingUtils.formatNumber with the device's country code.
            String rawNumber = cursor.getString(cursor.getColumnIndex("data1")).replaceAll("\\s", "");
            String number = RecordingUtils.formatNumber(rawNumber, RecordingUtils.getCountryCode(getApplicationContext()));

            int columnIndex = cursor.getColumnIndex("display_name");
            String name = cursor.getString(columnIndex);
            cursor.close();

            Contact newContact = new Contact(name, number, false);

            // Duplicates are judged only by the formatted number. Picking a number that is already
            // stored leaves the list, the stored copy and the screen unchanged, and shows no
            // toast.
            ArrayList<String> numberList = new ArrayList<>();
            if (blockedContacts.isEmpty()) {
                blockedContacts.add(newContact);
                contactAdapter.notifyDataSetChanged();
                // The entire list is written back, replacing the stored copy.
                PreferenceStore.getInstance(this).putObjectList(getString(R.string.key_blocker), blockedContacts);
                Toast.makeText(this, getString(R.string.added_block_list), Toast.LENGTH_SHORT).show();
            } else {
                Iterator<Contact> iterator = blockedContacts.iterator();
                while (iterator.hasNext()) {
                    numberList.add(iterator.next().getNumber());
                }
                if (!numberList.contains(number)) {
                    blockedContacts.add(newContact);
                    contactAdapter.notifyDataSetChanged();
                    PreferenceStore.getInstance(this).putObjectList(getString(R.string.key_blocker), blockedContacts);
                    Toast.makeText(this, getString(R.string.added_block_list), Toast.LENGTH_SHORT).show();
                }
            }

            // Runs after either branch, so the empty label matches the list even when nothing was
            // added.
            if (blockedContacts.isEmpty()) {
                emptyText.setVisibility(View.VISIBLE);
            } else {
                emptyText.setVisibility(View.GONE);
            }

            Timber.d("ZZZ number : " + number + " , name : " + name);
        }
    }

    @Override
    public void attachBaseContext(Context newBase) {
        // Wraps the base context with ViewPump before the activity uses it.
        super.attachBaseContext(ViewPumpContextWrapper.Companion.wrap(newBase));
    }

    @Override
    public void onBackPressed() {
        // In selection mode, back clears the selection instead of finishing the activity.
        if (selectionMode) {
            contactAdapter.applySelection(false);
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_call_blocker);

        addContactButton = findViewById(R.id.pick_contact);
        recyclerView = findViewById(R.id.recyclerView);
        topMenu = findViewById(R.id.top_menu);
        backMenuIcon = findViewById(R.id.back_iv_menu);
        backIcon = findViewById(R.id.back_iv);
        sideBarIcon = findViewById(R.id.side_bar);
        deleteIcon = findViewById(R.id.delete_iv);
        emptyText = findViewById(R.id.text_no_item);
        selectedCountText = findViewById(R.id.selected_count);
        adContainer = findViewById(R.id.adView);

        blockedContacts = new ArrayList<>();
        // Loads the saved contacts; this list is handed to the adapter below and extended by
        // onActivityResult.
        blockedContacts = PreferenceStore.getInstance(this).getObjectList(getString(R.string.key_blocker), Contact.class);
        if (blockedContacts.isEmpty()) {
            emptyText.setVisibility(View.VISIBLE);
        } else {
            emptyText.setVisibility(View.GONE);
        }

        LinearLayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(layoutManager);
        contactAdapter = new ContactsAdapter(blockedContacts, this);
        recyclerView.setAdapter(contactAdapter);
        // Selection changes are reported to CallBlockerSelectionChangeListener, which holds this
        // activity.
        contactAdapter.selectionListener = new CallBlockerSelectionChangeListener(this);

        deleteDialog = new Dialog(this, R.style.CustomDialog);
        // FEATURE_NO_TITLE must be requested before setContentView.
        deleteDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        deleteDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        deleteDialog.setContentView(R.layout.dialog_delete);
        // FLAG_DIM_BEHIND makes the 0.8 dim amount below take effect.
        deleteDialog.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        deleteDialog.getWindow().setDimAmount(0.8f);
        // Because the dialog is not cancelable, back and outside touches do not close it by
        // default; key events go to CallBlockerKeyListener.
        deleteDialog.setCancelable(false);
        deleteDialog.setOnKeyListener(new CallBlockerKeyListener(this));

        TextView noBtn = deleteDialog.findViewById(R.id.dl_del_no_txt);
        TextView yesBtn = deleteDialog.findViewById(R.id.dl_del_yes_txt);
        TextView title = deleteDialog.findViewById(R.id.dl_delete_txt);
        TextView subTitle = deleteDialog.findViewById(R.id.dl_delete_title_txt);

        title.setText(getString(R.string.delete_block));
        subTitle.setText(getString(R.string.confirm_remove));

        noBtn.setOnClickListener(new CallBlockerDismissClickListener(this));
        yesBtn.setOnClickListener(new CallBlockerRemoveClickListener(this));

        // The banner is loaded only when the stored ad_key flag is false.
        boolean isAd = PreferenceStore.getInstance(this).getBoolean(getString(R.string.ad_key));
        if (!isAd) {
            BannerLoader.loadBanner(adContainer, BannerPlacement.BANNER_AD, CallBlockerNativeClickAction.INSTANCE, "CALL_BLOCKER_BANNER");
        }

        addContactButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The same MainActivity.isClickAllowed gate also guards the menu and delete taps.
                if (MainActivity.isClickAllowed()) {
                    CallBlockerActivity activity = CallBlockerActivity.this;
                    String permissionName = "android.permission.READ_CONTACTS";
                    boolean hasPermission = true;
                    // Below API 23, permissions are granted at install, so the runtime check is
                    // skipped.
                    if (Build.VERSION.SDK_INT >= 23) {
                        // When it is not granted, the tap does nothing here.
                        hasPermission = ContextCompat.checkSelfPermission(activity, permissionName) == PackageManager.PERMISSION_GRANTED;
                    }
                    if (hasPermission) {
                        try {
                            // The picker lists phone rows, so each pick yields one number.
                            Uri uri = Uri.parse("content://contacts");
                            Intent intent = new Intent("android.intent.action.PICK", uri);
                            intent.setDataAndType(uri, "vnd.android.cursor.dir/phone_v2");
                            startActivityForResult(intent, 1);
                        } catch (ActivityNotFoundException e) {
                            Toast.makeText(activity, getString(R.string.app_not_found), Toast.LENGTH_SHORT).show();
                        } catch (IllegalArgumentException e) {
                            Toast.makeText(activity, getString(R.string.app_not_found), Toast.LENGTH_SHORT).show();
                        }
                    }
                }
            }
        });

        backMenuIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Leaves selection only when the adapter has contacts.
                if (!contactAdapter.contacts.isEmpty()) {
                    contactAdapter.applySelection(false);
                }
            }
        });

        sideBarIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (MainActivity.isClickAllowed()) {
                    showPopup(sideBarIcon);
                }
            }
        });

        deleteIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (MainActivity.isClickAllowed()) {
                    Dialog dialog = deleteDialog;
                    // Shows the shared dialog only when it is not already on screen.
                    if (dialog != null && !dialog.isShowing()) {
                        deleteDialog.show();
                    }
                }
            }
        });

        backIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Routed through onBackPressed so the selection-mode rule applies to this icon
                // too.
                onBackPressed();
            }
        });
    }

    @Override
    public void onStart() {
        super.onStart();
        // observeOn moves each emission to the main thread, where the listener can touch views.
        subscription = SubjectHolder.getInstance().getSubject().observeOn(AndroidSchedulers.mainThread()).subscribe(new CallBlockerActionListener(this));
    }

    @Override
    public void onStop() {
        super.onStop();
        // Disposing here stops delivery while the screen is stopped; the next onStart subscribes
        // anew.
        subscription.dispose();
    }

}

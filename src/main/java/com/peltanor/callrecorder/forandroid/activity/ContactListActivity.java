/*
 * Shows and maintains a persisted list of contacts, loaded from PreferenceStore under key_contacts
 * in onCreate and written back after each addition. The floating button opens the system phone
 * picker; onActivityResult reads the picked number and name, strips whitespace, formats the number
 * and appends a Contact only when no stored contact already has that formatted number. Selection
 * mode, the select-all popup item and the delete confirmation dialog are handled through
 * ContactsAdapter and the listener classes, which receive this activity, so most fields are
 * public. While started, the activity subscribes to the SubjectHolder subject on the main thread.
 */
package com.peltanor.callrecorder.forandroid.activity;

import io.reactivex.android.schedulers.AndroidSchedulers;

import io.reactivex.disposables.Disposable;

import timber.log.Timber;
import android.Manifest;
import android.content.pm.PackageManager;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.ContactsContract.CommonDataKinds;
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
import app.ui.listeners.ContactListBackKeyListener;
import app.ui.listeners.ContactListDismissClickListener;
import app.ui.listeners.ContactListDeleteClickListener;
import app.ui.listeners.ContactListSelectionChangeListener;
import app.ui.listeners.ContactNativeClickAction;
import app.ui.listeners.ContactSelectionListener;
import app.callrecorder.helpers.RecordingUtils;

import io.github.inflationx.viewpump.ViewPumpContextWrapper;

import java.util.ArrayList;

public class ContactListActivity extends BaseActivity implements PopupMenu.OnMenuItemClickListener {


    /**
     * Built once in onCreate and reused; shown by the delete icon and closed through
     * dismissDialog.
     */
    public Dialog deleteDialog;
    public FloatingActionButton pickContactButton;
    /**
     * Request code that lets onActivityResult recognise the picker result started by the floating
     * button.
     */
    private static final int PICK_CONTACT = 1;
    public RecyclerView contactRecyclerView;
    public ArrayList<Contact> contacts;
    public ContactsAdapter adapter;
    /**
     * When true, a back press calls applySelection(false) instead of leaving the activity.
     */
    public boolean selectionMode = false;
    public RelativeLayout topMenu;
    public ImageView backMenuIcon;
    public ImageView backIcon;
    public ImageView sideBarIcon;
    public ImageView deleteIcon;
    public TextView emptyText;
    public TextView selectedCountText;
    /**
     * Set to the full list size by the select-all menu item.
     */
    public int selectedCount = 0;
    /**
     * Replaced on each onStart and disposed in onStop.
     */
    public Disposable subscription;
    public FrameLayout adContainer;


    /**
     * Does nothing when the dialog was never built or is not currently showing, so it can be
     * called from any state.
     */
    public static void dismissDialog(ContactListActivity activity)
    {
        if(activity.deleteDialog != null && activity.deleteDialog.isShowing())
        {
            activity.deleteDialog.dismiss();
        }
    }

    /**
     * Wraps the base context with ViewPump before the activity inflates any views, so inflation
     * goes through the wrapper.
     */
    @Override
    public void attachBaseContext(Context base) {
        super.attachBaseContext(ViewPumpContextWrapper.Companion.wrap(base));
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

        super.onActivityResult(requestCode, resultCode, data);
        // Only a PICK_CONTACT result with RESULT_OK is handled; any other request or result leaves
        // the list unchanged.
        if(requestCode == PICK_CONTACT && resultCode == RESULT_OK) {

            // URI of the phone entry chosen in the picker; the query below reads its number and
            // display name.
            Uri contactData = data.getData();
            String[] projection = {CommonDataKinds.Phone.NUMBER, CommonDataKinds.Phone.DISPLAY_NAME};
            try {
                Cursor cursor = getContentResolver().query(contactData, projection, null, null, null);
                // Only the first row of the result is read.
                cursor.moveToFirst();
                int column = cursor.getColumnIndex(CommonDataKinds.Phone.NUMBER);


                 // All whitespace is removed before formatting, e.g. "555 123 4567" becomes
                 // "5551234567".
                 String number = cursor.getString(column).replaceAll("\\s", "");
                // The formatted form, built with the country code from RecordingUtils, is what
                // gets stored and compared for duplicates.
                final String formattedNumber = RecordingUtils.formatNumber(number,RecordingUtils.getCountryCode(getApplicationContext()));

                column = cursor.getColumnIndex(CommonDataKinds.Phone.DISPLAY_NAME);
                String name = cursor.getString(column);
                cursor.close();
                final Contact contact = new Contact(name, formattedNumber, false);
                ArrayList<String> availableNumbers = new ArrayList();

                // With an empty list there is nothing to compare against, so the contact is added,
                // saved and confirmed with a toast straight away.
                if(this.contacts.isEmpty()) {
                    this.contacts.add(contact);
                    this.adapter.notifyDataSetChanged();
                    PreferenceStore.getInstance(this).putObjectList(getString(R.string.key_contacts), this.contacts);
                    Toast.makeText(this, getString(R.string.ignore_list), Toast.LENGTH_SHORT).show();

                } else {

                    // Collects the stored numbers so the new one can be checked against them.
                    for(Contact con : this.contacts) {
                        availableNumbers.add(con.getNumber());
                    }
                    // If the formatted number is already present, nothing is added, saved or
                    // shown.
                    if(!availableNumbers.contains(formattedNumber)) {
                        this.contacts.add(contact);
                        this.adapter.notifyDataSetChanged();
                        PreferenceStore.getInstance(this).putObjectList(getString(R.string.key_contacts), this.contacts);
                        Toast.makeText(this, getString(R.string.ignore_list), Toast.LENGTH_SHORT).show();
                    }
                }
                // The empty-list text is refreshed after every pick, whether or not a contact was
                // added.
                if(this.contacts.isEmpty()) {
                    this.emptyText.setVisibility(View.VISIBLE);
                } else {
                    this.emptyText.setVisibility(View.GONE);
                }

                Timber.i("ZZZ number : " + formattedNumber + " , name : " + name);
            } catch (Exception exception) {
                // Any exception while querying or reading only prints a stack trace; the user sees
                // no message.
                exception.printStackTrace();
            }
        }

    }



    /**
     * Back leaves the activity only when selection mode is off.
     */
    @Override
    public void onBackPressed() {
        if(this.selectionMode) {
            this.adapter.applySelection(false);
        } else {
            super.onBackPressed();
        }

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_contact_list);


        pickContactButton = findViewById(R.id.pick_contact);
        contactRecyclerView = findViewById(R.id.recyclerView);
        topMenu = findViewById(R.id.top_menu);
        backMenuIcon = findViewById(R.id.back_iv_menu);
        backIcon = findViewById(R.id.back_iv);
        sideBarIcon = findViewById(R.id.side_bar);
        deleteIcon = findViewById(R.id.delete_iv);
        emptyText = findViewById(R.id.text_no_item);
        selectedCountText = findViewById(R.id.selected_count);
        adContainer = findViewById(R.id.adView);
        contacts = new ArrayList();
        contacts = PreferenceStore.getInstance(this).getObjectList(getString(R.string.key_contacts),Contact.class);
        // Shows the empty-list text when nothing was stored.
        if(this.contacts.isEmpty()) {
            this.emptyText.setVisibility(View.VISIBLE);
        } else {
            this.emptyText.setVisibility(View.GONE);
        }

        this.contactRecyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        // The adapter is built over the loaded list, and its selection listener gets this
        // activity.
        this.adapter = new ContactsAdapter(contacts, this);
        this.contactRecyclerView.setAdapter(this.adapter);
        this.adapter.selectionListener = new ContactListSelectionChangeListener(this);
        // The delete dialog uses a transparent window background, no title and a dim of 0.8 behind
        // it.
        this.deleteDialog = new Dialog(this, R.style.CustomDialog);
        this.deleteDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        this.deleteDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        this.deleteDialog.setContentView(R.layout.dialog_delete);
        this.deleteDialog.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        this.deleteDialog.getWindow().setDimAmount(0.8F);
        // The dialog cannot be cancelled by back or an outside touch; keys go to
        // ContactListBackKeyListener, and the yes and no texts get their own listeners below.
        this.deleteDialog.setCancelable(false);
        this.deleteDialog.setOnKeyListener(new ContactListBackKeyListener(this));
        TextView noText = deleteDialog.findViewById(R.id.dl_del_no_txt);
        TextView yesText = deleteDialog.findViewById(R.id.dl_del_yes_txt);
        TextView dialogDeleteText = deleteDialog.findViewById(R.id.dl_delete_txt);
        TextView dialogDeleteTitleText = deleteDialog.findViewById(R.id.dl_delete_title_txt);
        dialogDeleteText.setText(getString(R.string.delete_ignore));
        dialogDeleteTitleText.setText(getString(R.string.confirm_remove));
        noText.setOnClickListener(new ContactListDismissClickListener(this));
        yesText.setOnClickListener(new ContactListDeleteClickListener(this));
        // The banner is loaded only when the ad_key preference is false.
        if (!PreferenceStore.getInstance(this).getBoolean(getString(R.string.ad_key))) {
            BannerLoader.loadBanner(adContainer, BannerPlacement.BANNER_AD, ContactNativeClickAction.instance, "CONTACT_LIST_BANNER");
        }

       pickContactButton.setOnClickListener(new View.OnClickListener() {
           @Override
           public void onClick(View v) {
               // Every click first checks MainActivity.isClickAllowed() and is ignored when it
               // returns false.
               if (!MainActivity.isClickAllowed()){
                   return;
               }
               // runtime permission only has to be checked from API 23 on
               if(Build.VERSION.SDK_INT < 23 || ContextCompat.checkSelfPermission(ContactListActivity.this, Manifest.permission.READ_CONTACTS) == PackageManager.PERMISSION_GRANTED){
                   // Starts a pick of phone entries with PICK_CONTACT; if READ_CONTACTS is not
                   // granted on API 23 or later, the click does nothing.
                   try {
                       Uri uri = Uri.parse("content://contacts");
                       Intent intent = new Intent(Intent.ACTION_PICK, uri);
                       intent.setDataAndType(uri, CommonDataKinds.Phone.CONTENT_TYPE);
                       startActivityForResult(intent, PICK_CONTACT);
                   } catch (ActivityNotFoundException e) {
                       // Shown when no activity can handle the pick intent.
                       Toast.makeText(ContactListActivity.this, getString(R.string.app_not_found), Toast.LENGTH_SHORT).show();
                   }
                   catch (IllegalArgumentException e){
                       // An IllegalArgumentException from starting the picker gets the same
                       // message.
                       Toast.makeText(ContactListActivity.this, getString(R.string.app_not_found), Toast.LENGTH_SHORT).show();
                   }

               }
           }
       });

        this.backMenuIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Leaving selection mode from the top menu only applies when the adapter has
                // contacts.
                if(!ContactListActivity.this.adapter.contacts.isEmpty()) {
                    ContactListActivity.this.adapter.applySelection(false);
                }
            }
        });
        this.sideBarIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!MainActivity.isClickAllowed()){
                    return;
                }
                // Opens the popup menu anchored to the side bar icon.
                ContactListActivity.this.showPopup(sideBarIcon);

            }
        });

        this.deleteIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!MainActivity.isClickAllowed()){
                       return;
                   }
                // Opens the dialog only when it is not already showing, so repeated taps don't
                // show it again.
                if(ContactListActivity.this.deleteDialog != null && !ContactListActivity.this.deleteDialog.isShowing()){

                    ContactListActivity.this.deleteDialog.show();
                }
            }
        });
        this.backIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Goes through onBackPressed, so a tap in selection mode clears the selection
                // instead of closing the screen.
                ContactListActivity.this.onBackPressed();
            }
        });

    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        // Only nav_item_search is handled, acting as select-all; other items return false so the
        // popup does not treat them as consumed.
        switch(item.getItemId()) {
            case R.id.nav_item_search:
                if(!this.adapter.contacts.isEmpty()) {
                    // With 3 contacts the count becomes 3 and the label reads "3 " followed by the
                    // selected string.
                    this.selectedCount = this.contacts.size();
                    this.selectedCountText.setText(this.selectedCount + " " + getString(R.string.selected));
                    this.adapter.setAllSelected(true);
                }

                return true;
            default:
                return false;
        }

    }

    @Override
    public void onStart() {
        super.onStart();
        // A new subscription is made on every start, and onStop calls dispose() on it, so starts and
        // stops must stay paired.
        subscription = SubjectHolder.getInstance().getSubject()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ContactSelectionListener(this));
    }

    @Override
    public void onStop() {
        super.onStop();
        // Ends the subscription made in onStart, so the listener receives nothing while the
        // activity is stopped.
        subscription.dispose();
    }


    /**
     * Inflates main_menu into a popup whose item clicks come back to onMenuItemClick.
     */
    public void showPopup(View v) {
        PopupMenu popup = new PopupMenu(this, v);
        MenuInflater inflater = popup.getMenuInflater();
        inflater.inflate(R.menu.main_menu, popup.getMenu());
        popup.setOnMenuItemClickListener(this);
        popup.show();
    }
}

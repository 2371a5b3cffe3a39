/*
 * Tests CallBlockerActivity and ContactListActivity. Each screen picks a contact through the phone
 * picker and stores it as a Contact list under its own preference key, with no duplicates. The
 * list survives a rebuild of the screen and is emptied through select-all and the delete dialog. A
 * stub provider registered under the contacts authority answers every query with the same single
 * row, so any picked URI resolves to one number and name. pick, stored and selectAllAndRemove are
 * shared by both tests, which differ only in the screen and the key.
 */
package com.peltanor.callrecorder.forandroid.activity;

import static com.peltanor.callrecorder.forandroid.Fresh.clock;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.view.View;

import com.peltanor.callrecorder.forandroid.Fresh;
import com.peltanor.callrecorder.forandroid.R;
import com.peltanor.callrecorder.forandroid.model.Contact;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import java.util.List;

import app.callrecorder.helpers.RecordingUtils;
import app.media.PreferenceStore;

@RunWith(RobolectricTestRunner.class)
public class ContactScreensTest {
    /**
     * The URI handed back by the picker; the stub ignores it, so any URI under the authority would
     * give the same row.
     */
    static final Uri PICKED = Uri.parse("content://com.android.contacts/data/7");

    /** The phone's contacts, holding one number that the picker returns. */
    public static class PhoneBook extends ContentProvider {
        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            // The cursor ignores the URI, projection, selection and order; "data1" and
            // "display_name" are the contacts columns for a phone number and a display name.
            MatrixCursor cursor = new MatrixCursor(new String[]{"data1", "display_name"});
            cursor.addRow(new Object[]{"(555) 000 1234", "Ann"});
            return cursor;
        }

        @Override
        public String getType(Uri uri) {
            // The test only relies on query; the other overrides return empty results.
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    Application app;

    @Before
    public void setUp() {
        Fresh.app();
        app = RuntimeEnvironment.getApplication();
        // Granted so the screens can read the picked contact.
        shadowOf(app).grantPermissions(Manifest.permission.READ_CONTACTS);
        // Binds the stub to the contacts authority, so the picked content URI resolves to it.
        Robolectric.setupContentProvider(PhoneBook.class, "com.android.contacts");
    }

    /** Taps the pick button and answers the phone picker with the contact. */
    void pick(Activity screen) {
        clock(2);
        screen.findViewById(R.id.pick_contact).performClick();
        ShadowActivity.IntentForResult picker = shadowOf(screen).getNextStartedActivityForResult();
        // The picker must be asked for a phone number, the phone_v2 directory type, not for a
        // whole contact.
        assertEquals("vnd.android.cursor.dir/phone_v2", picker.intent.getType());
        // Delivers RESULT_OK with the picked URI to the screen's result handler, as a real picker
        // would.
        shadowOf(screen).receiveResult(picker.intent, Activity.RESULT_OK, new Intent().setData(PICKED));
    }

    List<Contact> stored(String key) {
        // Reads back what the screen stored under the key, as Contact objects.
        return PreferenceStore.getInstance(app).getObjectList(key, Contact.class);
    }

    void selectAllAndRemove(Activity screen, android.app.Dialog deleteDialog) {
        clock(2);
        screen.findViewById(R.id.side_bar).performClick();
        ((androidx.appcompat.widget.PopupMenu.OnMenuItemClickListener) screen).onMenuItemClick(new org.robolectric.fakes.RoboMenuItem(R.id.nav_item_search));
        assertEquals("1 " + screen.getString(R.string.selected), ((android.widget.TextView) screen.findViewById(R.id.selected_count)).getText().toString());
        clock(2);
        screen.findViewById(R.id.delete_iv).performClick();
        // The confirm button sits in the dialog the screen keeps, which is passed in because each
        // screen owns its own.
        deleteDialog.findViewById(R.id.dl_del_yes_txt).performClick();
    }

    @Test
    public void theBlockerAddsAPickedNumberOnceFormattedAndRemovesItAgain() {
        CallBlockerActivity blocker = Robolectric.buildActivity(CallBlockerActivity.class).setup().get();
        pick(blocker);
        // Picking the same contact twice must still leave one entry.
        pick(blocker);
        // The expected number comes from the app's own formatter and country code, so the test
        // does not depend on the device region.
        String formatted = RecordingUtils.formatNumber("(555)0001234", RecordingUtils.getCountryCode(app));
        assertEquals(1, stored("key_blocker").size());
        assertEquals(formatted, stored("key_blocker").get(0).getNumber());
        assertEquals("Ann", stored("key_blocker").get(0).getName());
        // The list stays across a restart of the screen.
        blocker = Robolectric.buildActivity(CallBlockerActivity.class).setup().get();
        assertEquals(1, blocker.contactAdapter.getItemCount());
        selectAllAndRemove(blocker, blocker.deleteDialog);
        assertTrue(stored("key_blocker").isEmpty());
        // Once the last contact is removed, the empty-state text is shown.
        assertEquals(View.VISIBLE, blocker.emptyText.getVisibility());
        assertEquals(app.getString(R.string.no_contacts), blocker.emptyText.getText().toString());
    }

    @Test
    public void theContactListKeepsItsOwnList() {
        ContactListActivity list = Robolectric.buildActivity(ContactListActivity.class).setup().get();
        pick(list);
        pick(list);
        assertEquals(1, stored("key_contacts").size());
        // Picks on the contact list never touch the blocker's key.
        assertTrue(stored("key_blocker").isEmpty());
        list = Robolectric.buildActivity(ContactListActivity.class).setup().get();
        selectAllAndRemove(list, list.deleteDialog);
        assertTrue(stored("key_contacts").isEmpty());
        assertEquals(app.getString(R.string.no_contacts), list.emptyText.getText().toString());
    }
}

/*
 * Runs a Room query against RecordingDao_Impl's database and turns each cursor row into a
 * Recording. As a Callable, it can be handed to an executor or other caller that runs it off the
 * main thread.
 */
package app.db;

import android.database.Cursor;

import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import com.welsavel.privatevideo.downloaderx.models.Recording;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

public class RecordingQueryCallable implements Callable<List<Recording>> {
    public final RoomSQLiteQuery query;
    public final RecordingDao_Impl database;

    public RecordingQueryCallable(RecordingDao_Impl database, RoomSQLiteQuery query) {
        this.database = database;
        this.query = query;
    }

    /**
     * Releasing returns the query to Room's shared pool. Doing it at finalization keeps the query
     * bound for as long as this object can still be called.
     */
    @Override
    public void finalize() {
        query.release();
    }

    @Override
    public List<Recording> call() {
        // No copy of the cursor is made and no cancellation signal is passed.
        final Cursor cursor = DBUtil.query(database.database, query, false, null);
        try {
            // Column indexes are looked up by name once, before the loop. A column missing from
            // the result throws IllegalArgumentException.
            final int date = CursorUtil.getColumnIndexOrThrow(cursor, "date_created");
            final int day = CursorUtil.getColumnIndexOrThrow(cursor, "day");
            final int name = CursorUtil.getColumnIndexOrThrow(cursor, "contact_name");
            final int mobile = CursorUtil.getColumnIndexOrThrow(cursor, "contact_number");
            final int type = CursorUtil.getColumnIndexOrThrow(cursor, "call_type");
            final int path = CursorUtil.getColumnIndexOrThrow(cursor, "file_path");
            final int fileName = CursorUtil.getColumnIndexOrThrow(cursor, "file_name");
            final int duration = CursorUtil.getColumnIndexOrThrow(cursor, "call_duration");
            final int note = CursorUtil.getColumnIndexOrThrow(cursor, "call_note");
            final int select = CursorUtil.getColumnIndexOrThrow(cursor, "isSelected");
            final int savedk = CursorUtil.getColumnIndexOrThrow(cursor, "isSaved");
            final int show = CursorUtil.getColumnIndexOrThrow(cursor, "showAd");
            final int priv = CursorUtil.getColumnIndexOrThrow(cursor, "isPrivate");
            final int id = CursorUtil.getColumnIndexOrThrow(cursor, "id");

            // Sized from the row count, so the list does not grow while it is filled.
            final List<Recording> list = new ArrayList<Recording>(cursor.getCount());
            while (cursor.moveToNext()) {
                final long dateValue = cursor.getLong(date);
                final String dayValue = cursor.getString(day);
                final String nameValue = cursor.getString(name);
                final String mobileValue = cursor.getString(mobile);
                final int typeValue = cursor.getInt(type);
                final String pathValue = cursor.getString(path);
                final String fileNameValue = cursor.getString(fileName);
                final String durationValue = cursor.getString(duration);
                final String noteValue = cursor.getString(note);
                // Flags are stored as integers; any non-zero value reads as true.
                final boolean selectValue = cursor.getInt(select) != 0;
                final boolean savedkValue = cursor.getInt(savedk) != 0;
                final boolean showValue = cursor.getInt(show) != 0;
                final boolean privValue = cursor.getInt(priv) != 0;

                // The arguments follow Recording's constructor order. Because several of them are
                // Strings, swapping two would compile but store fields in the wrong places.
                final Recording recording =
                        new Recording(dateValue, dayValue, nameValue, mobileValue, typeValue, pathValue, fileNameValue, durationValue, noteValue, selectValue, savedkValue, showValue, privValue);
                // id is not a constructor argument, so it is set after the Recording is built.
                recording.setId(cursor.getInt(id));
                list.add(recording);
            }
            return list;
        } finally {
            // The cursor is closed even when mapping throws.
            cursor.close();
        }
    }
}

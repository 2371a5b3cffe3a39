package app.db;

import android.database.Cursor;

import com.welsavel.privatevideo.downloaderx.models.Recording;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Maps each row of query into a Recording, keeping cursor order.
 */
public class RecordingQueryCallable implements Callable<List<Recording>> {
    public final e.v.i_2 query;
    public final RecordingDao2 database;

    public RecordingQueryCallable(RecordingDao2 database, e.v.i_2 query) {
        this.database = database;
        this.query = query;
    }

    @Override
    public void finalize() {
        // Runs only when this object is garbage-collected, not when call returns. The query
        // outlives each call, and call may run more than once.
        query.F();
    }

    @Override
    public List<Recording> call() {
        final Cursor cursor = e.v.o.b.b(database.database, query, false, null);
        try {
            // Indices are resolved by column name once, before the loop, so each row is read by
            // position.
            final int date = e.q.e0.a.k(cursor, "date_created");
            final int day = e.q.e0.a.k(cursor, "day");
            final int name = e.q.e0.a.k(cursor, "contact_name");
            final int mobile = e.q.e0.a.k(cursor, "contact_number");
            final int type = e.q.e0.a.k(cursor, "call_type");
            final int path = e.q.e0.a.k(cursor, "file_path");
            final int fileName = e.q.e0.a.k(cursor, "file_name");
            final int duration = e.q.e0.a.k(cursor, "call_duration");
            final int note = e.q.e0.a.k(cursor, "call_note");
            final int select = e.q.e0.a.k(cursor, "isSelected");
            final int savedk = e.q.e0.a.k(cursor, "isSaved");
            final int show = e.q.e0.a.k(cursor, "showAd");
            final int priv = e.q.e0.a.k(cursor, "isPrivate");
            final int id = e.q.e0.a.k(cursor, "id");

            // Sized to the row count up front, so the list does not grow while it is filled.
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
                // Boolean columns are stored as integers; any non-zero value reads as true.
                final boolean selectValue = cursor.getInt(select) != 0;
                final boolean savedkValue = cursor.getInt(savedk) != 0;
                final boolean showValue = cursor.getInt(show) != 0;
                final boolean privValue = cursor.getInt(priv) != 0;

                final Recording recording =
                        new Recording(dateValue, dayValue, nameValue, mobileValue, typeValue, pathValue, fileNameValue, durationValue, noteValue, selectValue, savedkValue, showValue, privValue);
                // The id is not a constructor argument, so it is set after construction.
                recording.setId(cursor.getInt(id));
                list.add(recording);
            }
            return list;
        } finally {
            // Closed in finally so the cursor is released even if a read throws.
            cursor.close();
        }
    }
}

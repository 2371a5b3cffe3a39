/*
 * Backs a LiveData list of recordings: RecordingViewModel hands an instance, with a bound query,
 * to Room's invalidation tracker, which calls it again each time recording_table changes. Every
 * call reads all result rows into new Recording objects, taking columns by name and turning the
 * integer flags into booleans. Because the tracker may call it many times, the query stays valid
 * until this object itself is finalized.
 */
package app.db;

import static androidx.room.util.CursorUtil.getColumnIndexOrThrow;

import android.database.Cursor;

import com.welsavel.privatevideo.downloaderx.models.Recording;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import androidx.room.RoomSQLiteQuery;
import androidx.room.util.DBUtil;

public class RecordingLiveQuery implements Callable<List<Recording>> {

    /**
     * Bound once by the caller with the isPrivate value and reused by every refresh.
     */
    public final RoomSQLiteQuery query;

    /**
     * Supplies the database that each refresh queries.
     */
    public final RecordingDao_Impl dao;

    public RecordingLiveQuery(RecordingDao_Impl dao, RoomSQLiteQuery query) {
        this.dao = dao;
        this.query = query;
    }

    @Override
    public void finalize() {
        // Only done once the callable is garbage collected, since the live data may still trigger
        // further calls before then.
        query.release();
    }

    @Override
    public List<Recording> call() {
        // Neither copying the cursor nor cancellation is requested.
        final Cursor _cursor = DBUtil.query(dao.database, query, false, null);
        try {
            // Fails fast with IllegalArgumentException if the table lacks a column that the
            // mapping reads.
            final int _cursorIndexOfDateCreated = getColumnIndexOrThrow(_cursor, "date_created");
            final int _cursorIndexOfDay = getColumnIndexOrThrow(_cursor, "day");
            final int _cursorIndexOfContactName = getColumnIndexOrThrow(_cursor, "contact_name");
            final int _cursorIndexOfContactNumber = getColumnIndexOrThrow(_cursor, "contact_number");
            final int _cursorIndexOfCallType = getColumnIndexOrThrow(_cursor, "call_type");
            final int _cursorIndexOfFilePath = getColumnIndexOrThrow(_cursor, "file_path");
            final int _cursorIndexOfFileName = getColumnIndexOrThrow(_cursor, "file_name");
            final int _cursorIndexOfCallDuration = getColumnIndexOrThrow(_cursor, "call_duration");
            final int _cursorIndexOfCallNote = getColumnIndexOrThrow(_cursor, "call_note");
            final int _cursorIndexOfIsSelected = getColumnIndexOrThrow(_cursor, "isSelected");
            final int _cursorIndexOfIsSaved = getColumnIndexOrThrow(_cursor, "isSaved");
            final int _cursorIndexOfShowAd = getColumnIndexOrThrow(_cursor, "showAd");
            final int _cursorIndexOfIsPrivate = getColumnIndexOrThrow(_cursor, "isPrivate");
            final int _cursorIndexOfId = getColumnIndexOrThrow(_cursor, "id");
            // A table with no matching rows yields an empty list.
            final List<Recording> _result = new ArrayList<Recording>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final Recording _item;
                final long _tmpDateCreated;
                _tmpDateCreated = _cursor.getLong(_cursorIndexOfDateCreated);
                final String _tmpDay;
                _tmpDay = _cursor.getString(_cursorIndexOfDay);
                final String _tmpContactName;
                _tmpContactName = _cursor.getString(_cursorIndexOfContactName);
                final String _tmpContactNumber;
                _tmpContactNumber = _cursor.getString(_cursorIndexOfContactNumber);
                final int _tmpCallType;
                _tmpCallType = _cursor.getInt(_cursorIndexOfCallType);
                final String _tmpFilePath;
                _tmpFilePath = _cursor.getString(_cursorIndexOfFilePath);
                final String _tmpFileName;
                _tmpFileName = _cursor.getString(_cursorIndexOfFileName);
                final String _tmpCallDuration;
                _tmpCallDuration = _cursor.getString(_cursorIndexOfCallDuration);
                final String _tmpCallNote;
                _tmpCallNote = _cursor.getString(_cursorIndexOfCallNote);
                final boolean _tmpIsSelected;
                final int _tmp;
                _tmp = _cursor.getInt(_cursorIndexOfIsSelected);
                // A nonzero integer means true; for example 1 or 5 gives true and 0 gives false.
                _tmpIsSelected = _tmp != 0;
                final boolean _tmpIsSaved;
                final int _tmp_1;
                _tmp_1 = _cursor.getInt(_cursorIndexOfIsSaved);
                _tmpIsSaved = _tmp_1 != 0;
                final boolean _tmpShowAd;
                final int _tmp_2;
                _tmp_2 = _cursor.getInt(_cursorIndexOfShowAd);
                _tmpShowAd = _tmp_2 != 0;
                final boolean _tmpIsPrivate;
                final int _tmp_3;
                _tmp_3 = _cursor.getInt(_cursorIndexOfIsPrivate);
                _tmpIsPrivate = _tmp_3 != 0;
                _item = new Recording(_tmpDateCreated,_tmpDay,_tmpContactName,_tmpContactNumber,_tmpCallType,_tmpFilePath,_tmpFileName,_tmpCallDuration,_tmpCallNote,_tmpIsSelected,_tmpIsSaved,_tmpShowAd,_tmpIsPrivate);
                final int _tmpId;
                _tmpId = _cursor.getInt(_cursorIndexOfId);
                // Assigned separately because the Recording constructor does not take the id.
                _item.setId(_tmpId);
                _result.add(_item);
            }
            return _result;
        } finally {
            // Closed in finally so an exception during the mapping does not leave the cursor open.
            _cursor.close();
        }
    }
}

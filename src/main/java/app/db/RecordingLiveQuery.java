package app.db;

import static e.q.e0.a.k;
import static e.v.o.b.b;

import android.database.Cursor;

import com.welsavel.privatevideo.downloaderx.models.Recording;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import e.v.i_2;

public class RecordingLiveQuery implements Callable<List<Recording>> {

    public final i_2 query;

    public final RecordingDao2 dao;

    public RecordingLiveQuery(RecordingDao2 dao, i_2 query) {
        this.dao = dao;
        this.query = query;
    }

    @Override
    public void finalize() {
        query.F();
    }

    @Override
    public List<Recording> call() {
        final Cursor _cursor = b(dao.database, query, false, null);
        try {
            final int _cursorIndexOfDateCreated = k(_cursor, "date_created");
            final int _cursorIndexOfDay = k(_cursor, "day");
            final int _cursorIndexOfContactName = k(_cursor, "contact_name");
            final int _cursorIndexOfContactNumber = k(_cursor, "contact_number");
            final int _cursorIndexOfCallType = k(_cursor, "call_type");
            final int _cursorIndexOfFilePath = k(_cursor, "file_path");
            final int _cursorIndexOfFileName = k(_cursor, "file_name");
            final int _cursorIndexOfCallDuration = k(_cursor, "call_duration");
            final int _cursorIndexOfCallNote = k(_cursor, "call_note");
            final int _cursorIndexOfIsSelected = k(_cursor, "isSelected");
            final int _cursorIndexOfIsSaved = k(_cursor, "isSaved");
            final int _cursorIndexOfShowAd = k(_cursor, "showAd");
            final int _cursorIndexOfIsPrivate = k(_cursor, "isPrivate");
            final int _cursorIndexOfId = k(_cursor, "id");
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
                _item.setId(_tmpId);
                _result.add(_item);
            }
            return _result;
        } finally {
            _cursor.close();
        }
    }
}

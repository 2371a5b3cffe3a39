/*
 * Loads every recording row whose isPrivate is 0 or 1 and builds a Recording from each row's
 * columns. The list is stored in both the repository and the view model, then handed to onResult.
 * The work runs straight through invokeSuspend with no suspension point, on whatever thread drives
 * the coroutine. invoke builds a fresh instance and calls invokeSuspend on it directly, so the
 * whole load and the callback finish before invoke returns.
 */
package app.media;

import android.database.Cursor;

import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import com.welsavel.privatevideo.downloaderx.models.Recording;

import app.db.RecordingDao_Impl;
import app.db.RecordingRepository;
import app.db.RecordingViewModel;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

@DebugMetadata(c = "com.peltanor.callrecorder.forandroid.util.ExtensionsKt$getRecordingsForMigration$1", f = "Extensions.kt", l = {}, m = "invokeSuspend")
public final class GetRecordingsForMigration extends SuspendLambda implements Function2<CoroutineScope, Continuation<? super Unit>, Object> {
    public final Function1<List<Recording>, Unit> onResult;
    public final RecordingViewModel repository;

    // The caller's callback and view model are kept as fields so that create and invoke can copy
    // them into new instances.
    public GetRecordingsForMigration(Function1<? super List<Recording>, Unit> onResult, RecordingViewModel recordingViewModel, Continuation<? super GetRecordingsForMigration> completion) {
        super(2, (Continuation) completion);
        this.onResult = (Function1) onResult;
        this.repository = recordingViewModel;
    }


    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> completion) {
        return (Continuation<Unit>) (Continuation) new GetRecordingsForMigration(this.onResult, this.repository, (Continuation) completion);
    }

    @Override
    public final Object invoke(CoroutineScope scope, Continuation<? super Unit> completion) {
        GetRecordingsForMigration coroutine = new GetRecordingsForMigration(this.onResult, this.repository, (Continuation) completion);
        Unit unit = Unit.INSTANCE;
        coroutine.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // Rethrows when the incoming value is a failure result, so a failed resume never reaches
        // the database.
        kotlin.ResultKt.throwOnFailure(obj);
        Function1<List<Recording>, Unit> callback = this.onResult;
        RecordingViewModel viewModel = this.repository;
        RecordingRepository recordingRepository = viewModel.repository;
        RecordingDao_Impl dao = (RecordingDao_Impl) recordingRepository.dao;
        // The query takes no bind arguments. Rows whose isPrivate is NULL or any value other than
        // 0 or 1 are left out.
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * from recording_table WHERE isPrivate = 1 OR isPrivate = 0", 0);
        // This throws if the call is made inside a suspending Room transaction, before any cursor
        // is opened.
        dao.database.assertNotSuspendingTransaction();
        // The cursor is neither copied nor given a cancellation signal, so it stays open until the
        // finally block.
        Cursor cursor = DBUtil.query(dao.database, query, false, null);
        ArrayList<Recording> recordings;
        try {
            // Each index lookup throws if its column is missing, so a schema without one of these
            // names fails before any row is read.
            int dateCreatedIndex = CursorUtil.getColumnIndexOrThrow(cursor, "date_created");
            int dayIndex = CursorUtil.getColumnIndexOrThrow(cursor, "day");
            int contactNameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "contact_name");
            int contactNumberIndex = CursorUtil.getColumnIndexOrThrow(cursor, "contact_number");
            int callTypeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "call_type");
            int filePathIndex = CursorUtil.getColumnIndexOrThrow(cursor, "file_path");
            int fileNameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "file_name");
            int callDurationIndex = CursorUtil.getColumnIndexOrThrow(cursor, "call_duration");
            int callNoteIndex = CursorUtil.getColumnIndexOrThrow(cursor, "call_note");
            int isSelectedIndex = CursorUtil.getColumnIndexOrThrow(cursor, "isSelected");
            int isSavedIndex = CursorUtil.getColumnIndexOrThrow(cursor, "isSaved");
            int showAdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "showAd");
            int isPrivateIndex = CursorUtil.getColumnIndexOrThrow(cursor, "isPrivate");
            int idIndex = CursorUtil.getColumnIndexOrThrow(cursor, "id");
            // The list is sized to the row count, so filling it never grows the backing array.
            recordings = new ArrayList<>(cursor.getCount());
            while (cursor.moveToNext()) {
                long dateCreated = cursor.getLong(dateCreatedIndex);
                String day = cursor.getString(dayIndex);
                String contactName = cursor.getString(contactNameIndex);
                String contactNumber = cursor.getString(contactNumberIndex);
                int callType = cursor.getInt(callTypeIndex);
                String filePath = cursor.getString(filePathIndex);
                String fileName = cursor.getString(fileNameIndex);
                String callDuration = cursor.getString(callDurationIndex);
                String callNote = cursor.getString(callNoteIndex);
                // Stored integers map to booleans by non-zero, so 0 gives false while 1 or 2 give
                // true.
                boolean isSelected = cursor.getInt(isSelectedIndex) != 0;
                boolean isSaved = cursor.getInt(isSavedIndex) != 0;
                boolean showAd = cursor.getInt(showAdIndex) != 0;
                boolean isPrivate = cursor.getInt(isPrivateIndex) != 0;
                Recording recording = new Recording(dateCreated, day, contactName, contactNumber, callType, filePath,
                        fileName, callDuration, callNote, isSelected, isSaved, showAd, isPrivate);
                // The id is not a constructor argument, so it is set on each object after
                // construction.
                recording.setId(cursor.getInt(idIndex));
                recordings.add(recording);
            }
        } finally {
            cursor.close();
            query.release();
        }
        // The repository, the view model and the callback all receive the same list instance, so a
        // change made through one is seen by the others.
        recordingRepository.recordingList = recordings;
        viewModel.cachedRecordings = recordings;
        callback.invoke(recordings);
        return Unit.INSTANCE;
    }
}

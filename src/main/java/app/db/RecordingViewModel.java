/*
 * Gives the UI access to recordings through a RecordingRepository created with the application.
 * Loading builds a parameterized Room query, wraps it in a RecordingLiveQuery and keeps the
 * resulting LiveData in both this model and the repository.
 */
package app.db;

import android.app.Application;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;
import androidx.room.RoomSQLiteQuery;

import com.welsavel.privatevideo.downloaderx.models.Recording;

import java.util.List;

public final class RecordingViewModel extends AndroidViewModel {

    /**
     * Replaced by each loadRecordings call; null until the first call.
     */
    public LiveData<List<Recording>> recordings;
    public LiveData<List<Recording>> contactRecordings;
    public final RecordingRepository repository;

    public List<Recording> cachedRecordings;

    public RecordingViewModel(Application application) {
        super(application);
        repository = new RecordingRepository(application);
    }

    // Live list of the recordings whose isPrivate flag equals the given value.
    public final LiveData<List<Recording>> loadRecordings(boolean status) {
        RecordingRepository repository = this.repository;
        RecordingDao_Impl dao = (RecordingDao_Impl) repository.dao;
        // Acquired with room for one bound argument, matching the single placeholder.
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * from recording_table WHERE isPrivate = ?", 1);
        // The boolean is bound as 1 for true and 0 for false.
        query.bindLong(1, (long) (status ? 1 : 0));
        // Watches recording_table, so any write to it makes the list query again; the false means
        // the query is not run inside a transaction.
        LiveData<List<Recording>> data = dao.database.getInvalidationTracker().createLiveData(new String[]{"recording_table"}, false, new RecordingLiveQuery(dao, query));
        repository.liveRecordings = data;
        recordings = data;
        return data;
    }

}

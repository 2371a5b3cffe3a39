package app.db;

import android.app.Application;

import androidx.lifecycle.LiveData;

import com.welsavel.privatevideo.downloaderx.models.Recording;

import java.util.List;

public final class RecordingViewModel extends e.q.a {

    public LiveData<List<Recording>> recordings;
    public final RecordingRepository repository;

    public List<Recording> cachedRecordings;

    public RecordingViewModel(Application application) {
        super(application);
        repository = new RecordingRepository(application);
    }

    // Live list of the recordings whose isPrivate flag equals the given value.
    public final LiveData<List<Recording>> loadRecordings(boolean status) {
        RecordingRepository repository = this.repository;
        RecordingDao2 dao = (RecordingDao2) repository.recordingDao;
        e.v.i_2 query = e.v.i_2.l("SELECT * from recording_table WHERE isPrivate = ?", 1);
        query.s(1, (long) (status ? 1 : 0));
        LiveData<List<Recording>> data = dao.database.e_4.b(new String[]{"recording_table"}, false, new RecordingLiveQuery(dao, query));
        repository.allRecordings = data;
        recordings = data;
        return data;
    }

}

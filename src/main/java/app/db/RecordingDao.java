package app.db;

/**
 * The recording table's DAO, implemented by RecordingDao2. Its work runs through the prepared
 * statements and queries of RecordingDao2 (see the runnables of this package).
 */
public interface RecordingDao {
}

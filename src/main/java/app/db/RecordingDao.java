package app.db;

/**
 * The recording table's DAO, implemented by RecordingDao_Impl. Its work runs through the prepared
 * statements and queries of RecordingDao_Impl (see the runnables of this package).
 */
public interface RecordingDao {
}

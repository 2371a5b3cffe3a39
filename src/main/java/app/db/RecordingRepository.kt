/*
 * Opens the app's Room database once per process, exposes its recording DAO, and sends deletes to
 * the database's executor. The constructor locks the database companion and creates the storage
 * directory if it is missing. It then picks a file path from the stored preferences and the SDK
 * level, and builds the shared instance only while it is still null, so later repositories reuse
 * it.
 */
package app.db

import android.content.Context
import android.os.Build
import androidx.lifecycle.LiveData
import androidx.room.Room
import app.recording.util.PreferenceStore
import com.welsavel.privatevideo.downloaderx.models.Recording
import com.welsavel.privatevideo.downloaderx.models.RecordingRoomDatabase
import java.io.File

class RecordingRepository(application: Context) {
    /**
     * The three list fields are exposed as plain public fields to Java callers; none is assigned
     * here, so each stays null until set from outside.
     */
    @JvmField
    var recordingList: List<Recording>? = null
    @JvmField
    var liveRecordings: LiveData<List<Recording>>? = null
    @JvmField
    var contactRecordings: LiveData<List<Recording>>? = null
    /**
     * Set once from the shared database, so every repository built in one process gets its DAO
     * from the same instance.
     */
    @JvmField
    val dao: RecordingDao

    init {
        // The outer lock and the null check stop two constructors from building two instances at
        // once; the inner class locks check again before each build.
        val database: RecordingRoomDatabase = synchronized(RecordingRoomDatabase.Companion) {
            val directory = RecordingRoomDatabase.Companion.getDePath(application)
            val databasePath = RecordingRoomDatabase.Companion.getDbPath(application)
            if (RecordingRoomDatabase.instance == null) {
                val file = File(directory)
                if (!file.exists()) {
                    file.mkdirs()
                }
                // When neither stored path is the default one, Android 11 and later use the plain database name
                if (PreferenceStore.getInstance(application).getDatabasePath("dp_path") != RecordingRoomDatabase.dbPath
                    && PreferenceStore.getInstance(application).getFolderPath("de_path") != RecordingRoomDatabase.dirPath
                ) {
                    // Android 10 and earlier keep the full path from getDbPath.
                    if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.Q) {
                        synchronized(RecordingRoomDatabase::class.java) {
                            if (RecordingRoomDatabase.instance == null) {
                                RecordingRoomDatabase.instance = Room.databaseBuilder(
                                    application.applicationContext,
                                    RecordingRoomDatabase::class.java, databasePath
                                ).build()
                            }
                        }
                    } else {
                        synchronized(RecordingRoomDatabase::class.java) {
                            if (RecordingRoomDatabase.instance == null) {
                                RecordingRoomDatabase.instance = Room.databaseBuilder(
                                    application.applicationContext,
                                    RecordingRoomDatabase::class.java, "recording_database.db"
                                ).build()
                            }
                        }
                    }
                } else {
                    // If either stored path equals its default, the full path is used on every SDK
                    // level.
                    synchronized(RecordingRoomDatabase::class.java) {
                        if (RecordingRoomDatabase.instance == null) {
                            RecordingRoomDatabase.instance = Room.databaseBuilder(
                                application.applicationContext,
                                RecordingRoomDatabase::class.java, databasePath
                            ).build()
                        }
                    }
                }
            }
            // Not null by now: it was either built above or left by an earlier constructor.
            RecordingRoomDatabase.instance as RecordingRoomDatabase
        }
        dao = database.recordingDao()
    }


    /**
     * Returns at once; the row is removed later on the executor thread, so a read made right after
     * this call may still see it.
     */
    fun deleteRecording(callId: Int) {
        RecordingRoomDatabase.executor.execute(
            DeleteByIdRunnable(
                this,
                callId
            )
        )
    }

}

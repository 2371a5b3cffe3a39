/*
 * Gives the app one shared Room database, built lazily and open to main-thread queries. The path
 * fields start from a fixed folder string, and getDatabase overwrites them from the context before
 * building, so reading dbDirectory or dbPath before that first call yields the fixed default.
 */
package com.zenrezo.pflockscreen.db

import android.content.Context
import android.os.Build
import android.os.Environment
import androidx.room.Room
import androidx.room.RoomDatabase
import lock.db.SecretDao
import java.io.File

abstract class SpDatabase : RoomDatabase() {
    abstract fun dao(): SecretDao

    companion object {
        @JvmField
        var instance: SpDatabase? = null

        /** The app's own databases folder, as the context names it for this user. */
        @JvmField
        var databasesDirectory: String = "/data/user/0/com.peltanor.callrecorder.forandroid/databases/"

        @JvmField
        var dbDirectory: String = getDbDirectory()

        @JvmField
        var dbPath: String = getDbPath()

        /**
         * Synchronized on the companion so two threads can't both see instance as null and build
         * two databases; after the first call the context argument is ignored.
         */
        @Synchronized
        fun getDatabase(context: Context): SpDatabase {
            if (instance == null) {
                // Keeps the parent folder of the path the context gives for sp-data.db, with a
                // trailing slash so getDbPath can append the file name.
                databasesDirectory = context.applicationContext.getDatabasePath("sp-data.db").parent + "/"
                dbDirectory = getDbDirectory()
                dbPath = getDbPath()

                // On API 29 and below this is the hidden folder under external storage; on later
                // versions it is the databases folder.
                val dbDir = File(dbDirectory)
                if (!dbDir.exists()) {
                    dbDir.mkdirs()
                }

                // Up to API 29 the database is opened under its full path in the app's own folder
                if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.Q) {
                    instance = Room.databaseBuilder(
                        context.applicationContext,
                        SpDatabase::class.java, dbPath
                    ).allowMainThreadQueries().build()
                } else {
                    instance = Room.databaseBuilder(
                        context.applicationContext,
                        SpDatabase::class.java, "sp-data.db"
                    ).allowMainThreadQueries().build()
                }
            }
            return instance as SpDatabase
        }

        fun getDbDirectory(): String {
            val dir: String = if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.Q) {
                Environment.getExternalStorageDirectory().absolutePath + "/Download/CallRecorder/.EncryptRecording/"
            } else {
                databasesDirectory
            }
            return dir
        }

        /** The keys stay in the app's own databases folder, apart from the copies they open. */
        fun getDbPath(): String {
            return databasesDirectory + "sp-data.db"
        }
    }
}

/*
 * Moves a file into targetDir by copying its bytes and then deleting the source, reporting the new
 * path to onResult on the main thread, or an empty string if any exception is thrown.
 */
package app.media

import android.util.Log
import java.io.File
import java.io.FileInputStream
import java.io.FileNotFoundException
import java.io.FileOutputStream
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class FileMover( private val targetDir: String, private val sourcePath: String, private val onResult: (path: String) -> Unit) {
    suspend fun move() {
        try {
            val dir = File(targetDir)
            if (!dir.exists()) {
                dir.mkdirs()
            }
            val inputStream: FileInputStream = FileInputStream(sourcePath);
            // The name is appended by plain concatenation, so targetDir needs a trailing
            // separator: "/data/out/" and "/tmp/a.jpg" give "/data/out/a.jpg".
            val path: String = targetDir + File(sourcePath).name
            val outputStream: FileOutputStream = FileOutputStream(path);

            val buf = ByteArray(1024)
            var len: Int
            // Copies in 1024-byte chunks until read returns -1 at end of file.
            while (((inputStream.read((buf)).also { len = it }) != -1)) {
                outputStream.write(buf, 0, len)
            }
            inputStream.close()
            outputStream.flush()
            outputStream.close()
            File(sourcePath).delete()
            // Process the result on the main thread
            withContext(Dispatchers.Main) {

                onResult(path)
            }
        } catch(e : FileNotFoundException) {
            withContext(Dispatchers.Main) {
                onResult("")
            }
            Log.e("tag", e.message.toString())
        } catch (e: Exception) {
            withContext(Dispatchers.Main) {
                onResult("")
            }
            Log.e("tag", e.message.toString())
        }
    }

}

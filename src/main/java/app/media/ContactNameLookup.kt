/*
 * Looks up the contact display name for one phone number through the contacts PhoneLookup filter
 * URI and hands it to onResult on the main thread, while the query itself runs on whichever
 * dispatcher calls lookup. The callback fires once, with an empty string when the query returns no
 * cursor or no matching row.
 */
package app.media

import android.content.Context
import android.net.Uri
import android.provider.ContactsContract
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class  ContactNameLookup(private val context: Context, private val phoneNumber: String,  private val onResult: (name: String) -> Unit) {

    suspend fun lookup() {
        var returnStg: String = ""
        val contactLookupUri = Uri.withAppendedPath(ContactsContract.PhoneLookup.CONTENT_FILTER_URI, Uri.encode(phoneNumber))
        val cursor = context.contentResolver.query(contactLookupUri, arrayOf(ContactsContract.PhoneLookup.DISPLAY_NAME), null, null, null)
        if (cursor != null) {
            // Only the first matching row is read.
            if (cursor.moveToFirst()) {
                val contactName: String = cursor.getString(cursor.getColumnIndex(ContactsContract.PhoneLookup.DISPLAY_NAME))
                returnStg = contactName
            } else {
                returnStg = ""
            }

            if (!cursor.isClosed) {
                cursor.close()
            }

            withContext(Dispatchers.Main) {
                onResult(returnStg)
            }
        } else {
            withContext(Dispatchers.Main) {
                onResult(returnStg)
            }
        }
    }
}

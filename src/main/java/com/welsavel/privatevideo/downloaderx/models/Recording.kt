/*
 * Holds one call recording's details and flags, and flattens it into a Parcel so it can pass
 * between Android components. The secondary constructor and writeToParcel must read and write the
 * fields in exactly the same order, with id last because it sits outside the primary constructor.
 */
package com.welsavel.privatevideo.downloaderx.models

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep

@Keep
data class Recording(
    var dateCreated: Long,
    var day: String,
    var contactName: String,
    var contactNumber: String,
    var callType: Int,
    var filePath: String,
    var fileName: String,
    var callDuration: String,
    var callNote: String,
    var isSelected: Boolean,
    var isSaved: Boolean,
    var isShowAd: Boolean,
    var isPrivate: Boolean
) : Parcelable {


    /**
     * Declared in the body rather than the constructor, so the data-class equals, hashCode, copy
     * and toString ignore it; only the parcel code carries it.
     */
    var id: Int = 0

    /**
     * Each !! throws if a string was written as null, and each boolean comes back from a single
     * byte, where any non-zero byte reads as true.
     */
    constructor(parcel: Parcel) : this(
        parcel.readLong(),
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readInt(),
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readByte() != 0.toByte(),
        parcel.readByte() != 0.toByte(),
        parcel.readByte() != 0.toByte(),
        parcel.readByte() != 0.toByte()
    ) {
        id = parcel.readInt()
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeLong(dateCreated)
        parcel.writeString(day)
        parcel.writeString(contactName)
        parcel.writeString(contactNumber)
        parcel.writeInt(callType)
        parcel.writeString(filePath)
        parcel.writeString(fileName)
        parcel.writeString(callDuration)
        parcel.writeString(callNote)
        parcel.writeByte(if (isSelected) 1 else 0)
        parcel.writeByte(if (isSaved) 1 else 0)
        parcel.writeByte(if (isShowAd) 1 else 0)
        parcel.writeByte(if (isPrivate) 1 else 0)
        parcel.writeInt(id)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<Recording> {
        override fun createFromParcel(parcel: Parcel): Recording {
            return Recording(parcel)
        }

        override fun newArray(size: Int): Array<Recording?> {
            return arrayOfNulls(size)
        }
    }
}

/*
 * Mutable parcelable record of one video history entry: six strings plus an int position.
 * writeToParcel and the Parcel constructor move the fields in one fixed order, path, title, size,
 * time, duration, type, then position, which matches the primary constructor's parameter order
 * rather than the field declaration order. CREATOR rebuilds instances from a parcel through that
 * constructor, and changing the order on either side corrupts the round trip.
 */
package com.welsavel.privatevideo.downloaderx.models;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Keep;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

@Keep
public class VideoHistoryItems implements Parcelable {

    /**
     * Android looks up a public static field named CREATOR to unparcel this type.
     */
    public static final ItemCreator CREATOR = new ItemCreator(null);
    private String title;
    private String path;
    private String size;
    private String time;
    private String duration;
    private String type;
    private int position;

    /**
     * Path comes before title here, and the parcel uses the same order.
     */
    public VideoHistoryItems(String path, String title, String size, String time, String duration, String type, int position) {
        this.path = path;
        this.title = title;
        this.size = size;
        this.time = time;
        this.duration = duration;
        this.type = type;
        this.position = position;
    }

    // Kotlin default-arguments form: bit 0x20 defaults type to "", bit 0x40 defaults position to 0.
    public VideoHistoryItems(String path, String title, String size, String time, String duration, String type, int position, int defaultsMask, DefaultConstructorMarker marker) {
        // For example, mask 0x60 gives type "" and position 0 whatever was passed, while mask 0
        // keeps both arguments. Other bits have no effect.
        this(path, title, size, time, duration, (defaultsMask & 0x20) != 0 ? "" : type, (defaultsMask & 0x40) != 0 ? 0 : position);
    }

    public VideoHistoryItems(Parcel parcel) {
        // Java evaluates arguments left to right, so the reads follow the write order in
        // writeToParcel.
        this(parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString(),
                parcel.readString(), parcel.readInt());
    }

    public static final class ItemCreator implements Parcelable.Creator<VideoHistoryItems> {
        public ItemCreator(DefaultConstructorMarker marker) {}

        @Override
        public VideoHistoryItems createFromParcel(Parcel in) {
            return new VideoHistoryItems(in);
        }

        @Override
        public VideoHistoryItems[] newArray(int size) {
            // Returns an array of the given length holding only nulls.
            return new VideoHistoryItems[size];
        }
    }

    public final String getDuration() {
        return duration;
    }

    public final String getPath() {
        return path;
    }

    public final int getPosition() {
        return position;
    }

    public final String getSize() {
        return size;
    }

    public final String getTime() {
        return time;
    }

    public final String getTitle() {
        return title;
    }

    public final String getType() {
        return type;
    }

    public final void setDuration(String duration) {
        this.duration = duration;
    }

    public final void setPath(String path) {
        this.path = path;
    }

    public final void setPosition(int position) {
        this.position = position;
    }

    public final void setSize(String size) {
        this.size = size;
    }

    public final void setTime(String time) {
        this.time = time;
    }

    public final void setTitle(String title) {
        this.title = title;
    }

    public final void setType(String type) {
        this.type = type;
    }

    @Override
    public int describeContents() {
        // 0 means the parcel carries no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        Intrinsics.checkNotNullParameter(parcel, "parcel");
        // This write order must mirror the reads in the Parcel constructor.
        parcel.writeString(path);
        parcel.writeString(title);
        parcel.writeString(size);
        parcel.writeString(time);
        parcel.writeString(duration);
        parcel.writeString(type);
        parcel.writeInt(position);
    }
}

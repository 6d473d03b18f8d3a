/*
 * Holds one album image as a file path plus a modification time and lets it cross Android
 * component boundaries as a Parcelable, written by writeToParcel and rebuilt through CREATOR.
 */
package app.album;

import android.os.Parcel;
import android.os.Parcelable;

public final class AlbumItem implements Parcelable {

    public String path = "";
    public long modifiedTime = -1L;

    public AlbumItem(String path, long time) {
        this.path = path;
        this.modifiedTime = time;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.path);
        dest.writeLong(modifiedTime);
    }

    /**
     * Reads the fields in exactly the order writeToParcel wrote them, string then long; reordering
     * either side corrupts the rebuilt item.
     */
    public AlbumItem(Parcel in) {
        this.path = in.readString();
        this.modifiedTime = in.readLong();
    }

    public static final Creator<AlbumItem> CREATOR = new Creator<AlbumItem>() {
        @Override
        public AlbumItem createFromParcel(Parcel source) {
            return new AlbumItem(source);
        }

        @Override
        public AlbumItem[] newArray(int size) {
            return new AlbumItem[size];
        }
    };
}

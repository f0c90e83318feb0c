/*
 * Parcelable holder for one photo path string. The path is set through the constructor, written as
 * a single string by writeToParcel, and read back by the Parcel constructor. CREATOR uses that
 * constructor to rebuild instances and arrays.
 */
package th.co.fensalia.android.dtacone.model.updateprepaid;

import android.os.Parcel;
import android.os.Parcelable;

public class UpdatePrepaidPhotoList implements Parcelable {

    public String photoPath;

    public UpdatePrepaidPhotoList(String photoPath) {
        this.photoPath = photoPath;
    }

    public String getPhotoPath() {
        return photoPath;
    }


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(photoPath);
    }

    /**
     * Reads back the single string written by writeToParcel.
     */
    public UpdatePrepaidPhotoList(Parcel in) {
        photoPath = in.readString();
    }

    public static final Creator<UpdatePrepaidPhotoList> CREATOR = new Creator<UpdatePrepaidPhotoList>() {
        @Override
        public UpdatePrepaidPhotoList createFromParcel(Parcel in) {
            return new UpdatePrepaidPhotoList(in);
        }

        @Override
        public UpdatePrepaidPhotoList[] newArray(int size) {
            return new UpdatePrepaidPhotoList[size];
        }
    };


}

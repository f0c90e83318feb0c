/*
 * Wraps the JSON "allow" string array in a Parcelable; the only constructor reads from a Parcel,
 * and the array is written and read whole with writeStringArray and createStringArray.
 */
package th.co.fensalia.android.dtacone.model.mnp;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class MnpAllowCollection implements Parcelable {
    @SerializedName("allow")
    public String[] allowList;

    public MnpAllowCollection(Parcel in) {
        // A null array written by writeStringArray reads back as null here, so allowList may be
        // null.
        allowList = in.createStringArray();
    }

    public static final Creator<MnpAllowCollection> CREATOR = new Creator<MnpAllowCollection>() {
        @Override
        public MnpAllowCollection createFromParcel(Parcel in) {
            return new MnpAllowCollection(in);
        }

        @Override
        public MnpAllowCollection[] newArray(int size) {
            return new MnpAllowCollection[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeStringArray(allowList);
    }
}

/*
 * Profile record parsed by Gson from JSON keys such as id, simr and rtrName, holding a nullable
 * Long ID and six strings. Through a Parcel the ID travels as a serializable value, and the
 * strings follow in declaration order.
 */
package th.co.fensalia.android.dtacone.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class RrtProfileCollection implements Parcelable {

    @SerializedName("id")
    public Long profileId;

    @SerializedName("simr")
    public String simR;

    @SerializedName("rtrName")
    public String rtrName;

    @SerializedName("rtrCode")
    public String rtrCode;

    @SerializedName("dtrCode")
    public String dtrCode;

    @SerializedName("status")
    public String status;

    @SerializedName("userType")
    public String userType;

    public static final Creator<RrtProfileCollection> CREATOR = new Creator<RrtProfileCollection>() {
        @Override
        public RrtProfileCollection createFromParcel(Parcel in) {
            return new RrtProfileCollection(in);
        }

        @Override
        public RrtProfileCollection[] newArray(int size) {
            return new RrtProfileCollection[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeSerializable accepts the boxed Long even when it is null, which writeLong could not
        // take; a null written here reads back as null.
        dest.writeSerializable(profileId);
        dest.writeString(simR);
        dest.writeString(rtrName);
        dest.writeString(rtrCode);
        dest.writeString(dtrCode);
        dest.writeString(status);
        dest.writeString(userType);
    }

    public RrtProfileCollection(Parcel in) {
        // The cast matches the Long written above, and the reads must keep the same order as the
        // writes.
        this.profileId = (Long) in.readSerializable();
        this.simR = in.readString();
        this.rtrName = in.readString();
        this.rtrCode = in.readString();
        this.dtrCode = in.readString();
        this.status = in.readString();
        this.userType = in.readString();
    }
}

/*
 * Carries an amphur and province pair as a request, which Gson serialises under those keys and
 * which parcels in the order amphur, then province.
 */
package th.co.fensalia.android.dtacone.model.postpaid;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class PostcodeRequestCollection implements Parcelable {

    @SerializedName("amphur")
    public String amphur;

    @SerializedName("province")
    public String province;

    public PostcodeRequestCollection(String amphur, String province) {
        this.amphur = amphur;
        this.province = province;
    }

    /**
     * amphur is read before province to match writeToParcel.
     */
    public PostcodeRequestCollection(Parcel in) {
        amphur = in.readString();
        province = in.readString();
    }

    /**
     * Gson uses a no-arg constructor when one exists, so an instance built from JSON starts here
     * with both fields null before the JSON values are set.
     */
    public PostcodeRequestCollection() {

    }

    public String getAmphur() {
        return amphur;
    }

    public String getProvince() {
        return province;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(this.amphur);
        parcel.writeString(this.province);
    }

    public static final Creator<PostcodeRequestCollection> CREATOR = new Creator<PostcodeRequestCollection>() {
        @Override
        public PostcodeRequestCollection createFromParcel(Parcel in) {
            return new PostcodeRequestCollection(in);
        }

        @Override
        public PostcodeRequestCollection[] newArray(int size) {
            return new PostcodeRequestCollection[size];
        }
    };
}

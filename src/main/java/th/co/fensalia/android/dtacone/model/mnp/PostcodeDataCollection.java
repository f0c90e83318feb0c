/*
 * Carries one postcode record with its sequence, country and province codes, filled from JSON by
 * Gson or rebuilt from a Parcel. The four String fields are written and read in the same order,
 * and writeToParcel and the Parcel constructor must stay aligned. PostcodeListCollection parcels
 * these records through CREATOR.
 */
package th.co.fensalia.android.dtacone.model.mnp;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class PostcodeDataCollection implements Parcelable {

    @SerializedName("postcode")
    public String postcode;

    @SerializedName("postcodeSeq")
    public String postcodeSeq;

    @SerializedName("countryCode")
    public String countryCode;

    @SerializedName("provinceCode")
    public String provinceCode;

    /**
     * Reads the four strings in the order writeToParcel wrote them. A null string written there
     * comes back null.
     */
    public PostcodeDataCollection(Parcel in) {

        this.postcode = in.readString();
        this.postcodeSeq = in.readString();
        this.countryCode = in.readString();
        this.provinceCode = in.readString();

    }

    public String getPostcodeSeq() {
        return postcodeSeq;
    }

    public static final Creator<PostcodeDataCollection> CREATOR = new Creator<PostcodeDataCollection>() {
        @Override
        public PostcodeDataCollection createFromParcel(Parcel in) {
            return new PostcodeDataCollection(in);
        }

        @Override
        public PostcodeDataCollection[] newArray(int size) {
            return new PostcodeDataCollection[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {

        dest.writeString(postcode);
        dest.writeString(postcodeSeq);
        dest.writeString(countryCode);
        dest.writeString(provinceCode);

    }

}

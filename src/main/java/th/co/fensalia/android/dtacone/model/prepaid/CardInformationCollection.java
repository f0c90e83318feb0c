/*
 * Holds one address entry: postcode, postcode sequence, country code, street line, amphur and
 * province. Gson fills it from JSON, and PrepaidPostcodeListCollection holds a list of these
 * entries. It also travels between screens as a Parcelable and becomes the legalAddress object of
 * the prepaid registration profile. Only three of the six fields have getters, so amphur, province
 * and countryCode are read through the public fields.
 */
package th.co.fensalia.android.dtacone.model.prepaid;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class CardInformationCollection implements Parcelable {

    @SerializedName("postcode")
    public String postcode;

    @SerializedName("postcodeSequence")
    public String postcodeSequence;

    @SerializedName("countryCode")
    public String countryCode;

    @SerializedName("address1")
    public String address1;

    @SerializedName("amphur")
    public String amphur;

    @SerializedName("province")
    public String province;

    /**
     * Stores the six values as given, with no checks.
     */
    public CardInformationCollection(String postcode,
                                     String postcodeSequence,
                                     String countryCode,
                                     String address1,
                                     String amphur,
                                     String province) {
        this.postcode = postcode;
        this.postcodeSequence = postcodeSequence;
        this.countryCode = countryCode;
        this.address1 = address1;
        this.amphur = amphur;
        this.province = province;
    }

    public String getAddress1() {
        return address1;
    }

    public String getPostcode() {
        return postcode;
    }

    public String getPostcodeSequence() {
        return postcodeSequence;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(postcode);
        dest.writeString(postcodeSequence);
        dest.writeString(countryCode);
        dest.writeString(address1);
        dest.writeString(amphur);
        dest.writeString(province);
    }

    public CardInformationCollection(Parcel in) {
        this.postcode = in.readString();
        this.postcodeSequence = in.readString();
        this.countryCode = in.readString();
        this.address1 = in.readString();
        this.amphur = in.readString();
        this.province = in.readString();
    }

    /**
     * PrepaidPostcodeListCollection's createTypedArrayList calls this to rebuild each list
     * element.
     */
    public static final Creator<CardInformationCollection> CREATOR = new Creator<CardInformationCollection>() {
        @Override
        public CardInformationCollection createFromParcel(Parcel source) {
            return new CardInformationCollection(source);
        }

        @Override
        public CardInformationCollection[] newArray(int size) {
            return new CardInformationCollection[size];
        }
    };
}

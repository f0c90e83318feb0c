/*
 * Holds a mailing address with an email and the mailing and invoice type choices as nine String
 * fields, for Gson and for Parcel transfer. It offers a positional constructor, an empty
 * constructor and a Parcel constructor. The Parcel write and read orders must match field for
 * field.
 */
package th.co.fensalia.android.dtacone.model.p2post.submit;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class Pre2PostMailingAddressCollection implements Parcelable {

    @SerializedName("houseNo")
    public String houseNo;

    @SerializedName("province")
    public String province;

    @SerializedName("district")
    public String district;

    @SerializedName("subDistrict")
    public String subDistrict;

    @SerializedName("postCode")
    public String postCode;

    @SerializedName("postCodeSeqn")
    public String postCodeSeqn;

    @SerializedName("email")
    public String email;

    @SerializedName("mailingAddressType")
    public String mailingAddressType;

    @SerializedName("invoiceType")
    public String invoiceType;

    /**
     * All nine parameters are Strings in declaration order, so the compiler cannot catch swapped
     * arguments such as district and subDistrict.
     */
    public Pre2PostMailingAddressCollection(String houseNo, String province, String district, String subDistrict, String postCode, String postCodeSeqn, String email, String mailingAddressType, String invoiceType) {
        this.houseNo = houseNo;
        this.province = province;
        this.district = district;
        this.subDistrict = subDistrict;
        this.postCode = postCode;
        this.postCodeSeqn = postCodeSeqn;
        this.email = email;
        this.mailingAddressType = mailingAddressType;
        this.invoiceType = invoiceType;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        // The write order here defines the Parcel layout that the Parcel constructor reads back.
        parcel.writeString(this.houseNo);
        parcel.writeString(this.province);
        parcel.writeString(this.district);
        parcel.writeString(this.subDistrict);
        parcel.writeString(this.postCode);
        parcel.writeString(this.postCodeSeqn);
        parcel.writeString(this.email);
        parcel.writeString(this.mailingAddressType);
        parcel.writeString(this.invoiceType);
    }

    /**
     * Leaves all nine fields null for callers to assign through the public fields.
     */
    public Pre2PostMailingAddressCollection() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Reads the nine strings in the same order as writeToParcel. A null string written there comes
     * back null.
     */
    public Pre2PostMailingAddressCollection(Parcel in) {
        this.houseNo = in.readString();
        this.province = in.readString();
        this.district = in.readString();
        this.subDistrict = in.readString();
        this.postCode = in.readString();
        this.postCodeSeqn = in.readString();
        this.email = in.readString();
        this.mailingAddressType = in.readString();
        this.invoiceType = in.readString();
    }

    /**
     * Looked up by readParcelable when a submit request carrying this address is rebuilt.
     */
    public static final Parcelable.Creator<Pre2PostMailingAddressCollection> CREATOR = new Parcelable.Creator<Pre2PostMailingAddressCollection>() {
        public Pre2PostMailingAddressCollection createFromParcel(Parcel source) {
            return new Pre2PostMailingAddressCollection(source);
        }

        public Pre2PostMailingAddressCollection[] newArray(int size) {
            return new Pre2PostMailingAddressCollection[size];
        }
    };

}

/*
 * Holds identity-card and home-address details as 24 String fields, keyed for Gson by
 * @SerializedName, and lets them travel in a Parcel. An instance can be built field by field
 * through the long constructor, left empty and filled through the public fields, or rebuilt from a
 * Parcel. The long constructor, writeToParcel and the Parcel constructor all list the fields in
 * the same order, and the two Parcel methods must keep that order identical. Dates are kept as
 * plain Strings, so no format is checked here.
 */
package th.co.fensalia.android.dtacone.model.p2post.submit;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class Pre2PostIdCardCollection implements Parcelable {

    @SerializedName("idCardNumber")
    public String idCardNumber;

    @SerializedName("photo")
    public String photo;

    @SerializedName("photoId")
    public String photoId;

    @SerializedName("issueDate")
    public String issueDate;

    @SerializedName("expireDate")
    public String expireDate;

    @SerializedName("birthDate")
    public String birthDate;

    @SerializedName("gender")
    public String gender;

    @SerializedName("firstNameThai")
    public String firstNameThai;

    @SerializedName("lastNameThai")
    public String lastNameThai;

    @SerializedName("firstNameEng")
    public String firstNameEng;

    @SerializedName("lastNameEng")
    public String lastNameEng;

    @SerializedName("titleThai")
    public String titleThai;

    @SerializedName("titleEng")
    public String titleEng;

    @SerializedName("countryCode")
    public String countryCode;

    @SerializedName("provinceCode")
    public String provinceCode;

    @SerializedName("provinceName")
    public String provinceName;

    @SerializedName("district")
    public String district;

    @SerializedName("subDistrict")
    public String subDistrict;

    @SerializedName("houseNo")
    public String houseNo;

    @SerializedName("moo")
    public String moo;

    @SerializedName("postCode")
    public String postCode;

    @SerializedName("postCodeSeqn")
    public String postCodeSeqn;

    @SerializedName("road")
    public String road;

    @SerializedName("soi")
    public String soi;

    /**
     * Takes every field by position. Because all 24 parameters are Strings, two swapped arguments
     * still compile and store values under the wrong keys. For example, passing firstNameEng where
     * firstNameThai belongs sends the English name under the firstNameThai JSON key.
     */
    public Pre2PostIdCardCollection(String idCardNumber, String photo, String photoId, String issueDate, String expireDate, String birthDate, String gender, String firstNameThai, String lastNameThai, String firstNameEng, String lastNameEng, String titleThai, String titleEng, String countryCode, String provinceCode, String provinceName, String district, String subDistrict, String houseNo, String moo, String postCode, String postCodeSeqn, String road, String soi) {
        this.idCardNumber = idCardNumber;
        this.photo = photo;
        this.photoId = photoId;
        this.issueDate = issueDate;
        this.expireDate = expireDate;
        this.birthDate = birthDate;
        this.gender = gender;
        this.firstNameThai = firstNameThai;
        this.lastNameThai = lastNameThai;
        this.firstNameEng = firstNameEng;
        this.lastNameEng = lastNameEng;
        this.titleThai = titleThai;
        this.titleEng = titleEng;
        this.countryCode = countryCode;
        this.provinceCode = provinceCode;
        this.provinceName = provinceName;
        this.district = district;
        this.subDistrict = subDistrict;
        this.houseNo = houseNo;
        this.moo = moo;
        this.postCode = postCode;
        this.postCodeSeqn = postCodeSeqn;
        this.road = road;
        this.soi = soi;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        // Writes all 24 strings in declaration order. Null fields are written as null strings and
        // are read back as null.
        parcel.writeString(this.idCardNumber);
        parcel.writeString(this.photo);
        parcel.writeString(this.photoId);
        parcel.writeString(this.issueDate);
        parcel.writeString(this.expireDate);
        parcel.writeString(this.birthDate);
        parcel.writeString(this.gender);
        parcel.writeString(this.firstNameThai);
        parcel.writeString(this.lastNameThai);
        parcel.writeString(this.firstNameEng);
        parcel.writeString(this.lastNameEng);
        parcel.writeString(this.titleThai);
        parcel.writeString(this.titleEng);
        parcel.writeString(this.countryCode);
        parcel.writeString(this.provinceCode);
        parcel.writeString(this.provinceName);
        parcel.writeString(this.district);
        parcel.writeString(this.subDistrict);
        parcel.writeString(this.houseNo);
        parcel.writeString(this.moo);
        parcel.writeString(this.postCode);
        parcel.writeString(this.postCodeSeqn);
        parcel.writeString(this.road);
        parcel.writeString(this.soi);
    }

    /**
     * Leaves every field null until callers assign the public fields directly.
     */
    public Pre2PostIdCardCollection() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Must read in exactly the order that writeToParcel writes. Say a write is inserted after
     * photo with no matching read here: its value would load into photoId, and each later field
     * would shift one slot. So a new field has to go at the same position in both methods.
     */
    public Pre2PostIdCardCollection(Parcel in) {
        this.idCardNumber = in.readString();
        this.photo = in.readString();
        this.photoId = in.readString();
        this.issueDate = in.readString();
        this.expireDate = in.readString();
        this.birthDate = in.readString();
        this.gender = in.readString();
        this.firstNameThai = in.readString();
        this.lastNameThai = in.readString();
        this.firstNameEng = in.readString();
        this.lastNameEng = in.readString();
        this.titleThai = in.readString();
        this.titleEng = in.readString();
        this.countryCode = in.readString();
        this.provinceCode = in.readString();
        this.provinceName = in.readString();
        this.district = in.readString();
        this.subDistrict = in.readString();
        this.houseNo = in.readString();
        this.moo = in.readString();
        this.postCode = in.readString();
        this.postCodeSeqn = in.readString();
        this.road = in.readString();
        this.soi = in.readString();
    }

    /**
     * Pre2PostSubmitCollection reaches this through readParcelable, which finds this field on the
     * class named in the parcel.
     */
    public static final Parcelable.Creator<Pre2PostIdCardCollection> CREATOR = new Parcelable.Creator<Pre2PostIdCardCollection>() {
        public Pre2PostIdCardCollection createFromParcel(Parcel source) {
            return new Pre2PostIdCardCollection(source);
        }

        public Pre2PostIdCardCollection[] newArray(int size) {
            return new Pre2PostIdCardCollection[size];
        }
    };

}

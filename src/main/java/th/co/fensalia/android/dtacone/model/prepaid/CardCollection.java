/*
 * Holds one ID card holder's record for prepaid registration: identity type and number, address
 * parts, subscriber and SIM numbers, and five local values. RegisterPrepaidCollection reads those
 * five as title, first name, last name, birth date and gender. One constructor builds a hand-keyed
 * record with the identity type as given, an empty address and flag "N". The other builds a
 * smart-card record with type "01" and flag "Y". The record is mapped by Gson, passed between
 * screens as a Parcelable, and exposed by alias getters under the names different flows use.
 */
package th.co.fensalia.android.dtacone.model.prepaid;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class CardCollection implements Parcelable {

    @SerializedName("identityType")
    public String identityType;

    @SerializedName("identityNumber")
    public String identityNumber;

    @SerializedName("amphur")
    public String amphur;

    @SerializedName("province")
    public String province;

    @SerializedName("address1")
    public String address1;

    /**
     * Holds "Y" or "N" as a string, depending on the constructor used. RegisterPrepaidCollection
     * copies it into the request unchanged.
     */
    @SerializedName("isSmartCardData")
    public String isSmartCardData;

    @SerializedName("subscriberNumber")
    public String subscriberNumber;

    @SerializedName("simcardNumber")
    public String simcardNumber;

    @Expose(deserialize = false, serialize = false)
    public String localValue1;

    @Expose(deserialize = false, serialize = false)
    public String localValue2;

    @Expose(deserialize = false, serialize = false)
    public String localValue3;

    @Expose(deserialize = false, serialize = false)
    public String localValue4;

    @Expose(deserialize = false, serialize = false)
    public String localValue5;

    /**
     * For a record typed in by hand. The address fields and the first three local values become
     * empty strings and the flag is "N", so ProfileCollection gets an empty title and empty names
     * from it.
     */
    public CardCollection(String identityType,
                          String identityNumber,
                          String subscriberNumber,
                          String simCardNumber) {
        this.identityType = identityType;
        this.identityNumber = identityNumber;
        this.amphur = "";
        this.province = "";
        this.address1 = "";
        this.isSmartCardData = "N";
        this.subscriberNumber = subscriberNumber;
        this.simcardNumber = simCardNumber;
        this.localValue1 = "";
        this.localValue2 = "";
        this.localValue3 = "";
    }

    /**
     * For a record read from a smart card: the type is fixed to "01" and the flag to "Y". The
     * parameter order differs from the field order. identityNumber comes first, then the second
     * argument lands in localValue1, which ProfileCollection reads as the title.
     */
    public CardCollection(String identityNumber,
                          String localValue1,
                          String localValue2,
                          String localValue3,
                          String amphur,
                          String province,
                          String address1,
                          String subscriberNumber,
                          String simcardNumber, String localValue4, String localValue5) {
        this.identityType = "01";
        this.identityNumber = identityNumber;
        this.amphur = amphur;
        this.province = province;
        this.address1 = address1;
        this.isSmartCardData = "Y";
        this.subscriberNumber = subscriberNumber;
        this.simcardNumber = simcardNumber;
        this.localValue1 = localValue1;
        this.localValue2 = localValue2;
        this.localValue3 = localValue3;
        this.localValue4 = localValue4;
        this.localValue5 = localValue5;
    }

    /**
     * This is the only setter. The other fields change only through their public access.
     */
    public void setSubscriberNumber(String subscriberNumber) {
        this.subscriberNumber = subscriberNumber;
    }

    public String getAmphur() {
        return amphur;
    }

    public String getLocalValue4() {
        return localValue4;
    }

    public String getIdentityType() {
        return identityType;
    }

    public String getLocalValue2() {
        return localValue2;
    }

    public String getLocalValue5() {
        return localValue5;
    }

    public String getIdentityNumber() {
        return identityNumber;
    }

    /**
     * Returns the "Y"/"N" flag string, not a boolean.
     */
    public String getSmartCardData() {
        return isSmartCardData;
    }

    public String getLocalValue3() {
        return localValue3;
    }

    public String getProvince() {
        return province;
    }

    public String getSimcardNumber() {
        return simcardNumber;
    }

    /** The eSIM sale reads the card's number and the Thai names (localValue2/3) under these names. */
    public String getIdCardNumber() {
        return identityNumber;
    }

    public String getFirstNameTH() {
        return localValue2;
    }

    public String getSurnameTH() {
        return localValue3;
    }

    public String getMsisdn() {
        return subscriberNumber;
    }

    public String getSubscriberNumber() {
        return subscriberNumber;
    }

    public String getLocalValue1() {
        return localValue1;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(identityType);
        dest.writeString(identityNumber);
        dest.writeString(amphur);
        dest.writeString(province);
        dest.writeString(address1);
        dest.writeString(isSmartCardData);
        dest.writeString(subscriberNumber);
        dest.writeString(simcardNumber);
        dest.writeString(localValue1);
        dest.writeString(localValue2);
        dest.writeString(localValue3);
        dest.writeString(localValue4);
        dest.writeString(localValue5);
    }

    /**
     * Reads in exactly the order writeToParcel writes. A null written there comes back as null.
     */
    public CardCollection(Parcel in) {
        this.identityType = in.readString();
        this.identityNumber = in.readString();
        this.amphur = in.readString();
        this.province = in.readString();
        this.address1 = in.readString();
        this.isSmartCardData = in.readString();
        this.subscriberNumber = in.readString();
        this.simcardNumber = in.readString();
        this.localValue1 = in.readString();
        this.localValue2 = in.readString();
        this.localValue3 = in.readString();
        this.localValue4 = in.readString();
        this.localValue5 = in.readString();
    }

    /**
     * Android uses this to recreate the record from a Parcel, for example when it is passed in an
     * Intent or Bundle.
     */
    public static final Creator<CardCollection> CREATOR = new Creator<CardCollection>() {
        @Override
        public CardCollection createFromParcel(Parcel source) {
            return new CardCollection(source);
        }

        @Override
        public CardCollection[] newArray(int size) {
            return new CardCollection[size];
        }
    };

    /**
     * The MRTR prepaid registration reads the card under these names for the receipt (firstName,
     * lastName, idType, idNumber) and the subscriber number.
     */
    public String getCardNumber() { return identityNumber; }
    public String getFullName() { return localValue2; }
    public String getTaxId() { return localValue3; }
    public String getContactNumber() { return identityType; }
    public String getMobileNumber() { return subscriberNumber; }
    /** The multi-SIM registration's names: the card type and the subscriber the cut stock is for. */
    public String getCardType() { return identityType; }
    public String getMainDealerCode() { return subscriberNumber; }
    public String getFirstName() { return localValue2; }
    public String getLastName() { return localValue3; }
}

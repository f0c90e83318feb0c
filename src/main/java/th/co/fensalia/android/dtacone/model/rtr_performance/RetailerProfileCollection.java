/*
 * Models a profile with rtr and dtr names and codes, an address, three nested contact entries, a
 * commission type, bank account details and a beneficiary mobile number, all filled by Gson from
 * the annotated keys. writeToParcel and the Parcel constructor walk the same thirteen fields in
 * the same order: five strings, the three ContactPersonCollection values, then five more strings.
 * The nested contacts are Parcelable themselves and are parceled with their class name, so the
 * reader can find their CREATOR.
 */
package th.co.fensalia.android.dtacone.model.rtr_performance;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class RetailerProfileCollection implements Parcelable {

    @SerializedName("rtrName")
    public String rtrName;

    @SerializedName("rtrCode")
    public String rtrCode;

    @SerializedName("rtrAddress")
    public String rtrAddress;

    @SerializedName("dtrName")
    public String dtrName;

    @SerializedName("dtrCode")
    public String dtrCode;

    /**
     * All three contact fields share one nested type, and any of them may be null: writeParcelable
     * records a null marker and readParcelable returns null for it.
     */
    @SerializedName("areaSaleManagerSaleSim")
    public ContactPersonCollection areaSaleManagerSaleSim;

    @SerializedName("areaSaleManagerSaleRefill")
    public ContactPersonCollection areaSaleManagerSaleRefill;

    @SerializedName("contactPerson")
    public ContactPersonCollection contactPerson;

    @SerializedName("commissionType")
    public String commissionType;

    @SerializedName("bankAccount")
    public String bankAccount;

    @SerializedName("bankAccountName")
    public String bankAccountName;

    @SerializedName("bankName")
    public String bankName;

    @SerializedName("beneficiaryMobileNumber")
    public String beneficiaryMobileNumber;

    /**
     * Each getter returns its field as is, with no null handling; dtrCode and bankAccountName have
     * no getter here and are read through the public fields.
     */
    public ContactPersonCollection getAreaSaleManagerSaleRefill() {
        return areaSaleManagerSaleRefill;
    }

    public ContactPersonCollection getAreaSaleManagerSaleSim() {
        return areaSaleManagerSaleSim;
    }

    public String getBankAccount() {
        return bankAccount;
    }

    public String getBankName() {
        return bankName;
    }

    public String getBeneficiaryMobileNumber() {
        return beneficiaryMobileNumber;
    }

    public String getCommissionType() {
        return commissionType;
    }

    public ContactPersonCollection getContactPerson() {
        return contactPerson;
    }

    public String getDtrName() {
        return dtrName;
    }

    public String getRtrAddress() {
        return rtrAddress;
    }

    public String getRtrCode() {
        return rtrCode;
    }

    public String getRtrName() {
        return rtrName;
    }


    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * This order is a contract with the Parcel constructor below. For example, adding a string
     * after dtrCode without the matching read would make the constructor try to read that string
     * as the areaSaleManagerSaleSim entry, and every later field would be misread.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.rtrName);
        dest.writeString(this.rtrCode);
        dest.writeString(this.rtrAddress);
        dest.writeString(this.dtrName);
        dest.writeString(this.dtrCode);
        // writeParcelable stores the concrete class name ahead of the object's own fields, which
        // lets readParcelable rebuild the right type and costs some extra bytes per contact.
        dest.writeParcelable(this.areaSaleManagerSaleSim, flags);
        dest.writeParcelable(this.areaSaleManagerSaleRefill, flags);
        dest.writeParcelable(this.contactPerson, flags);
        dest.writeString(this.commissionType);
        dest.writeString(this.bankAccount);
        dest.writeString(this.bankAccountName);
        dest.writeString(this.bankName);
        dest.writeString(this.beneficiaryMobileNumber);
    }

    public RetailerProfileCollection(Parcel in) {
        this.rtrName = in.readString();
        this.rtrCode = in.readString();
        this.rtrAddress = in.readString();
        this.dtrName = in.readString();
        this.dtrCode = in.readString();
        // The ContactPersonCollection class loader is passed so readParcelable can load the class
        // named in the parcel and use its CREATOR to build the entry.
        this.areaSaleManagerSaleSim = in.readParcelable(ContactPersonCollection.class.getClassLoader());
        this.areaSaleManagerSaleRefill = in.readParcelable(ContactPersonCollection.class.getClassLoader());
        this.contactPerson = in.readParcelable(ContactPersonCollection.class.getClassLoader());
        this.commissionType = in.readString();
        this.bankAccount = in.readString();
        this.bankAccountName = in.readString();
        this.bankName = in.readString();
        this.beneficiaryMobileNumber = in.readString();
    }

    public static final Parcelable.Creator<RetailerProfileCollection> CREATOR = new Parcelable.Creator<RetailerProfileCollection>() {
        @Override
        public RetailerProfileCollection createFromParcel(Parcel source) {
            return new RetailerProfileCollection(source);
        }

        @Override
        public RetailerProfileCollection[] newArray(int size) {
            return new RetailerProfileCollection[size];
        }
    };

    /**
     * A single contact entry with a code, name and mobile number, parceled as three strings in the
     * order the Parcel constructor reads them back.
     */
    public static class ContactPersonCollection implements Parcelable {

        @SerializedName("code")
        public String code;

        @SerializedName("name")
        public String name;

        @SerializedName("mobileNumber")
        public String mobileNumber;

        public String getMobileNumber() {
            return mobileNumber;
        }

        public String getName() {
            return name;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.code);
            dest.writeString(this.name);
            dest.writeString(this.mobileNumber);
        }

        /**
         * Reads code, name and mobileNumber in exactly the order writeToParcel wrote them; a new
         * field must be added at the same position in both places.
         */
        public ContactPersonCollection(Parcel in) {
            this.code = in.readString();
            this.name = in.readString();
            this.mobileNumber = in.readString();
        }

        public static final Parcelable.Creator<ContactPersonCollection> CREATOR = new Parcelable.Creator<ContactPersonCollection>() {
            @Override
            public ContactPersonCollection createFromParcel(Parcel source) {
                return new ContactPersonCollection(source);
            }

            @Override
            public ContactPersonCollection[] newArray(int size) {
                return new ContactPersonCollection[size];
            }
        };
    }
}

/*
 * Carries four strings (subscriber number, ID card number, birth date and ID document type) as a
 * Gson-mapped JSON body and as a Parcelable, so it can move between Android components. The public
 * constructor sets all four fields directly. The Parcel constructor rebuilds them in the same
 * order writeToParcel writes them.
 */
package th.co.fensalia.android.dtacone.model.postpaid_registration;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class PostpaidRegisValidateCollection implements Parcelable {

    @SerializedName("subscriberNumber")
    public String subscriberNumber;

    @SerializedName("idCardNumber")
    public String idCardNumber;

    @SerializedName("birthDate")
    public String birthDate;

    @SerializedName("idDocumentType")
    public String idDocumentType;

    /**
     * No checks are made here. A null argument stays null, and a Parcel writes it and reads it
     * back as null.
     */
    public PostpaidRegisValidateCollection(String subscriberNumber, String idCardNumber, String birthDate, String idDocumentType) {
        this.subscriberNumber = subscriberNumber;
        this.idCardNumber = idCardNumber;
        this.birthDate = birthDate;
        this.idDocumentType = idDocumentType;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(subscriberNumber);
        dest.writeString(idCardNumber);
        dest.writeString(birthDate);
        dest.writeString(idDocumentType);
    }

    public PostpaidRegisValidateCollection(Parcel in) {
        this.subscriberNumber = in.readString();
        this.idCardNumber = in.readString();
        this.birthDate = in.readString();
        this.idDocumentType = in.readString();
    }

    /**
     * Android looks this field up by name to rebuild instances from a Parcel. newArray only
     * allocates an array of nulls.
     */
    public static final Creator<PostpaidRegisValidateCollection> CREATOR = new Creator<PostpaidRegisValidateCollection>() {
        @Override
        public PostpaidRegisValidateCollection createFromParcel(Parcel source) {
            return new PostpaidRegisValidateCollection(source);
        }

        @Override
        public PostpaidRegisValidateCollection[] newArray(int size) {
            return new PostpaidRegisValidateCollection[size];
        }
    };
}

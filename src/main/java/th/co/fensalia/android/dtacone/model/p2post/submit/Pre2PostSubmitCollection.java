/*
 * Bundles a submission request for Gson and Parcel transfer: otp, the chosen package set id,
 * subscriber number, document fields and a consent id, plus the nested ID-card and mailing-address
 * models. Gson nests idCard and mailingAddress as JSON objects under their keys. The Parcel
 * constructor must read the eight values in the order writeToParcel writes them.
 */
package th.co.fensalia.android.dtacone.model.p2post.submit;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class Pre2PostSubmitCollection implements Parcelable {

    @SerializedName("otp")
    public String otp;

    @SerializedName("packageSetID")
    public String packageSetId;

    @SerializedName("subscriberNumber")
    public String subscriberNumber;

    /**
     * Kept as a String rather than a boolean, so whatever text the caller sets is sent unchanged.
     */
    @SerializedName("isSmartCardData")
    public String isSmartCardData;

    @SerializedName("idCard")
    public Pre2PostIdCardCollection idCard;

    @SerializedName("mailingAddress")
    public Pre2PostMailingAddressCollection mailingAddress;

    @SerializedName("idDocumentType")
    public String idDocumentType;

    /**
     * A primitive int, so it is 0 when unset and Gson always includes it in the output.
     */
    @SerializedName("mrtrConsentId")
    public int mrtrConsentId;

    public Pre2PostSubmitCollection(Parcel in) {
        this.otp = in.readString();
        this.packageSetId = in.readString();
        this.subscriberNumber = in.readString();
        this.isSmartCardData = in.readString();
        // readParcelable reads the class name that writeParcelable stored and loads that class
        // with this loader. A null nested object written there comes back null.
        this.idCard = in.readParcelable(Pre2PostIdCardCollection.class.getClassLoader());
        this.mailingAddress = in.readParcelable(Pre2PostMailingAddressCollection.class.getClassLoader());
        this.idDocumentType = in.readString();
        this.mrtrConsentId = in.readInt();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.otp);
        dest.writeString(this.packageSetId);
        dest.writeString(this.subscriberNumber);
        dest.writeString(this.isSmartCardData);
        // writeParcelable stores each nested object with its class name and accepts null, which
        // lets the constructor read both objects back with readParcelable.
        dest.writeParcelable(this.idCard, flags);
        dest.writeParcelable(this.mailingAddress, flags);
        dest.writeString(this.idDocumentType);
        // The int is written last, so its read must stay last in the constructor too.
        dest.writeInt(this.mrtrConsentId);
    }

    public static final Creator<Pre2PostSubmitCollection> CREATOR = new Creator<Pre2PostSubmitCollection>() {
        @Override
        public Pre2PostSubmitCollection createFromParcel(Parcel in) {
            return new Pre2PostSubmitCollection(in);
        }

        @Override
        public Pre2PostSubmitCollection[] newArray(int size) {
            return new Pre2PostSubmitCollection[size];
        }
    };

}

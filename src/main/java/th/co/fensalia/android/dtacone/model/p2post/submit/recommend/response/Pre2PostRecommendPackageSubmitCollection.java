/*
 * Carries a package submission that Gson maps to and from JSON through the SerializedName keys,
 * and that Android components pass between each other as a Parcelable. writeToParcel and the
 * Parcel constructor must handle the fields in the same order, so a field added to one has to go
 * at the same position in the other. CREATOR is what Android calls to rebuild an instance from a
 * Parcel.
 */
package th.co.fensalia.android.dtacone.model.p2post.submit.recommend.response;

import android.os.Parcel;
import android.os.Parcelable;

import th.co.fensalia.android.dtacone.model.p2post.MailingAddressCollection;
import th.co.fensalia.android.dtacone.model.p2post.submit.Pre2PostIdCardCollection;

import com.google.gson.annotations.SerializedName;

public class Pre2PostRecommendPackageSubmitCollection implements Parcelable {

    @SerializedName("otp")
    public String otp;
    @SerializedName("package")
    public PackageItem packageItem;
    @SerializedName("subscriberNumber")
    public String subscriberNumber;
    /**
     * The JSON key is isSmartCardData, but the value is held as a String and not a boolean, so the
     * parcel writes and reads it with writeString and readString.
     */
    @SerializedName("isSmartCardData")
    public String smartCardData;
    @SerializedName("idCard")
    public Pre2PostIdCardCollection idCard;
    @SerializedName("mailingAddress")
    public MailingAddressCollection mailingAddress;
    @SerializedName("idDocumentType")
    public String idDocumentType;
    @SerializedName("mrtrConsentId")
    public int mrtrConsentId;
    /**
     * The type is boxed so the value can be absent as well as true or false, and the parcel keeps
     * all three states in a single byte.
     */
    @SerializedName("withDevice")
    public Boolean withDevice = null;

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeString(this.otp);
        parcel.writeParcelable(this.packageItem, flags);
        parcel.writeString(this.subscriberNumber);
        parcel.writeString(this.smartCardData);
        parcel.writeParcelable(this.idCard, flags);
        parcel.writeParcelable(this.mailingAddress, flags);
        parcel.writeString(this.idDocumentType);
        parcel.writeInt(this.mrtrConsentId);
        // 0 = null, 1 = true, 2 = false
        parcel.writeByte((byte) (this.withDevice == null ? 0 : (this.withDevice ? 1 : 2)));
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The fields are read in exactly the order writeToParcel wrote them, and each of the three
     * nested objects is rebuilt with its own class loader.
     */
    public Pre2PostRecommendPackageSubmitCollection(Parcel parcel) {
        this.otp = parcel.readString();
        this.packageItem = parcel.readParcelable(PackageItem.class.getClassLoader());
        this.subscriberNumber = parcel.readString();
        this.smartCardData = parcel.readString();
        this.idCard = parcel.readParcelable(Pre2PostIdCardCollection.class.getClassLoader());
        this.mailingAddress = parcel.readParcelable(MailingAddressCollection.class.getClassLoader());
        this.idDocumentType = parcel.readString();
        this.mrtrConsentId = parcel.readInt();
        byte tmpWithDevice = parcel.readByte();
        // Any byte other than 0 or 1 reads as false. For example, false is written as 2, and 2 ==
        // 1 fails, so it comes back as false, while 0 comes back as null.
        this.withDevice = tmpWithDevice == 0 ? null : tmpWithDevice == 1;
    }

    public static final Creator<Pre2PostRecommendPackageSubmitCollection> CREATOR = new Creator<Pre2PostRecommendPackageSubmitCollection>() {
        @Override
        public Pre2PostRecommendPackageSubmitCollection createFromParcel(Parcel source) {
            return new Pre2PostRecommendPackageSubmitCollection(source);
        }

        @Override
        public Pre2PostRecommendPackageSubmitCollection[] newArray(int size) {
            return new Pre2PostRecommendPackageSubmitCollection[size];
        }
    };
}

/*
 * Describes one rectifiable sale as public fields that Gson fills from the JSON keys. It also has
 * getters over the same fields and Parcelable support, so an entry can be passed between screens.
 * writeToParcel writes the eight fields in declaration order, and the Parcel constructor reads
 * them back in that order through the full constructor.
 */
package th.co.fensalia.android.dtacone.model.rectify;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * One failed top-up or STV sale that can be rectified (mrtrrectify/list): which feature it was,
 * the SIM-R it was sold from, the customer, the amount and the transaction to resend.
 */
public class RectifyListCollection implements Parcelable {

    @SerializedName("featureCode")
    public String featureCode;
    /**
     * The JSON key spells ID in capitals, while the field and its getter use transactionId.
     */
    @SerializedName("transactionID")
    public String transactionId;
    @SerializedName("simR")
    public String simR;
    @SerializedName("customerNumber")
    public String customerNumber;
    /**
     * This is a primitive, so an entry whose JSON has no amount keeps 0.
     */
    @SerializedName("amount")
    public int amount;
    @SerializedName("ussdServiceCode")
    public String ussdServiceCode;
    @SerializedName("marketDescription")
    public String marketDescription;
    @SerializedName("createdDateTime")
    public String createdDateTime;

    /**
     * Gives Gson a no-argument constructor to create the object with before it sets the fields.
     */
    public RectifyListCollection() {
    }

    public RectifyListCollection(String featureCode, String transactionId, String simR, String customerNumber,
                                 int amount, String ussdServiceCode, String marketDescription, String createdDateTime) {
        this.featureCode = featureCode;
        this.transactionId = transactionId;
        this.simR = simR;
        this.customerNumber = customerNumber;
        this.amount = amount;
        this.ussdServiceCode = ussdServiceCode;
        this.marketDescription = marketDescription;
        this.createdDateTime = createdDateTime;
    }

    /**
     * Java evaluates the arguments left to right, so the reads happen in write order. amount is
     * the fifth value and is read with readInt to match writeInt.
     */
    protected RectifyListCollection(Parcel in) {
        this(in.readString(), in.readString(), in.readString(), in.readString(), in.readInt(),
                in.readString(), in.readString(), in.readString());
    }

    public String getFeatureCode() { return featureCode; }
    public String getTransactionId() { return transactionId; }
    public String getSimR() { return simR; }
    public String getCustomerNumber() { return customerNumber; }
    public int getAmount() { return amount; }
    public String getUssdServiceCode() { return ussdServiceCode; }
    public String getMarketDescription() { return marketDescription; }
    public String getCreatedDateTime() { return createdDateTime; }

    /**
     * Any field added here must be read at the same position in the Parcel constructor, or every
     * later read takes the wrong value.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(featureCode);
        dest.writeString(transactionId);
        dest.writeString(simR);
        dest.writeString(customerNumber);
        dest.writeInt(amount);
        dest.writeString(ussdServiceCode);
        dest.writeString(marketDescription);
        dest.writeString(createdDateTime);
    }

    @Override
    public int describeContents() { return 0; }

    public static final Creator<RectifyListCollection> CREATOR = new Creator<RectifyListCollection>() {
        @Override
        public RectifyListCollection createFromParcel(Parcel in) { return new RectifyListCollection(in); }

        @Override
        public RectifyListCollection[] newArray(int size) { return new RectifyListCollection[size]; }
    };
}

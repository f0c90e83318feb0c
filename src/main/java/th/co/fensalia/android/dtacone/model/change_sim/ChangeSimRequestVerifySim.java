/*
 * Pairs a transaction id with a card number as a Gson-named request body and lets it travel
 * between Android components as a Parcelable. Fields are written transactionId then cardNumber,
 * and the Parcel constructor reads them in that order.
 */
package th.co.fensalia.android.dtacone.model.change_sim;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class ChangeSimRequestVerifySim implements Parcelable {

    @SerializedName("transactionId")
    public String transactionId;
    @SerializedName("cardNumber")
    public String cardNumber;

    public String getTransactionId() {
        return transactionId;
    }

    public ChangeSimRequestVerifySim(String transactionId, String cardNumber) {
        this.transactionId = transactionId;
        this.cardNumber = cardNumber;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This order must match the Parcel constructor; swapping one side would put the card
        // number into transactionId.
        dest.writeString(transactionId);
        dest.writeString(cardNumber);
    }

    /**
     * Android looks up this static CREATOR field to rebuild instances from a parcel.
     */
    public static final Creator<ChangeSimRequestVerifySim> CREATOR = new Creator<ChangeSimRequestVerifySim>() {
        @Override
        public ChangeSimRequestVerifySim createFromParcel(Parcel source) {
            return new ChangeSimRequestVerifySim(source);
        }

        @Override
        public ChangeSimRequestVerifySim[] newArray(int size) {
            return new ChangeSimRequestVerifySim[size];
        }
    };

    public ChangeSimRequestVerifySim(Parcel in) {
        this.transactionId = in.readString();
        this.cardNumber = in.readString();
    }
}

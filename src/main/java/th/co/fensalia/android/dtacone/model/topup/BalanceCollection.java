/*
 * Parcelable balance snapshot that Gson fills from the keys balance and lastUpdate. Both values
 * stay strings, so no number or date parsing happens here. The Parcel constructor reads the two
 * strings in the same order that writeToParcel writes them, and CREATOR uses that constructor.
 */
package th.co.fensalia.android.dtacone.model.topup;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class BalanceCollection implements Parcelable {

    @SerializedName("balance") public String balance;
    @SerializedName("lastUpdate") public String lastUpdate;

    public String getBalance() {
        return balance;
    }

    public String getLastUpdate() {
        return lastUpdate;
    }

    /**
     * Reads balance first and then lastUpdate, matching the write order.
     */
    public BalanceCollection(Parcel in) {
        balance = in.readString();
        lastUpdate = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(balance);
        dest.writeString(lastUpdate);
    }

    public static final Creator<BalanceCollection> CREATOR = new Creator<BalanceCollection>() {
        @Override
        public BalanceCollection createFromParcel(Parcel in) {
            return new BalanceCollection(in);
        }

        @Override
        public BalanceCollection[] newArray(int size) {
            return new BalanceCollection[size];
        }
    };

    public BalanceCollection() {

    }
}

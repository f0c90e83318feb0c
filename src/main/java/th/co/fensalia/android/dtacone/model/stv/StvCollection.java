/*
 * Parcelable package entry that Gson fills from JSON, with code, name, USSD service code,
 * marketing description and an integer price. writeToParcel writes four strings and then the
 * price, and the Parcel constructor reads them back in that same order. CREATOR rebuilds instances
 * and arrays from a Parcel through that constructor.
 */
package th.co.fensalia.android.dtacone.model.stv;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class StvCollection implements Parcelable {

    /**
     * Android's Parcelable contract expects this static field to recreate instances passed between
     * components.
     */
    public static final Creator<StvCollection> CREATOR = new Creator<StvCollection>() {
        @Override
        public StvCollection createFromParcel(Parcel in) {
            return new StvCollection(in);
        }

        @Override
        public StvCollection[] newArray(int size) {
            return new StvCollection[size];
        }
    };

    @SerializedName("packageCode")
    public String packageCode;
    @SerializedName("packageName")
    public String packageName;
    @SerializedName("ussdServiceCode")
    public String ussdServiceCode;
    @SerializedName("marketDescription")
    public String marketDescription;
    @SerializedName("price")
    public int price;

    /**
     * The read order must mirror writeToParcel: packageCode, packageName, ussdServiceCode,
     * marketDescription, then price.
     */
    public StvCollection(Parcel in) {
        packageCode = in.readString();
        packageName = in.readString();
        ussdServiceCode = in.readString();
        marketDescription = in.readString();
        price = in.readInt();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(packageCode);
        dest.writeString(packageName);
        dest.writeString(ussdServiceCode);
        dest.writeString(marketDescription);
        dest.writeInt(price);
    }
}

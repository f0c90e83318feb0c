/*
 * Registration model that adds an rtrCode and a simRToken, both sent by Gson, to the base userId
 * and password. On a Parcel it writes the base fields first and then its own two strings.
 */
package th.co.fensalia.android.dtacone.model;

import android.os.Parcel;

import com.google.gson.annotations.SerializedName;

public class RegisterOwnerCollection extends BaseUserCollection {

    public static final Creator<RegisterOwnerCollection> CREATOR = new Creator<RegisterOwnerCollection>() {
        @Override
        public RegisterOwnerCollection createFromParcel(Parcel in) {
            return new RegisterOwnerCollection(in);
        }

        @Override
        public RegisterOwnerCollection[] newArray(int size) {
            return new RegisterOwnerCollection[size];
        }
    };

    @SerializedName("rtrCode")
    public String rtrCode;

    /**
     * Starts as an empty string rather than null; setSimRToken replaces it.
     */
    @SerializedName("simRToken")
    public String simRToken = "";

    // region Getters

    public String getRtrCode() { return rtrCode; }

    //endregion

    // region Setters

    public void setSimRToken(String simRToken) { this.simRToken = simRToken; }

    // endregion

    // region Constructor

    public RegisterOwnerCollection(String mobileNumber, String rtrCode) {
        // The mobile number becomes the base userId, and password and token stay null.
        setUserId(mobileNumber);
        this.rtrCode = rtrCode;
    }

    public RegisterOwnerCollection(Parcel in) {
        // Base fields are read first because writeToParcel writes them first; rtrCode and then
        // simRToken follow in the same order.
        super(in);

        rtrCode = in.readString();
        simRToken = in.readString();
    }

    //endregion

    // region Code for parcelable

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);

        dest.writeString(rtrCode);
        dest.writeString(simRToken);
    }

    // endregion
}

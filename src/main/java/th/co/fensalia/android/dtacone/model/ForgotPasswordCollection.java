/*
 * Password-change request model built on the user base. It adds an event field that Gson sends,
 * and parcels carry that field after the base fields.
 */
package th.co.fensalia.android.dtacone.model;

import android.os.Parcel;

import com.google.gson.annotations.SerializedName;

public class ForgotPasswordCollection extends BaseUserCollection {

    public static final Creator<ForgotPasswordCollection> CREATOR = new Creator<ForgotPasswordCollection>() {
        @Override
        public ForgotPasswordCollection createFromParcel(Parcel in) {
            return new ForgotPasswordCollection(in);
        }

        @Override
        public ForgotPasswordCollection[] newArray(int size) {
            return new ForgotPasswordCollection[size];
        }
    };

    @SerializedName("event")
    public String event;

    /**
     * The new password is stored in the transient token, which Gson does not send, while
     * confirmNewPassword goes into event, which Gson does send.
     */
    public ForgotPasswordCollection(String userId, String password, String newPassword,
                                    String confirmNewPassword) {
        setUserId(userId);
        setPassword(password);
        setToken(newPassword);
        this.event = confirmNewPassword;
    }

    /**
     * Leaves userId and event null, and the second value lands in token.
     */
    public ForgotPasswordCollection(String password, String confirmNewPassword) {
        setPassword(password);
        setToken(confirmNewPassword);
    }

    public ForgotPasswordCollection(Parcel in) {
        super(in);
        event = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Base fields are written first and event last, matching the parcel constructor, which
        // calls super(in) before reading event.
        super.writeToParcel(dest, flags);
        dest.writeString(event);
    }

    @Override
    public int describeContents() {
        return 0;
    }
}

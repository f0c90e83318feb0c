/*
 * Extends the base user collection with an old password, Gson-named "oldPassword", and makes the
 * result Parcelable. The parcel holds the base class's fields first and oldPassword after them, so
 * writeToParcel and the Parcel constructor must keep that same order.
 */
package th.co.fensalia.android.dtacone.model.change_password;

import android.os.Parcel;
import android.os.Parcelable;

import th.co.fensalia.android.dtacone.model.BaseUserCollection;

import com.google.gson.annotations.SerializedName;

public class ChangePasswordCollection extends BaseUserCollection {
    public static final Parcelable.Creator<ChangePasswordCollection> CREATOR = new Parcelable.Creator<ChangePasswordCollection>() {
        @Override
        public ChangePasswordCollection createFromParcel(Parcel in) {
            return new ChangePasswordCollection(in);
        }

        @Override
        public ChangePasswordCollection[] newArray(int size) {
            return new ChangePasswordCollection[size];
        }
    };

    @SerializedName("oldPassword")
    public String oldPassword;

    public void setOldPassword(String oldPassword) {
        this.oldPassword = oldPassword;
    }

    public ChangePasswordCollection() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Base fields go first; the Parcel constructor calls super(in) before reading oldPassword,
        // so both sides stay aligned.
        super.writeToParcel(dest, flags);
        dest.writeString(oldPassword);
    }

    public ChangePasswordCollection(Parcel in) {
        super(in);
        oldPassword = in.readString();
    }
}

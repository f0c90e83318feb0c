/*
 * Shared base for user request models holding an ID, a password, a token and two limits. Gson
 * reads and writes only userId and password, because the other three are transient. The parcel
 * methods carry all five fields, so they survive a Parcel round trip, and subclasses append their
 * own fields after these.
 */
package th.co.fensalia.android.dtacone.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public abstract class BaseUserCollection implements Parcelable{

    @SerializedName("userId")
    public String userId;

    @SerializedName("password")
    public String password;

    public transient String token;

    /**
     * Both limits start at 6, and there are no setters for them, so only the parcel constructor
     * can give them other values.
     */
    public transient int attemptLimit      = 6;

    public transient int retryLimit        = 6;

    public BaseUserCollection() {}

    /**
     * Getter
     * */
    public String getToken() { return token; }

    public int getRetryLimit() { return retryLimit; }

    public int getAttemptLimit() {return attemptLimit; }

    public String getPassword() {return password;}

    public String getUserId() {return userId;}

    /**
     * Setter
     * */
    public void setToken(String token) { this.token = token; }

    public void setPassword(String password) { this.password = password; }

    public void setUserId(String userId) { this.userId = userId; }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        // Three strings then two ints; the parcel constructor below must read in this same order,
        // or values land in the wrong fields.
        parcel.writeString(userId);
        parcel.writeString(password);
        parcel.writeString(token);
        parcel.writeInt(attemptLimit);
        parcel.writeInt(retryLimit);
    }

    public BaseUserCollection(Parcel parcel) {
        this.userId = parcel.readString();
        this.password = parcel.readString();
        this.token = parcel.readString();
        this.attemptLimit = parcel.readInt();
        this.retryLimit = parcel.readInt();
    }
}

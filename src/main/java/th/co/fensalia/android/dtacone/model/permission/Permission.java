/*
 * Represents one named permission with a description and a Y/N allow flag, loaded from JSON by
 * Gson and passed between components as a Parcelable. The flag stays a String, and isAllowed and
 * setAllowed translate it to and from a boolean.
 */
package th.co.fensalia.android.dtacone.model.permission;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class Permission implements Parcelable {
    @SerializedName("name")
    public String name;

    @SerializedName("description")
    public String description;

    @SerializedName("allow")
    public String allow;

    public Permission(Parcel in) {
        this.name = in.readString();
        this.description = in.readString();
        this.allow = in.readString();
    }

    public String getDescription() {
        return this.description;
    }

    public String getName() {
        return this.name;
    }

    public boolean isAllowed() {
        // The check ignores case, so "y" also counts as allowed and every other value, including
        // "N", counts as not allowed. allow must be non-null here, because equalsIgnoreCase is
        // called on it.
        return this.allow.equalsIgnoreCase("Y");
    }

    /**
     * Only upper-case Y or N is ever written, so a flag that was read in as "y" becomes "Y" once
     * it is set to true.
     */
    public void setAllowed(boolean allow) {
        if (allow) {
            this.allow = "Y";
        } else {
            this.allow = "N";
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(this.name);
        parcel.writeString(this.description);
        parcel.writeString(this.allow);
    }

    public static final Creator<Permission> CREATOR = new Creator<Permission>() {
        @Override
        public Permission createFromParcel(Parcel in) {
            return new Permission(in);
        }

        @Override
        public Permission[] newArray(int size) {
            return new Permission[size];
        }
    };
}

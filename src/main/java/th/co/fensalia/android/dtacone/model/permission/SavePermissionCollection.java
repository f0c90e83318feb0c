/*
 * Builds the body used to save a user's permission choices: a user id plus a list of name and Y/N
 * pairs. Each pair is held in the nested Permission type, which carries no description. Both
 * levels are Parcelable, and each reads its fields in the order it writes them.
 */
package th.co.fensalia.android.dtacone.model.permission;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

import com.google.gson.annotations.SerializedName;

public class SavePermissionCollection implements Parcelable {
    @SerializedName("mrtrUserID")
    public Long mrtrUserId;
    /**
     * Inside this file, Permission means the nested class below and not the top-level Permission
     * in the same package, so the two types cannot be mixed in this list.
     */
    @SerializedName("permissions")
    public List<Permission> permissions;

    public SavePermissionCollection(Long mrtrUserId, List<Permission> permissions) {
        this.mrtrUserId = mrtrUserId;
        this.permissions = permissions;
    }

    public SavePermissionCollection(Parcel in) {
        // readValue pairs with writeValue, which records a type tag, so a null id survives the
        // round trip as null.
        this.mrtrUserId = (Long) in.readValue(Long.class.getClassLoader());
        // Typed lists carry no class name for each element, so the reader must use the same
        // Permission.CREATOR type that the written elements came from.
        this.permissions = in.createTypedArrayList(Permission.CREATOR);
    }

    public int describeContents() {
        return 0;
    }

    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeValue(this.mrtrUserId);
        parcel.writeTypedList(this.permissions);
    }

    public static final Creator<SavePermissionCollection> CREATOR = new Creator<SavePermissionCollection>() {
        public SavePermissionCollection createFromParcel(Parcel in) {
            return new SavePermissionCollection(in);
        }

        public SavePermissionCollection[] newArray(int size) {
            return new SavePermissionCollection[size];
        }
    };

    public static class Permission implements Parcelable {
        @SerializedName("name")
        public String name;
        @SerializedName("allow")
        public String allow;

        public Permission(String name, boolean allow) {
            this.name = name;
            if (allow) {
                this.allow = "Y";
            } else {
                this.allow = "N";
            }
        }

        public Permission(Parcel in) {
            this.name = in.readString();
            this.allow = in.readString();
        }

        public int describeContents() {
            return 0;
        }

        public void writeToParcel(Parcel parcel, int i) {
            parcel.writeString(this.name);
            parcel.writeString(this.allow);
        }

        public static final Creator<Permission> CREATOR = new Creator<Permission>() {
            public Permission createFromParcel(Parcel in) {
                return new Permission(in);
            }

            public Permission[] newArray(int size) {
                return new Permission[size];
            }
        };
    }
}

/*
 * Wraps the list of permissions found under the JSON key permissions, so the whole list can be
 * parcelled as one object.
 */
package th.co.fensalia.android.dtacone.model.permission;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

import com.google.gson.annotations.SerializedName;

public class PermissionResponseCollection implements Parcelable {
    @SerializedName("permissions")
    public List<Permission> permissions;

    /**
     * The list starts as an empty ArrayList because readList appends into the list it is given.
     * The Permission class loader lets each element be rebuilt through Permission.CREATOR.
     */
    public PermissionResponseCollection(Parcel in) {
        this.permissions = new ArrayList<>();
        in.readList(this.permissions, Permission.class.getClassLoader());
    }

    public List<Permission> getPermissions() {
        return permissions;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        // writeList tags each element with its class name, and readList in the constructor relies
        // on that tag.
        parcel.writeList(this.permissions);
    }

    public static final Creator<PermissionResponseCollection> CREATOR = new Creator<PermissionResponseCollection>() {
        @Override
        public PermissionResponseCollection createFromParcel(Parcel in) {
            return new PermissionResponseCollection(in);
        }

        @Override
        public PermissionResponseCollection[] newArray(int size) {
            return new PermissionResponseCollection[size];
        }
    };
}

/*
 * Wraps the list of Permission items for an activation, filled from the JSON key permissions and
 * parcelled as a single typed list.
 */
package th.co.fensalia.android.dtacone.model.prepaid

import android.os.Parcel
import android.os.Parcelable
import th.co.fensalia.android.dtacone.model.permission.Permission
import com.google.gson.annotations.SerializedName

data class PermissionActivation (
    @SerializedName("permissions") val permissions: List<Permission>?
) : Parcelable {
    constructor(source: Parcel) : this(
        source.createTypedArrayList(Permission.CREATOR))

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeTypedList(permissions)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<PermissionActivation> = object : Parcelable.Creator<PermissionActivation> {
            override fun createFromParcel(source: Parcel): PermissionActivation = PermissionActivation(source)
            override fun newArray(size: Int): Array<PermissionActivation?> = arrayOfNulls(size)
        }
    }
}

/*
 * A single permission entry with a code and a name, filled from JSON by Gson and made Parcelable
 * so it can be carried inside MrtrPermissionActivationResponse's list.
 */
package th.co.fensalia.android.dtacone.model.mrtr_prepaid.permission_activation

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class PermissionsItem(

    @field:SerializedName("code")
    val code: String? = null,

    @field:SerializedName("name")
    val name: String? = null
) : Parcelable{
    /**
     * Reads code and then name, the same order writeToParcel writes them; changing either order
     * alone would swap the two values.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString()
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(code)
        parcel.writeString(name)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<PermissionsItem> {
        override fun createFromParcel(parcel: Parcel): PermissionsItem {
            return PermissionsItem(parcel)
        }

        override fun newArray(size: Int): Array<PermissionsItem?> {
            return arrayOfNulls(size)
        }
    }
}

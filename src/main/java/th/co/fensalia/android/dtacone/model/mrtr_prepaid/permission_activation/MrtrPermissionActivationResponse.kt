/*
 * Holds the permission entries returned for a permission activation request, read from JSON by
 * Gson, and is Parcelable so the whole list can be passed between Android components.
 */
package th.co.fensalia.android.dtacone.model.mrtr_prepaid.permission_activation

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class MrtrPermissionActivationResponse(

    @field:SerializedName("permissions")
    val permissions: List<PermissionsItem>? = null
) : Parcelable{
    /**
     * Rebuilds the list using PermissionsItem's creator; a list that was written as null comes
     * back as null.
     */
    constructor(parcel: Parcel) : this(
        parcel.createTypedArrayList(PermissionsItem)
    ) {
    }

    /**
     * Each item is written through its own writeToParcel, which is the format the constructor
     * above reads back.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeTypedList(permissions)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<MrtrPermissionActivationResponse> {
        override fun createFromParcel(parcel: Parcel): MrtrPermissionActivationResponse {
            return MrtrPermissionActivationResponse(parcel)
        }

        override fun newArray(size: Int): Array<MrtrPermissionActivationResponse?> {
            return arrayOfNulls(size)
        }
    }
}

/*
 * Holds one owner row from the owner list and lets Android pass it between screens through a
 * Parcel. The Parcel constructor reads the fields in exactly the order writeToParcel writes them,
 * and CREATOR hands both to the platform, so adding, removing or moving a field means changing
 * both in step.
 */
package th.co.fensalia.android.dtacone.model.inactive_user

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

/** One owner (app user) of the shop: its id, number, registration and last sign-in. */
data class OwnerCollection(
    @SerializedName("ownerId") val ownerId: Int = 0,
    @SerializedName("phoneNumber") val phoneNumber: String? = null,
    @SerializedName("registeredDate") val registeredDate: String? = null,
    @SerializedName("registeredTime") val registeredTime: String? = null,
    @SerializedName("lastLoginDate") val lastLoginDate: String? = null,
    @SerializedName("lastLoginTime") val lastLoginTime: String? = null
) : Parcelable {
    /**
     * Reads ownerId as an int and then the five strings in order; a null string that was written
     * comes back as null.
     */
    constructor(parcel: Parcel) : this(parcel.readInt(), parcel.readString(), parcel.readString(),
        parcel.readString(), parcel.readString(), parcel.readString())

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(ownerId); parcel.writeString(phoneNumber); parcel.writeString(registeredDate)
        parcel.writeString(registeredTime); parcel.writeString(lastLoginDate); parcel.writeString(lastLoginTime)
    }

    /**
     * Returns 0 because the contents hold no file descriptors.
     */
    override fun describeContents() = 0

    /**
     * Android finds the creator under the name CREATOR; newArray gives an array of nulls of the
     * asked size for the platform to fill.
     */
    companion object CREATOR : Parcelable.Creator<OwnerCollection> {
        override fun createFromParcel(parcel: Parcel) = OwnerCollection(parcel)
        override fun newArray(size: Int) = arrayOfNulls<OwnerCollection>(size)
    }
}

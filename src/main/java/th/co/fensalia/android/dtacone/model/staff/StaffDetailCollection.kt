/*
 * Holds one staff member's JSON-mapped details (credit, sales amounts, permissions and display
 * dates) and lets it travel through an Android Parcel. writeToParcel writes each property in
 * declaration order, and the secondary constructor reads them back in that same order. CREATOR
 * wraps that constructor for the framework. Nullable numbers go through writeValue/readValue so
 * that a null survives the round trip.
 */
package th.co.fensalia.android.dtacone.model.staff

import android.os.Parcel
import android.os.Parcelable
import th.co.fensalia.android.dtacone.model.permission.Permission
import com.google.gson.annotations.SerializedName

data class StaffDetailCollection(
    @field:SerializedName("id") val id: Long? = null,
    @field:SerializedName("userId") val userId: String? = null,
    @field:SerializedName("name") val name: String? = null,
    @field:SerializedName("displayDate") var displayDate: String? = null,
    @field:SerializedName("credit") val credit: Int? = null,
    @field:SerializedName("soldAmount") val soldAmount: Int? = null,
    @field:SerializedName("topupAmount") val topupAmount: Int? = null,
    @field:SerializedName("stvAmount") val stvAmount: Int? = null,
    @field:SerializedName("epinAmount") val epinAmount: Int? = null,
    @field:SerializedName("rectifyAmount") val rectifyAmount: Int? = null,
    @field:SerializedName("netSoldAmount") val netSoldAmount: Int? = null,
    @field:SerializedName("permissions") val permissions: List<Permission>? = null,
    @field:SerializedName("displayDateTh") val displayDateTh: String? = null
) : Parcelable {

    /**
     * The reads must match writeToParcel field for field, because any reordering or extra field on
     * one side shifts every later read. readValue returns a boxed value or null, and the safe cast
     * keeps a null or mismatched value as null instead of throwing.
     */
    constructor(parcel: Parcel) : this(
        parcel.readValue(Long::class.java.classLoader) as? Long,
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readValue(Int::class.java.classLoader) as? Int,
        parcel.readValue(Int::class.java.classLoader) as? Int,
        parcel.readValue(Int::class.java.classLoader) as? Int,
        parcel.readValue(Int::class.java.classLoader) as? Int,
        parcel.readValue(Int::class.java.classLoader) as? Int,
        parcel.readValue(Int::class.java.classLoader) as? Int,
        parcel.readValue(Int::class.java.classLoader) as? Int,
        parcel.createTypedArrayList(Permission.CREATOR),
        parcel.readString()
    )

    /**
     * Returns true only when credit is exactly 9999999. A null credit gives false, and so does any
     * other number, including a larger one.
     */
    fun isUnlimitedCredit() = credit != null && credit == 9999999

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeValue(id)
        parcel.writeString(userId)
        parcel.writeString(name)
        parcel.writeString(displayDate)
        parcel.writeValue(credit)
        parcel.writeValue(soldAmount)
        parcel.writeValue(topupAmount)
        parcel.writeValue(stvAmount)
        parcel.writeValue(epinAmount)
        parcel.writeValue(rectifyAmount)
        parcel.writeValue(netSoldAmount)
        // writeTypedList marks a null list so that createTypedArrayList restores it as null.
        parcel.writeTypedList(permissions)
        parcel.writeString(displayDateTh)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Naming the companion CREATOR exposes it as the static CREATOR field that Parcelable looks
     * up.
     */
    companion object CREATOR : Parcelable.Creator<StaffDetailCollection> {
        override fun createFromParcel(parcel: Parcel): StaffDetailCollection {
            return StaffDetailCollection(parcel)
        }

        override fun newArray(size: Int): Array<StaffDetailCollection?> {
            return arrayOfNulls(size)
        }
    }
}

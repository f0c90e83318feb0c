/*
 * Holds one tumbon ID and name, the leaf of the postcode address tree, parceled by AmphurItem
 * through its CREATOR. Fields are written and read in the same order, ID first and then name.
 */
package th.co.fensalia.android.dtacone.model.mrtr_online_registration.address_from_postcode.response

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class TumbonItem(
    @SerializedName("tumbonId")
    val tumbonId: Int? = null,
    @SerializedName("tumbonName")
    val tumbonName: String? = null
) : Parcelable {
    constructor(parcel: Parcel) : this(
        parcel.readValue(Int::class.java.classLoader) as? Int,
        parcel.readString()
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeValue(tumbonId)
        parcel.writeString(tumbonName)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * It must be named CREATOR so that Android can find it, and AmphurItem passes it to
     * createTypedArrayList.
     */
    companion object CREATOR : Parcelable.Creator<TumbonItem> {
        override fun createFromParcel(parcel: Parcel): TumbonItem {
            return TumbonItem(parcel)
        }

        override fun newArray(size: Int): Array<TumbonItem?> {
            return arrayOfNulls(size)
        }
    }
}

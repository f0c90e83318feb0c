/*
 * Holds one amphur and its tumbon list, read from JSON by Gson and passed between Android
 * components as a Parcelable. The Parcel constructor and writeToParcel must keep the same field
 * order: tumbon list, then amphurId, then amphurName.
 */
package th.co.fensalia.android.dtacone.model.mrtr_online_registration.address_from_postcode.response

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class AmphurItem(
    @SerializedName("tumbon")
    val tumbon: List<TumbonItem>? = null,
    @SerializedName("amphurId")
    val amphurId: Int? = null,
    @SerializedName("amphurName")
    val amphurName: String? = null
) : Parcelable {
    constructor(parcel: Parcel) : this(
        parcel.createTypedArrayList(TumbonItem),
        parcel.readValue(Int::class.java.classLoader) as? Int,
        parcel.readString()
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeTypedList(tumbon)
        // writeValue stores a type tag with the value, so a null amphurId comes back as null
        // rather than failing as writeInt would.
        parcel.writeValue(amphurId)
        parcel.writeString(amphurName)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<AmphurItem> {
        override fun createFromParcel(parcel: Parcel): AmphurItem {
            return AmphurItem(parcel)
        }

        override fun newArray(size: Int): Array<AmphurItem?> {
            return arrayOfNulls(size)
        }
    }
}

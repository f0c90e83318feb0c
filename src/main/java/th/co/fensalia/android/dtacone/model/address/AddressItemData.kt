/*
 * Pairs an optional numeric id with a text value and makes the pair parcelable. The text value
 * also serves as the display text.
 */
package th.co.fensalia.android.dtacone.model.address

import android.os.Parcel
import android.os.Parcelable

data class AddressItemData(
    val id: Long?,
    var value: String?
) : Parcelable {

    /**
     * The id goes through writeValue so that a null survives the Parcel. The safe cast yields null
     * for anything that is not a Long. Fields are read in the order they were written.
     */
    constructor(parcel: Parcel) : this(
        parcel.readValue(Long::class.java.classLoader) as? Long,
        parcel.readString()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeValue(id)
        parcel.writeString(value)
    }

    fun getDisplayText(): String? {
        return value
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<AddressItemData> {

        override fun createFromParcel(parcel: Parcel): AddressItemData {
            return AddressItemData(parcel)
        }

        override fun newArray(size: Int): Array<AddressItemData?> {
            return arrayOfNulls(size)
        }

    }
}

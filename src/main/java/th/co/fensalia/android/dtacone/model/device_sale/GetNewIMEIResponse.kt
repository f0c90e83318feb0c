/*
 * Holds the device details returned by the new-IMEI lookup and makes them Parcelable so they can
 * be carried in an Intent or Bundle. writeToParcel writes the eleven constructor properties in
 * order, and the Parcel constructor reads them back in that same order; CREATOR rebuilds instances
 * from that constructor.
 */
package th.co.fensalia.android.dtacone.model.device_sale

import android.os.Parcel
import android.os.Parcelable

/** Retailer API model (payload), with the fields its callers set or read. */
data class GetNewIMEIResponse @JvmOverloads constructor(
    var model: String? = null,
    var brand: String? = null,
    var imei: String? = null,
    var isDtacDevice: Boolean = false,
    var stockFlag: String? = null,
    var color: String? = null,
    var storage: String? = null,
    var price: String? = null,
    var isActive: Boolean = false,
    var isFound: Boolean = false,
    var existFlag: String? = null
) : Parcelable {
    /** "N" when the device is not yet registered (an open-market device is then added). */
    val registeredFlag: String? get() = existFlag
    /**
     * Reads must follow the write order exactly, so adding, removing or reordering a property has
     * to change both methods.
     */
    constructor(parcel: Parcel) : this(parcel.readValue(null) as String?, parcel.readValue(null) as String?, parcel.readValue(null) as String?, parcel.readValue(null) as Boolean, parcel.readValue(null) as String?, parcel.readValue(null) as String?, parcel.readValue(null) as String?, parcel.readValue(null) as String?, parcel.readValue(null) as Boolean, parcel.readValue(null) as Boolean, parcel.readValue(null) as String?)
    /**
     * writeValue stores a type tag with each value, so null Strings survive the round trip.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) { parcel.writeValue(model); parcel.writeValue(brand); parcel.writeValue(imei); parcel.writeValue(isDtacDevice); parcel.writeValue(stockFlag); parcel.writeValue(color); parcel.writeValue(storage); parcel.writeValue(price); parcel.writeValue(isActive); parcel.writeValue(isFound); parcel.writeValue(existFlag); }
    /**
     * 0 because no file descriptors are written.
     */
    override fun describeContents() = 0
    /**
     * Android finds the Parcelable.Creator through a static field named CREATOR.
     */
    companion object CREATOR : Parcelable.Creator<GetNewIMEIResponse> {
        override fun createFromParcel(parcel: Parcel) = GetNewIMEIResponse(parcel)
        override fun newArray(size: Int) = arrayOfNulls<GetNewIMEIResponse>(size)
    }
}

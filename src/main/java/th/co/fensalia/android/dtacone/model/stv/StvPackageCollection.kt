package th.co.fensalia.android.dtacone.model.stv

import android.os.Parcel
import android.os.Parcelable

/** Retailer API model (payload), with the fields its callers set or read. */
data class StvPackageCollection(
    var packageId: String? = null,
    var packageName: String? = null,
    var price: Any? = null,
    var validity: Any? = null,
    var value5: String? = null,
    var value6: String? = null,
    var value7: Int? = null,
    var speed: Any? = null,
    var value9: String? = null,
    var packageType: String? = null,
    var groupName: String? = null,
    var code: Any? = null,
    var description: String? = null,
    var expireDate: String? = null,
    var tag: Any? = null,
    var name: String? = null,
    var descriptions: List<Any?>? = null,
    var packageCode: String? = null
) : Parcelable {
    constructor(parcel: Parcel) : this(parcel.readValue(null) as String?, parcel.readValue(null) as String?, parcel.readValue(null) as Any?, parcel.readValue(null) as Any?, parcel.readValue(null) as String?, parcel.readValue(null) as String?, parcel.readValue(null) as Int?, parcel.readValue(null) as Any?, parcel.readValue(null) as String?, parcel.readValue(null) as String?, parcel.readValue(null) as String?, parcel.readValue(null) as Any?, parcel.readValue(null) as String?, parcel.readValue(null) as String?, parcel.readValue(null) as Any?, parcel.readValue(null) as String?, parcel.readValue(null) as List<Any?>?, parcel.readValue(null) as String?)
    override fun writeToParcel(parcel: Parcel, flags: Int) { parcel.writeValue(packageId); parcel.writeValue(packageName); parcel.writeValue(price); parcel.writeValue(validity); parcel.writeValue(value5); parcel.writeValue(value6); parcel.writeValue(value7); parcel.writeValue(speed); parcel.writeValue(value9); parcel.writeValue(packageType); parcel.writeValue(groupName); parcel.writeValue(code); parcel.writeValue(description); parcel.writeValue(expireDate); parcel.writeValue(tag); parcel.writeValue(name); parcel.writeValue(descriptions); parcel.writeValue(packageCode); }
    override fun describeContents() = 0
    companion object CREATOR : Parcelable.Creator<StvPackageCollection> {
        override fun createFromParcel(parcel: Parcel) = StvPackageCollection(parcel)
        override fun newArray(size: Int) = arrayOfNulls<StvPackageCollection>(size)
    }
}

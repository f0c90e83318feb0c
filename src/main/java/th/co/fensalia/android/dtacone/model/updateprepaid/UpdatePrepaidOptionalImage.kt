package th.co.fensalia.android.dtacone.model.updateprepaid

import android.os.Parcel
import android.os.Parcelable

/** Retailer API model (payload), with the fields its callers set or read. */
data class UpdatePrepaidOptionalImage(
    var images: List<Any?>? = null,
    var imagePaths: List<Any?>? = null,
    var imageNames: List<Any?>? = null
) : Parcelable {
    constructor(parcel: Parcel) : this(parcel.readValue(null) as List<Any?>?, parcel.readValue(null) as List<Any?>?, parcel.readValue(null) as List<Any?>?)
    override fun writeToParcel(parcel: Parcel, flags: Int) { parcel.writeValue(images); parcel.writeValue(imagePaths); parcel.writeValue(imageNames); }
    override fun describeContents() = 0
    companion object CREATOR : Parcelable.Creator<UpdatePrepaidOptionalImage> {
        override fun createFromParcel(parcel: Parcel) = UpdatePrepaidOptionalImage(parcel)
        override fun newArray(size: Int) = arrayOfNulls<UpdatePrepaidOptionalImage>(size)
    }
}

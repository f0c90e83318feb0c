package th.co.fensalia.android.dtacone.model.prepaid.config

import android.os.Parcel
import android.os.Parcelable

/** Retailer API model (payload), with the fields its callers set or read. */
data class FaceRecognitionByPass(
    var isFaceRecognitionEnabled: Boolean? = null,
    var faceRecognitionByPassMobil: Any? = null,
    var enabled: String? = null,
    var isBypassed: Boolean? = null,
    var isEnabled: Boolean? = null
) : Parcelable {
    constructor(parcel: Parcel) : this(parcel.readValue(null) as Boolean?, parcel.readValue(null) as Any?, parcel.readValue(null) as String?, parcel.readValue(null) as Boolean?, parcel.readValue(null) as Boolean?)
    override fun writeToParcel(parcel: Parcel, flags: Int) { parcel.writeValue(isFaceRecognitionEnabled); parcel.writeValue(faceRecognitionByPassMobil); parcel.writeValue(enabled); parcel.writeValue(isBypassed); parcel.writeValue(isEnabled); }
    override fun describeContents() = 0
    companion object CREATOR : Parcelable.Creator<FaceRecognitionByPass> {
        override fun createFromParcel(parcel: Parcel) = FaceRecognitionByPass(parcel)
        override fun newArray(size: Int) = arrayOfNulls<FaceRecognitionByPass>(size)
    }
}

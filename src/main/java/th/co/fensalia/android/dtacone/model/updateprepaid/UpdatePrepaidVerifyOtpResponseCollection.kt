package th.co.fensalia.android.dtacone.model.updateprepaid

import android.os.Parcel
import android.os.Parcelable

/** Retailer API model (payload), with the fields its callers set or read. */
data class UpdatePrepaidVerifyOtpResponseCollection(
    var simCard: String? = null,
    var transactionId: String? = null,
    var referenceId: String? = null
) : Parcelable {
    constructor(parcel: Parcel) : this(parcel.readValue(null) as String?, parcel.readValue(null) as String?, parcel.readValue(null) as String?)
    override fun writeToParcel(parcel: Parcel, flags: Int) { parcel.writeValue(simCard); parcel.writeValue(transactionId); parcel.writeValue(referenceId); }
    override fun describeContents() = 0
    companion object CREATOR : Parcelable.Creator<UpdatePrepaidVerifyOtpResponseCollection> {
        override fun createFromParcel(parcel: Parcel) = UpdatePrepaidVerifyOtpResponseCollection(parcel)
        override fun newArray(size: Int) = arrayOfNulls<UpdatePrepaidVerifyOtpResponseCollection>(size)
    }
}

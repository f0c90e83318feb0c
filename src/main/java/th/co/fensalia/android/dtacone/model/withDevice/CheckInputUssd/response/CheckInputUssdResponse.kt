package th.co.fensalia.android.dtacone.model.withDevice.CheckInputUssd.response

import android.os.Parcel
import android.os.Parcelable

/** Retailer API model (payload), with the fields its callers set or read. */
data class CheckInputUssdResponse(
    var isSuccess: Boolean? = null,
    var customerInfo: String? = null,
    var discount: String? = null,
    var extraAdvancePayment: String? = null,
    var totalPayment: String? = null,
    var amount: String? = null,
    var txId: String? = null,
    var title: String? = null
) : Parcelable {
    constructor(parcel: Parcel) : this(parcel.readValue(null) as Boolean?, parcel.readValue(null) as String?, parcel.readValue(null) as String?, parcel.readValue(null) as String?, parcel.readValue(null) as String?, parcel.readValue(null) as String?, parcel.readValue(null) as String?, parcel.readValue(null) as String?)
    override fun writeToParcel(parcel: Parcel, flags: Int) { parcel.writeValue(isSuccess); parcel.writeValue(customerInfo); parcel.writeValue(discount); parcel.writeValue(extraAdvancePayment); parcel.writeValue(totalPayment); parcel.writeValue(amount); parcel.writeValue(txId); parcel.writeValue(title); }
    override fun describeContents() = 0
    companion object CREATOR : Parcelable.Creator<CheckInputUssdResponse> {
        override fun createFromParcel(parcel: Parcel) = CheckInputUssdResponse(parcel)
        override fun newArray(size: Int) = arrayOfNulls<CheckInputUssdResponse>(size)
    }
}

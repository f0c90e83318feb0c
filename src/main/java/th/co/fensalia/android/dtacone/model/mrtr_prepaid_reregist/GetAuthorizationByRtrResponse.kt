/*
 * Holds the retailer's authorization answer for a prepaid re-registration and lets it be passed
 * between Android components as a Parcelable. All 25 fields are nullable. writeToParcel stores
 * each one with writeValue, and the parcel constructor reads them back with readValue in the same
 * order, casting each to its declared type. CREATOR is what the platform calls to rebuild one
 * instance or an array of them.
 */
package th.co.fensalia.android.dtacone.model.mrtr_prepaid_reregist

import android.os.Parcel
import android.os.Parcelable

/** Retailer API model (payload), with the fields its callers set or read. */
data class GetAuthorizationByRtrResponse(
    var success: Boolean? = null,
    var reviewed: String? = null,
    var faceVerified: Boolean? = null,
    var barcodeValid: Boolean? = null,
    var imageId: String? = null,
    var rtrCode: String? = null,
    var authorized: Boolean? = null,
    var rtrName: String? = null,
    var isValid: Boolean? = null,
    var agreed: String? = null,
    var rtrId: String? = null,
    var faceCompareEnabled: Boolean? = null,
    var simNo: String? = null,
    var referenceNo: String? = null,
    var transactionId: String? = null,
    var orderNo: String? = null,
    var imageName: String? = null,
    var amount: String? = null,
    var discountList: List<Any?>? = null,
    var isXSimConsent: Boolean? = null,
    var document: String? = null,
    var isSimStockAuthorized: Boolean? = null,
    var consentGiven: Boolean? = null,
    var isAllowMergeFlow: Boolean? = null,
    var isPaymentRequired: Boolean? = null
) : Parcelable {
    /**
     * Reads the fields in exactly the order writeToParcel wrote them. Because readValue returns
     * null for a null that writeValue wrote, an unset flag comes back as null, not false. Adding,
     * removing or reordering a field must change both lists together; otherwise values land in the
     * wrong fields and the casts fail at runtime.
     */
    constructor(parcel: Parcel) : this(parcel.readValue(null) as Boolean?, parcel.readValue(null) as String?, parcel.readValue(null) as Boolean?, parcel.readValue(null) as Boolean?, parcel.readValue(null) as String?, parcel.readValue(null) as String?, parcel.readValue(null) as Boolean?, parcel.readValue(null) as String?, parcel.readValue(null) as Boolean?, parcel.readValue(null) as String?, parcel.readValue(null) as String?, parcel.readValue(null) as Boolean?, parcel.readValue(null) as String?, parcel.readValue(null) as String?, parcel.readValue(null) as String?, parcel.readValue(null) as String?, parcel.readValue(null) as String?, parcel.readValue(null) as String?, parcel.readValue(null) as List<Any?>?, parcel.readValue(null) as Boolean?, parcel.readValue(null) as String?, parcel.readValue(null) as Boolean?, parcel.readValue(null) as Boolean?, parcel.readValue(null) as Boolean?, parcel.readValue(null) as Boolean?)
    /**
     * writeValue writes a type tag before each value, and that tag is what lets the constructor
     * tell a null apart from a real value.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) { parcel.writeValue(success); parcel.writeValue(reviewed); parcel.writeValue(faceVerified); parcel.writeValue(barcodeValid); parcel.writeValue(imageId); parcel.writeValue(rtrCode); parcel.writeValue(authorized); parcel.writeValue(rtrName); parcel.writeValue(isValid); parcel.writeValue(agreed); parcel.writeValue(rtrId); parcel.writeValue(faceCompareEnabled); parcel.writeValue(simNo); parcel.writeValue(referenceNo); parcel.writeValue(transactionId); parcel.writeValue(orderNo); parcel.writeValue(imageName); parcel.writeValue(amount); parcel.writeValue(discountList); parcel.writeValue(isXSimConsent); parcel.writeValue(document); parcel.writeValue(isSimStockAuthorized); parcel.writeValue(consentGiven); parcel.writeValue(isAllowMergeFlow); parcel.writeValue(isPaymentRequired); }
    /**
     * No field holds a file descriptor, so no special contents are reported.
     */
    override fun describeContents() = 0
    /**
     * The object must be named CREATOR for Parcelable to find it. newArray returns an array of
     * nulls of the requested size, which the platform then fills.
     */
    companion object CREATOR : Parcelable.Creator<GetAuthorizationByRtrResponse> {
        override fun createFromParcel(parcel: Parcel) = GetAuthorizationByRtrResponse(parcel)
        override fun newArray(size: Int) = arrayOfNulls<GetAuthorizationByRtrResponse>(size)
    }
}

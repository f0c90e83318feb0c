/*
 * Holds a consent response (string flags and references, a discount list, a document and the
 * consent's language versions) and carries it between Android components as a Parcelable. The
 * alias properties have no storage of their own and read and write telcos, so only the seventeen
 * constructor fields go through the parcel. The parcel constructor must read those fields in
 * exactly the order writeToParcel writes them.
 */
package th.co.fensalia.android.dtacone.model.consent

import android.os.Parcel
import android.os.Parcelable

/** Retailer API model (payload), with the fields its callers set or read. */
data class ConsentNonTelcoResponse(
    var base64: String? = null,
    var canCutSimStock: String? = null,
    var printReceipt: String? = null,
    var prepaidFaceRecognition: String? = null,
    var prepaidIdCardRequired: String? = null,
    var postpaidFaceRecognition: String? = null,
    var postpaidIdCardRequired: String? = null,
    var simNo: String? = null,
    var referenceNo: String? = null,
    var transactionId: String? = null,
    var orderNo: String? = null,
    var imageName: String? = null,
    var amount: String? = null,
    var discountList: List<Any?>? = null,
    var isXSimConsent: Boolean? = null,
    var document: String? = null,
    var telcos: List<ConsentNonTelco>? = null
) : Parcelable {
    /** The consent's language versions; the screens read them as telcos, consents, consentList, telcoList or data. */
    var consents: List<ConsentNonTelco>? get() = telcos; set(value) { telcos = value }
    /**
     * Setting any alias replaces telcos itself, so every alias and telcos always show the same
     * list.
     */
    var consentList: List<ConsentNonTelco>? get() = telcos; set(value) { telcos = value }
    var telcoList: List<ConsentNonTelco>? get() = telcos; set(value) { telcos = value }
    var data: List<ConsentNonTelco>? get() = telcos; set(value) { telcos = value }

    /**
     * Values are read in writeToParcel's order. telcos is read with ConsentNonTelco's class loader
     * so readValue can rebuild its Parcelable elements; the others pass null and rely on the
     * default loader. A new field must take the same position here and in writeToParcel.
     */
    constructor(parcel: Parcel) : this(parcel.readValue(null) as String?, parcel.readValue(null) as String?, parcel.readValue(null) as String?, parcel.readValue(null) as String?, parcel.readValue(null) as String?, parcel.readValue(null) as String?, parcel.readValue(null) as String?, parcel.readValue(null) as String?, parcel.readValue(null) as String?, parcel.readValue(null) as String?, parcel.readValue(null) as String?, parcel.readValue(null) as String?, parcel.readValue(null) as String?, parcel.readValue(null) as List<Any?>?, parcel.readValue(null) as Boolean?, parcel.readValue(null) as String?, parcel.readValue(ConsentNonTelco::class.java.classLoader) as List<ConsentNonTelco>?)
    /**
     * writeValue records each value's type with it, so a null field is written and read back as
     * null rather than shifting later fields.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) { parcel.writeValue(base64); parcel.writeValue(canCutSimStock); parcel.writeValue(printReceipt); parcel.writeValue(prepaidFaceRecognition); parcel.writeValue(prepaidIdCardRequired); parcel.writeValue(postpaidFaceRecognition); parcel.writeValue(postpaidIdCardRequired); parcel.writeValue(simNo); parcel.writeValue(referenceNo); parcel.writeValue(transactionId); parcel.writeValue(orderNo); parcel.writeValue(imageName); parcel.writeValue(amount); parcel.writeValue(discountList); parcel.writeValue(isXSimConsent); parcel.writeValue(document); parcel.writeValue(telcos); }
    override fun describeContents() = 0
    /**
     * The companion is named CREATOR because Android looks up a static field of that name to
     * rebuild the object from a parcel.
     */
    companion object CREATOR : Parcelable.Creator<ConsentNonTelcoResponse> {
        override fun createFromParcel(parcel: Parcel) = ConsentNonTelcoResponse(parcel)
        override fun newArray(size: Int) = arrayOfNulls<ConsentNonTelcoResponse>(size)
    }
}

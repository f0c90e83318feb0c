/*
 * Holds the result of a DOL charge and lets it cross Android components as a Parcelable. The
 * parcel constructor and writeToParcel both handle all thirteen fields through readValue and
 * writeValue, in the order of the primary constructor. Adding, removing or moving a field means
 * changing both lines together: one mismatch shifts every later value and breaks the casts.
 */
package th.co.fensalia.android.dtacone.model.buy_dol

import android.os.Parcel
import android.os.Parcelable
import th.co.fensalia.android.dtacone.model.buy_dol.dol_price.BuyDolPrice

/** Retailer API model (payload), with the fields its callers set or read. */
data class BuyDolResponseCharge(
    var authorizeUri: String? = null,
    var transactionUrl: String? = null,
    var phoneNumber: String? = null,
    var chargeId: String? = null,
    var referenceId: String? = null,
    var url: String? = null,
    var transactionId: String? = null,
    /** The package bought: DOL amount, fee and total. */
    var price: BuyDolPrice? = null,
    var statusCode: String? = null,
    var statusMessage: String? = null,
    var status: String? = null,
    var message: String? = null,
    var transactionDate: String? = null
) : Parcelable {
    /**
     * Each String is read with a null class loader. Only the eighth value, price, needs
     * BuyDolPrice's loader, because it is a nested object rather than a plain value. readValue
     * returns the null that writeValue stored, so a field missing from the response is still null
     * after the round trip.
     */
    constructor(parcel: Parcel) : this(parcel.readValue(null) as String?, parcel.readValue(null) as String?, parcel.readValue(null) as String?, parcel.readValue(null) as String?, parcel.readValue(null) as String?, parcel.readValue(null) as String?, parcel.readValue(null) as String?, parcel.readValue(BuyDolPrice::class.java.classLoader) as BuyDolPrice?, parcel.readValue(null) as String?, parcel.readValue(null) as String?, parcel.readValue(null) as String?, parcel.readValue(null) as String?, parcel.readValue(null) as String?)
    /**
     * writeValue tags each value with its type, which is how the constructor's readValue knows
     * what it is rebuilding.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) { parcel.writeValue(authorizeUri); parcel.writeValue(transactionUrl); parcel.writeValue(phoneNumber); parcel.writeValue(chargeId); parcel.writeValue(referenceId); parcel.writeValue(url); parcel.writeValue(transactionId); parcel.writeValue(price); parcel.writeValue(statusCode); parcel.writeValue(statusMessage); parcel.writeValue(status); parcel.writeValue(message); parcel.writeValue(transactionDate); }
    override fun describeContents() = 0
    companion object CREATOR : Parcelable.Creator<BuyDolResponseCharge> {
        override fun createFromParcel(parcel: Parcel) = BuyDolResponseCharge(parcel)
        override fun newArray(size: Int) = arrayOfNulls<BuyDolResponseCharge>(size)
    }
}

/*
 * Lets a saved-card list cross Android components as a Parcelable, writing value1, cards and
 * accountCode with writeValue and reading them back with readValue in that same order.
 */
package th.co.fensalia.android.dtacone.model.buy_dol

import android.os.Parcel
import android.os.Parcelable

/** Retailer API model (payload), with the fields its callers set or read. */
data class BuyDolListCard(
    var value1: String? = null,
    var cards: List<CreditCard> = emptyList(),
    var accountCode: String? = null
) : Parcelable {
    /**
     * The cards come back through CreditCard's class loader because the list holds Parcelables; a
     * null list reads back as an empty list, so cards is never null.
     */
    constructor(parcel: Parcel) : this(parcel.readValue(null) as String?, parcel.readValue(CreditCard::class.java.classLoader) as List<CreditCard>? ?: emptyList(), parcel.readValue(null) as String?)
    override fun writeToParcel(parcel: Parcel, flags: Int) { parcel.writeValue(value1); parcel.writeValue(cards); parcel.writeValue(accountCode); }
    override fun describeContents() = 0
    companion object CREATOR : Parcelable.Creator<BuyDolListCard> {
        override fun createFromParcel(parcel: Parcel) = BuyDolListCard(parcel)
        override fun newArray(size: Int) = arrayOfNulls<BuyDolListCard>(size)
    }
}

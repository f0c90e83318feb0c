/*
 * Lets the shop's linked bank accounts cross Android components as a Parcelable. The parcel
 * constructor and writeToParcel handle one typed list of DirectAccount, so a null list is written
 * as null and read back as null.
 */
package th.co.fensalia.android.dtacone.model.buy_dol

import android.os.Parcel
import android.os.Parcelable

/** Retailer API model (payload), with the fields its callers set or read. */
data class BuyDolDirectAccounts(
    var accounts: MutableList<DirectAccount>? = null
) : Parcelable {
    /**
     * createTypedArrayList must use DirectAccount.CREATOR because writeTypedList stores only each
     * account's fields, not its class.
     */
    constructor(parcel: Parcel) : this(parcel.createTypedArrayList(DirectAccount.CREATOR))
    override fun writeToParcel(parcel: Parcel, flags: Int) { parcel.writeTypedList(accounts); }
    override fun describeContents() = 0
    companion object CREATOR : Parcelable.Creator<BuyDolDirectAccounts> {
        override fun createFromParcel(parcel: Parcel) = BuyDolDirectAccounts(parcel)
        override fun newArray(size: Int) = arrayOfNulls<BuyDolDirectAccounts>(size)
    }
}

/*
 * Holds a bank account's name, number and bank as nullable strings; as a data class it also gets
 * value equality and copy, and it is parcelled field by field.
 */
package th.co.fensalia.android.dtacone.model.buy_dol.token

import android.os.Parcel
import android.os.Parcelable

data class BankAccount(val name: String?,
                       val accountNumber: String?,
                       val bank: String?) : Parcelable {
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(name)
        parcel.writeString(accountNumber)
        parcel.writeString(bank)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<BankAccount> {
        override fun createFromParcel(parcel: Parcel): BankAccount {
            return BankAccount(parcel)
        }

        override fun newArray(size: Int): Array<BankAccount?> {
            return arrayOfNulls(size)
        }
    }

    /**
     * Rebuilds the account from the three strings in the order writeToParcel wrote them; a null
     * string comes back as null.
     */
    constructor(parcel: Parcel) : this(
            parcel.readString(),
            parcel.readString(),
            parcel.readString()
    )

}

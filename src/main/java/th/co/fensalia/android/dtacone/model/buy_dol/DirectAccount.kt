package th.co.fensalia.android.dtacone.model.buy_dol

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

/**
 * A bank account the shop linked for direct debit (the direct-account list): the account the
 * payment is drawn from, its bank's code and the name the shop gave it. A charge sends all three.
 */
data class DirectAccount(
    @SerializedName("accountPayment") var accountPayment: String? = null,
    @SerializedName("bankCode") var bankCode: String? = null,
    @SerializedName("aliasBankName") var aliasBankName: String? = null
) : Parcelable {
    constructor(parcel: Parcel) : this(parcel.readString(), parcel.readString(), parcel.readString())
    override fun writeToParcel(parcel: Parcel, flags: Int) { parcel.writeString(accountPayment); parcel.writeString(bankCode); parcel.writeString(aliasBankName) }
    override fun describeContents() = 0
    companion object CREATOR : Parcelable.Creator<DirectAccount> {
        override fun createFromParcel(parcel: Parcel) = DirectAccount(parcel)
        override fun newArray(size: Int) = arrayOfNulls<DirectAccount>(size)
    }
}

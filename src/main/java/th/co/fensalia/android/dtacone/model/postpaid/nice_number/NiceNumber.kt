/*
 * Holds the contract terms tied to a chosen number as Gson maps them, and parcels them by hand.
 * writeToParcel stores the three Ints first and then the six nullable Strings. The Parcel
 * constructor at the end reads them back in that same order.
 */
package th.co.fensalia.android.dtacone.model.postpaid.nice_number

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

class NiceNumber(

    @SerializedName("contractPeriod")
    val contractPeriod: Int,

    @SerializedName("penaltyRate")
    val penaltyRate: Int,

    @SerializedName("advancedPayment")
    val advancedPayment: Int,

    @SerializedName("contractPeriodUnit")
    val contractPeriodUnit: String?,

    @SerializedName("advancedPaymentUnit")
    val advancedPaymentUnit: String?,

    @SerializedName("minPriceText1")
    val minPriceText1: String?,

    @SerializedName("minPriceText2")
    val minPriceText2: String?,

    @SerializedName("minPriceText3")
    val minPriceText3: String?,

    @SerializedName("penaltyRateUnit")
    val penaltyRateUnit: String?


) : Parcelable {
    /**
     * This order is the wire format: reordering a line without mirroring it in the Parcel
     * constructor shifts every later field.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(contractPeriod)
        dest.writeInt(penaltyRate)
        dest.writeInt(advancedPayment)
        dest.writeString(contractPeriodUnit)
        dest.writeString(advancedPaymentUnit)
        dest.writeString(minPriceText1)
        dest.writeString(minPriceText2)
        dest.writeString(minPriceText3)
        dest.writeString(penaltyRateUnit)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<NiceNumber> = object : Parcelable.Creator<NiceNumber> {
            override fun createFromParcel(source: Parcel): NiceNumber {
                return NiceNumber(source)
            }

            override fun newArray(size: Int): Array<NiceNumber?> {
                return arrayOfNulls(size)
            }
        }
    }

    /**
     * Strings may come back null, which the nullable fields accept.
     */
    constructor(
        source: Parcel
    ) : this(
        source.readInt(),
        source.readInt(),
        source.readInt(),
        source.readString(),
        source.readString(),
        source.readString(),
        source.readString(),
        source.readString(),
        source.readString()
    )
}

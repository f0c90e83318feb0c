package th.co.fensalia.android.dtacone.model.postpaid.nice_number

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName as nb5

class NiceNumber(

    @nb5("contractPeriod")
    val contractPeriod: Int,

    @nb5("penaltyRate")
    val penaltyRate: Int,

    @nb5("advancedPayment")
    val advancedPayment: Int,

    @nb5("contractPeriodUnit")
    val contractPeriodUnit: String?,

    @nb5("advancedPaymentUnit")
    val advancedPaymentUnit: String?,

    @nb5("minPriceText1")
    val minPriceText1: String?,

    @nb5("minPriceText2")
    val minPriceText2: String?,

    @nb5("minPriceText3")
    val minPriceText3: String?,

    @nb5("penaltyRateUnit")
    val penaltyRateUnit: String?


) : Parcelable {
    /**
     * Three ints come first, then six nullable strings. The Parcel constructor below reads them
     * back in this same order, so a new field must go in the same position in both.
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
     * Mirrors writeToParcel. The strings may come back null, which matches the nullable
     * properties.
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

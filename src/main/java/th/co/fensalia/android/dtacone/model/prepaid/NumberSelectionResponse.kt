/*
 * Holds one selectable number with its summation score, strength label and list of power entries.
 * Gson maps numberSummationPowers onto powerLevel. The Parcel keeps the order number, sum,
 * strength, powers, and each power item is rebuilt through NumberPowerResponse.CREATOR.
 */
package th.co.fensalia.android.dtacone.model.prepaid

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

class NumberSelectionResponse(
    @SerializedName("number") val number: String?,
    @SerializedName("numberSummation") val numberSummation: Int?,
    @SerializedName("numberSummationStrength") val numberSummationStrength: String?,
    @SerializedName("numberSummationPowers") val powerLevel: List<NumberPowerResponse>?
) : Parcelable {

    constructor(source: Parcel) : this(
        source.readString(),
        source.readValue(Int::class.java.classLoader) as Int?,
        source.readString(),
        source.createTypedArrayList(NumberPowerResponse.CREATOR)
    )

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeString(number)
        // writeValue stores a type tag before the value, so a null sum survives parcelling instead
        // of needing a fake number as writeInt would.
        writeValue(numberSummation)
        writeString(numberSummationStrength)
        writeTypedList(powerLevel)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<NumberSelectionResponse> = object : Parcelable.Creator<NumberSelectionResponse> {
            override fun createFromParcel(source: Parcel): NumberSelectionResponse = NumberSelectionResponse(source)
            override fun newArray(size: Int): Array<NumberSelectionResponse?> = arrayOfNulls(size)
        }
    }
}

/*
 * Holds a prepaid collection's subscriber, SIM, company and type strings plus a list of selectable
 * numbers, filled by Gson and carried in a Parcel. The numberSelection list comes from the JSON
 * key subscriberNumbers. Each item is parcelled through NumberSelectionResponse.CREATOR, which in
 * turn nests NumberPowerResponse items.
 */
package th.co.fensalia.android.dtacone.model.prepaid

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

class NationWideCollection(
    @SerializedName("subscriberNumber") val subscriberNumber: String?,
    @SerializedName("simcardNumber") val simCardNumber: String?,
    @SerializedName("companyCode") val companyCode: String?,
    @SerializedName("simType") val simType: String?,
    @SerializedName("subscriberNumbers") val numberSelection: List<NumberSelectionResponse>?,
    @SerializedName("autoAssignNumberMessage") val autoAssignNumberMessage: String?
) : Parcelable {
    constructor(source: Parcel) : this(
        source.readString(),
        source.readString(),
        source.readString(),
        source.readString(),
        source.createTypedArrayList(NumberSelectionResponse.CREATOR),
        source.readString()
    )

    override fun describeContents() = 0

    /**
     * Writes four strings, the typed list and then the message; the Parcel constructor must read
     * them in exactly this sequence. The with block yields Unit, matching the override.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeString(subscriberNumber)
        writeString(simCardNumber)
        writeString(companyCode)
        writeString(simType)
        writeTypedList(numberSelection)
        writeString(autoAssignNumberMessage)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<NationWideCollection> = object : Parcelable.Creator<NationWideCollection> {
            override fun createFromParcel(source: Parcel): NationWideCollection = NationWideCollection(source)
            override fun newArray(size: Int): Array<NationWideCollection?> = arrayOfNulls(size)
        }
    }
}

/*
 * Holds one power entry of a number: its type, text and star rating. Gson maps the JSON key rating
 * onto ratingStarLevel, and the three values are parcelled in a fixed order.
 */
package th.co.fensalia.android.dtacone.model.prepaid

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

class NumberPowerResponse(
    @SerializedName("type") val type: String?,
    @SerializedName("text") val text: String?,
    @SerializedName("rating") val ratingStarLevel: Int
) : Parcelable {
    constructor(source: Parcel) : this(
        source.readString(),
        source.readString(),
        source.readInt()
    )

    override fun describeContents() = 0

    /**
     * The order type, text, rating must match the Parcel constructor; ratingStarLevel is a
     * non-null Int, so writeInt needs no null marker.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeString(type)
        writeString(text)
        writeInt(ratingStarLevel)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<NumberPowerResponse> = object : Parcelable.Creator<NumberPowerResponse> {
            override fun createFromParcel(source: Parcel): NumberPowerResponse = NumberPowerResponse(source)
            override fun newArray(size: Int): Array<NumberPowerResponse?> = arrayOfNulls(size)
        }
    }
}

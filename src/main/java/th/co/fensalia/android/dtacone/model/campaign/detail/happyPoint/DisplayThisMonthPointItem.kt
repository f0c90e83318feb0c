/*
 * Holds one named entry with a row number, type and value, all kept as strings exactly as they
 * arrive in the JSON. It is Parcelable so it can be passed in a Bundle or Intent.
 */
package th.co.fensalia.android.dtacone.model.campaign.detail.happyPoint

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class DisplayThisMonthPointItem(
    @SerializedName("name")
    val name: String? = null,

    @SerializedName("row_number")
    val rowNumber: String? = null,

    @SerializedName("type")
    val type: String? = null,

    @SerializedName("value")
    val value: String? = null
) : Parcelable {
    /**
     * Reads name, rowNumber, type and value in the order writeToParcel writes them; no field is
     * parsed, so a numeric rowNumber stays text.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString()
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(name)
        parcel.writeString(rowNumber)
        parcel.writeString(type)
        parcel.writeString(value)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<DisplayThisMonthPointItem> {
        override fun createFromParcel(parcel: Parcel): DisplayThisMonthPointItem {
            return DisplayThisMonthPointItem(parcel)
        }

        override fun newArray(size: Int): Array<DisplayThisMonthPointItem?> {
            return arrayOfNulls(size)
        }
    }
}

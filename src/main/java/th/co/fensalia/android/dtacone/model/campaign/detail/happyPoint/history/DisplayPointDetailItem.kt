/*
 * Describes one labelled value row of a point detail, with its unit and row number, all kept as
 * strings straight from the JSON. It is parcelled as four strings in a fixed order.
 */
package th.co.fensalia.android.dtacone.model.campaign.detail.happyPoint.history

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class DisplayPointDetailItem(
    @SerializedName("unit")
    val unit: String?=null,
    @SerializedName("name")
    val name: String?=null,
    @SerializedName("row_number")
    val rowNumber: String?=null,
    @SerializedName("value")
    val value: String?=null
):Parcelable{
    /**
     * Reads four strings in the same order writeToParcel writes them. Because all four are
     * strings, swapping any two would silently exchange values such as unit and name.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString()) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(unit)
        parcel.writeString(name)
        parcel.writeString(rowNumber)
        parcel.writeString(value)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<DisplayPointDetailItem> {
        override fun createFromParcel(parcel: Parcel): DisplayPointDetailItem {
            return DisplayPointDetailItem(parcel)
        }

        override fun newArray(size: Int): Array<DisplayPointDetailItem?> {
            return arrayOfNulls(size)
        }
    }
}

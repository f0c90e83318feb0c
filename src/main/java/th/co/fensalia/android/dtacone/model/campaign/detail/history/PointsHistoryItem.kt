/*
 * Describes one points history entry: a title, points, a points type, a usage date and an optional
 * nested Reward, all mapped by Gson from JSON. It is written to and read from a Parcel field by
 * field, so it can travel inside MyCampaignDetailHistoryResponse.
 */
package th.co.fensalia.android.dtacone.model.campaign.detail.history

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class PointsHistoryItem(

    @field:SerializedName("reward")
    val reward: Reward? = null,

    @field:SerializedName("usageDate")
    val usageDate: String? = null,

    @field:SerializedName("pointsType")
    val pointsType: String? = null,

    @field:SerializedName("title")
    val title: String? = null,

    @field:SerializedName("points")
    val points: String? = null
) : Parcelable {
    /**
     * Reads the values in the same order that writeToParcel writes them. Changing one order
     * without the other shifts every later field into the wrong property.
     */
    constructor(parcel: Parcel) : this(
        parcel.readParcelable(Reward::class.java.classLoader),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString()
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeParcelable(reward, flags)
        parcel.writeString(usageDate)
        parcel.writeString(pointsType)
        parcel.writeString(title)
        parcel.writeString(points)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<PointsHistoryItem> {
        override fun createFromParcel(parcel: Parcel): PointsHistoryItem {
            return PointsHistoryItem(parcel)
        }

        override fun newArray(size: Int): Array<PointsHistoryItem?> {
            return arrayOfNulls(size)
        }
    }
}

/*
 * Holds the list of points history entries that Gson reads from the "pointsHistory" key, and lets
 * the list pass through an Android Parcel. The CREATOR rebuilds an instance through the Parcel
 * constructor.
 */
package th.co.fensalia.android.dtacone.model.campaign.detail.history

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class MyCampaignDetailHistoryResponse(

    @field:SerializedName("pointsHistory")
    val pointsHistory: List<PointsHistoryItem>? = mutableListOf()
) : Parcelable {
    /**
     * Reads the list in the typed-list format that writeTypedList produces, using each item's
     * CREATOR. A null list is written as a -1 length and reads back as null.
     */
    constructor(parcel: Parcel) : this(
        parcel.createTypedArrayList(PointsHistoryItem)
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeTypedList(pointsHistory)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<MyCampaignDetailHistoryResponse> {
        override fun createFromParcel(parcel: Parcel): MyCampaignDetailHistoryResponse {
            return MyCampaignDetailHistoryResponse(parcel)
        }

        override fun newArray(size: Int): Array<MyCampaignDetailHistoryResponse?> {
            return arrayOfNulls(size)
        }
    }
}

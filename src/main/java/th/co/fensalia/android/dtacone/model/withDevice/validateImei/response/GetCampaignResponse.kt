/*
 * Holds a campaign lookup result: a device type, a sale-order transaction id and an optional list
 * of CampaignItem, serialized by Gson and parcelable. The list is parceled by hand with a presence
 * flag, so null and empty lists stay distinct after a round trip.
 */
package th.co.fensalia.android.dtacone.model.withDevice.validateImei.response

import android.os.Parcel
import android.os.Parcelable
import java.util.ArrayList
import com.google.gson.annotations.SerializedName

data class GetCampaignResponse(
        @SerializedName("deviceType") val deviceType: String? = null,
        @SerializedName("saleOrderTranId") val saleOrderTranId: String? = null,
        @SerializedName("campaign") val campaign: List<CampaignItem>? = null
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    /**
     * For a two-item list the parcel holds the two strings, then the ints 1 and 2, then eight item
     * strings; a null list leaves just the two strings and a single 0.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(deviceType)
        parcel.writeString(saleOrderTranId)
        // Presence flag, then size and the items themselves
        if (campaign == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(campaign.size)
            for (item in campaign) {
                item.writeToParcel(parcel, flags)
            }
        }
    }

    companion object CREATOR : Parcelable.Creator<GetCampaignResponse> {
        override fun createFromParcel(parcel: Parcel): GetCampaignResponse {
            val deviceType = parcel.readString()
            val saleOrderTranId = parcel.readString()
            val campaign: ArrayList<CampaignItem>?
            if (parcel.readInt() == 0) {
                campaign = null
            } else {
                val size = parcel.readInt()
                // Pre-sizing to the read count avoids regrowth; an empty list (flag 1, size 0)
                // yields an empty ArrayList, not null.
                campaign = ArrayList(size)
                repeat(size) {
                    campaign.add(CampaignItem.CREATOR.createFromParcel(parcel))
                }
            }
            return GetCampaignResponse(deviceType, saleOrderTranId, campaign)
        }

        override fun newArray(size: Int): Array<GetCampaignResponse?> {
            return arrayOfNulls(size)
        }
    }

}

/*
 * Holds an IMEI validation result with the same fields and parcel layout as GetCampaignResponse:
 * device type, sale-order transaction id and an optional CampaignItem list. writeToParcel and the
 * CREATOR must agree field by field, since nothing in the stream identifies what was written.
 */
package th.co.fensalia.android.dtacone.model.withDevice.validateImei.response

import android.os.Parcel
import android.os.Parcelable
import java.util.ArrayList
import com.google.gson.annotations.SerializedName

data class ValidateImeiResponse(
        @SerializedName("deviceType") val deviceType: String? = null,
        @SerializedName("saleOrderTranId") val saleOrderTranId: String? = null,
        @SerializedName("campaign") val campaign: List<CampaignItem>? = null
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    /**
     * With a null list the parcel ends after the two strings and a 0; with one item it ends with
     * 1, 1 and that item's four strings.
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

    companion object CREATOR : Parcelable.Creator<ValidateImeiResponse> {
        override fun createFromParcel(parcel: Parcel): ValidateImeiResponse {
            val deviceType = parcel.readString()
            val saleOrderTranId = parcel.readString()
            val campaign: ArrayList<CampaignItem>?
            if (parcel.readInt() == 0) {
                campaign = null
            } else {
                val size = parcel.readInt()
                campaign = ArrayList(size)
                repeat(size) {
                    campaign.add(CampaignItem.CREATOR.createFromParcel(parcel))
                }
            }
            return ValidateImeiResponse(deviceType, saleOrderTranId, campaign)
        }

        override fun newArray(size: Int): Array<ValidateImeiResponse?> {
            return arrayOfNulls(size)
        }
    }

}

/*
 * Describes one campaign as four nullable strings, serialized by Gson and parcelable so lists of
 * it can be embedded in the campaign response types.
 */
package th.co.fensalia.android.dtacone.model.withDevice.validateImei.response

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class CampaignItem(
        @SerializedName("campaignType") val campaignType: String? = null,
        @SerializedName("campaignCode") val campaignCode: String? = null,
        @SerializedName("campaignName") val campaignName: String? = null,
        @SerializedName("campaignNameCode") val campaignNameCode: String? = null
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Writes no type header, so code that embeds items directly, as the response classes do, must
     * read them back through CREATOR rather than readParcelable.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(campaignType)
        parcel.writeString(campaignCode)
        parcel.writeString(campaignName)
        parcel.writeString(campaignNameCode)
    }

    companion object CREATOR : Parcelable.Creator<CampaignItem> {
        override fun createFromParcel(parcel: Parcel): CampaignItem {
            // Positional read: the four strings come back in the order writeToParcel wrote them.
            return CampaignItem(
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString())
        }

        override fun newArray(size: Int): Array<CampaignItem?> {
            return arrayOfNulls(size)
        }
    }

}

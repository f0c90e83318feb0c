package th.co.fensalia.android.dtacone.model.withDevice.validateImei.response

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName as JsonName

/**
 * There is no Parcel constructor here. CREATOR builds the item directly from four strings read in
 * write order.
 */
data class CampaignItem(
        @JsonName("campaignType") val campaignType: String? = null,
        @JsonName("campaignCode") val campaignCode: String? = null,
        @JsonName("campaignName") val campaignName: String? = null,
        @JsonName("campaignNameCode") val campaignNameCode: String? = null
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(campaignType)
        parcel.writeString(campaignCode)
        parcel.writeString(campaignName)
        parcel.writeString(campaignNameCode)
    }

    companion object CREATOR : Parcelable.Creator<CampaignItem> {
        override fun createFromParcel(parcel: Parcel): CampaignItem {
            // Reads type, code, name and nameCode in the order writeToParcel writes them. A new
            // field must be added on both sides.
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

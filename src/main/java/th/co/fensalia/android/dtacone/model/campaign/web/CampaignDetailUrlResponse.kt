/*
 * Wraps the single campaignUrl string read from JSON and makes it Parcelable, with writeToParcel,
 * the Parcel constructor and CREATOR passing that one string.
 */
package th.co.fensalia.android.dtacone.model.campaign.web

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class CampaignDetailUrlResponse(
        @SerializedName("campaignUrl")
        val campaignUrl: String? = null
) : Parcelable {
    /**
     * Reads back the one string that writeToParcel writes. readString can return null, so a null
     * campaignUrl survives the round trip unchanged.
     */
    constructor(parcel: Parcel) : this(
            parcel.readString()) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(campaignUrl)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<CampaignDetailUrlResponse> {
        override fun createFromParcel(parcel: Parcel): CampaignDetailUrlResponse {
            return CampaignDetailUrlResponse(parcel)
        }

        override fun newArray(size: Int): Array<CampaignDetailUrlResponse?> {
            return arrayOfNulls(size)
        }
    }
}

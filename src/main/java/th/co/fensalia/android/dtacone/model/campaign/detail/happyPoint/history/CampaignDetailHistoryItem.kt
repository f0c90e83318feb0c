/*
 * Holds one campaign point history entry. Gson fills it from the snake_case JSON keys, and it is
 * passed between Android components as a Parcelable. The nested point details and the image travel
 * inside the same parcel through their own CREATORs, so all three classes must keep their write
 * order and read order in step.
 */
package th.co.fensalia.android.dtacone.model.campaign.detail.happyPoint.history

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class CampaignDetailHistoryItem(
    @SerializedName("point_type")
    val pointType: String?=null,
    @SerializedName("display_point_detail")
    val displayPointDetail: List<DisplayPointDetailItem>? = arrayListOf(),
    @SerializedName("display_point_type")
    val displayPointType: String?=null,
    @SerializedName("trans_month")
    val transMonth: String?=null,
    @SerializedName("display_total_point")
    val displayTotalPoint: String?=null,
    @SerializedName("point_unit")
    val pointUnit: String?= null,
    @SerializedName("display_campaign_sum_date")
    val displayCampaignSumDate: String?= null,
    @SerializedName("partner_code")
    val partnerCode: String?=null,
    @SerializedName("display_image")
    val displayImage: DisplayImage?=null,
    @SerializedName("campaign_id")
    val campaignId: String?=null
):Parcelable{
    /**
     * Reads the fields in exactly the order writeToParcel writes them, and a mismatch would shift
     * every later value. A null list or image that was written comes back as null, not as an empty
     * value.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.createTypedArrayList(DisplayPointDetailItem),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readParcelable(DisplayImage::class.java.classLoader),
        parcel.readString()) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(pointType)
        parcel.writeTypedList(displayPointDetail)
        parcel.writeString(displayPointType)
        parcel.writeString(transMonth)
        parcel.writeString(displayTotalPoint)
        parcel.writeString(pointUnit)

        parcel.writeString(displayCampaignSumDate)
        parcel.writeString(partnerCode)
        parcel.writeParcelable(displayImage, flags)
        parcel.writeString(campaignId)
    }

    /**
     * Zero means the parcelled contents hold no file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Named CREATOR because the Android framework looks it up by that name when it unparcels this
     * class.
     */
    companion object CREATOR : Parcelable.Creator<CampaignDetailHistoryItem> {
        override fun createFromParcel(parcel: Parcel): CampaignDetailHistoryItem {
            return CampaignDetailHistoryItem(parcel)
        }

        override fun newArray(size: Int): Array<CampaignDetailHistoryItem?> {
            return arrayOfNulls(size)
        }
    }

}

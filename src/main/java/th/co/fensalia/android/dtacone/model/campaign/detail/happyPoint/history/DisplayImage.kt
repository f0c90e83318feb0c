/*
 * Pairs an image id with a list of reward items. Gson maps it from JSON, and it is parcelled so it
 * can travel inside a CampaignDetailHistoryItem parcel.
 */
package th.co.fensalia.android.dtacone.model.campaign.detail.happyPoint.history

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

import th.co.fensalia.android.dtacone.model.campaign.detail.happyPoint.RewardItem

data class DisplayImage(
    @SerializedName("image_id")
    val imageId: String?=null,
    @SerializedName("image_detail")
    val imageDetail: List<RewardItem>? = arrayListOf()
):Parcelable{
    /**
     * The RewardItem companion is passed as the creator for the list. The read order mirrors
     * writeToParcel, with the id first.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.createTypedArrayList(RewardItem)){

    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(imageId)
        parcel.writeTypedList(imageDetail)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<DisplayImage> {
        override fun createFromParcel(parcel: Parcel): DisplayImage {
            return DisplayImage(parcel)
        }

        override fun newArray(size: Int): Array<DisplayImage?> {
            return arrayOfNulls(size)
        }
    }
}

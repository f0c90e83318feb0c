/*
 * Describes the current reward as an id, a label and a list of RewardItem entries. Gson maps them
 * from snake_case keys, and the class is a Parcelable so it can be passed between components.
 */
package th.co.fensalia.android.dtacone.model.campaign.detail.happyPoint

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class DisplayCurrentReward(
    @SerializedName("curr_reward_id")
    val currRewardId: String? = null,

    @SerializedName("curr_reward")
    val currReward: MutableList<RewardItem>? = mutableListOf(),

    @SerializedName("curr_reward_label")
    val currRewardLabel: String? = null
) : Parcelable {
    /**
     * createTypedArrayList uses RewardItem's CREATOR companion to rebuild each entry from the size
     * that writeTypedList wrote first. A list written as null comes back as null, not as an empty
     * list.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.createTypedArrayList(RewardItem),
        parcel.readString()
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(currRewardId)
        parcel.writeTypedList(currReward)
        parcel.writeString(currRewardLabel)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<DisplayCurrentReward> {
        override fun createFromParcel(parcel: Parcel): DisplayCurrentReward {
            return DisplayCurrentReward(parcel)
        }

        override fun newArray(size: Int): Array<DisplayCurrentReward?> {
            return arrayOfNulls(size)
        }
    }
}

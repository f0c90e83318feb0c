/*
 * Has the same shape as DisplayCurrentReward but for the upcoming reward, except that the parcel
 * layout puts the RewardItem list before the id and label.
 */
package th.co.fensalia.android.dtacone.model.campaign.detail.happyPoint

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class DisplayNextReward(
    @SerializedName("next_reward")
    val nextReward: MutableList<RewardItem>? = mutableListOf(),

    @SerializedName("next_reward_id")
    val nextRewardId: String? = null,

    @SerializedName("next_reward_label")
    val nextRewardLabel: String? = null
) : Parcelable {
    constructor(parcel: Parcel) : this(
        parcel.createTypedArrayList(RewardItem),
        parcel.readString(),
        parcel.readString()
    ) {
    }

    /**
     * The order list, id, label must match the Parcel constructor exactly; changing it on only one
     * side, for example to match DisplayCurrentReward, would misread every field.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeTypedList(nextReward)
        parcel.writeString(nextRewardId)
        parcel.writeString(nextRewardLabel)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<DisplayNextReward> {
        override fun createFromParcel(parcel: Parcel): DisplayNextReward {
            return DisplayNextReward(parcel)
        }

        override fun newArray(size: Int): Array<DisplayNextReward?> {
            return arrayOfNulls(size)
        }
    }
}

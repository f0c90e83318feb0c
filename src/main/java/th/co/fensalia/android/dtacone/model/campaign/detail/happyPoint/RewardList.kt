/*
 * Groups the current and next reward displays under the display_current_reward and
 * display_next_reward keys. Both are nested as Parcelables so the whole tree can cross component
 * boundaries in one parcel.
 */
package th.co.fensalia.android.dtacone.model.campaign.detail.happyPoint

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class RewardList(
    @SerializedName("display_current_reward")
    val displayCurrentReward: DisplayCurrentReward? = null,

    @SerializedName("display_next_reward")
    val displayNextReward: DisplayNextReward? = null
) : Parcelable {
    constructor(parcel: Parcel) : this(
        parcel.readParcelable(DisplayCurrentReward::class.java.classLoader),
        parcel.readParcelable(DisplayNextReward::class.java.classLoader)
    ) {
    }

    /**
     * writeParcelable records each object's class name before its fields, or a null marker, and
     * the readParcelable calls in the constructor consume them in the same order.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeParcelable(displayCurrentReward, flags)
        parcel.writeParcelable(displayNextReward, flags)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<RewardList> {
        override fun createFromParcel(parcel: Parcel): RewardList {
            return RewardList(parcel)
        }

        override fun newArray(size: Int): Array<RewardList?> {
            return arrayOfNulls(size)
        }
    }
}

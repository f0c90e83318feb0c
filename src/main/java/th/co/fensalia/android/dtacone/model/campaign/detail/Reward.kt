/*
 * Pairs a NextReward with a CurrentReward as Gson-mapped, Parcelable fields, and either of them
 * may be null.
 */
package th.co.fensalia.android.dtacone.model.campaign.detail

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class Reward(

    @SerializedName("nextReward")
    val nextReward: NextReward? = null,

    @SerializedName("currentReward")
    val currentReward: CurrentReward? = null
) : Parcelable {
    /**
     * Each readParcelable gets the class loader of the expected type so it can resolve the class
     * name that writeParcelable wrote. The read order must mirror writeToParcel, with the next
     * reward first.
     */
    constructor(parcel: Parcel) : this(
        parcel.readParcelable(NextReward::class.java.classLoader),
        parcel.readParcelable(CurrentReward::class.java.classLoader)
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeParcelable(nextReward, flags)
        parcel.writeParcelable(currentReward, flags)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<Reward> {
        override fun createFromParcel(parcel: Parcel): Reward {
            return Reward(parcel)
        }

        override fun newArray(size: Int): Array<Reward?> {
            return arrayOfNulls(size)
        }
    }
}

/*
 * Holds six nullable display strings for the current reward, filled from JSON by Gson. The object
 * is parcelled as plain strings in a fixed order. writeString and readString keep nulls
 * themselves, so unlike the count models no presence flags are written. CREATOR delegates to the
 * Parcel constructor.
 */
package th.co.fensalia.android.dtacone.model.campaign.detail

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class CurrentReward(
        @field:SerializedName("displayCurrentRewardLabel")
        val displayCurrentRewardLabel: String? = null,
        @field:SerializedName("displayCurrentRewardImage")
        val displayCurrentRewardImage: String? = null,
        @field:SerializedName("displayCurrentRewardName")
        val displayCurrentRewardName: String? = null,
        @field:SerializedName("displayCurrentRewardPoint")
        val displayCurrentRewardPoint: String? = null,
        @field:SerializedName("displayCurrentRewardValue")
        val displayCurrentRewardValue: String? = null,
        @field:SerializedName("displayRedemptionPeriod")
        val displayRedemptionPeriod: String? = null
) : Parcelable {
    /**
     * The strings are read by position in writeToParcel's order: label, image, name, point, value,
     * period. Because every field is a String, a mismatch would not fail; it would silently swap
     * values between fields.
     */
    constructor(parcel: Parcel) : this(
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString()) {
    }

    /**
     * Any change to this field order must be made in the Parcel constructor as well.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(displayCurrentRewardLabel)
        parcel.writeString(displayCurrentRewardImage)
        parcel.writeString(displayCurrentRewardName)
        parcel.writeString(displayCurrentRewardPoint)
        parcel.writeString(displayCurrentRewardValue)
        parcel.writeString(displayRedemptionPeriod)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * newArray returns an array of nulls of the requested size, to be filled by the caller.
     */
    companion object CREATOR : Parcelable.Creator<CurrentReward> {
        override fun createFromParcel(parcel: Parcel): CurrentReward {
            return CurrentReward(parcel)
        }

        override fun newArray(size: Int): Array<CurrentReward?> {
            return arrayOfNulls(size)
        }
    }
}

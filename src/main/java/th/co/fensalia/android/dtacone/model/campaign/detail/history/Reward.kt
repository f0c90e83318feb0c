/*
 * Carries the reward attached to a points history entry, with its image, value, title and points
 * all kept as nullable strings. It copies these strings to and from a Parcel so it can be nested
 * inside PointsHistoryItem.
 */
package th.co.fensalia.android.dtacone.model.campaign.detail.history

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class Reward(

	@field:SerializedName("image")
	val image: String? = null,

	@field:SerializedName("rewardValue")
	val rewardValue: String? = null,

	@field:SerializedName("rewardTitle")
	val rewardTitle: String? = null,

	@field:SerializedName("rewardPoint")
	val rewardPoint: String? = null
) : Parcelable {
	/**
	 * The four strings are read in the order that writeToParcel writes them, and null strings keep
	 * their null value.
	 */
	constructor(parcel: Parcel) : this(
			parcel.readString(),
			parcel.readString(),
			parcel.readString(),
			parcel.readString()) {
	}

	override fun writeToParcel(parcel: Parcel, flags: Int) {
		parcel.writeString(image)
		parcel.writeString(rewardValue)
		parcel.writeString(rewardTitle)
		parcel.writeString(rewardPoint)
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

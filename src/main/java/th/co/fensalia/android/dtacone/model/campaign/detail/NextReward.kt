/*
 * Holds the display texts for an upcoming reward as seven nullable strings. Gson fills them from
 * the JSON keys named in each @SerializedName, and the class is a Parcelable so it can be passed
 * between Android components. writeToParcel and the Parcel constructor must walk the fields in the
 * same order, because a Parcel stores values by position, not by name.
 */
package th.co.fensalia.android.dtacone.model.campaign.detail

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class NextReward(

    @SerializedName("displayNextRewardImage")
    val displayNextRewardImage: String? = null,

    @SerializedName("displayDoMorePointNextRewardLabel")
    val displayDoMorePointNextRewardLabel: String? = null,

    @SerializedName("displayDoMorePointNextRewardValue")
    val displayDoMorePointNextRewardValue: String? = null,

    @SerializedName("displayNextRewardName")
    val displayNextRewardName: String? = null,

    @SerializedName("displayNextRewardValue")
    val displayNextRewardValue: String? = null,

    @SerializedName("displayNextRewardPoint")
    val displayNextRewardPoint: String? = null,

    @SerializedName("displayNextRewardLabel")
    val displayNextRewardLabel: String? = null
) : Parcelable {
    /**
     * Reads the seven strings back in the exact order writeToParcel wrote them; a string written
     * as null comes back as null.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString()
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(displayNextRewardImage)
        parcel.writeString(displayDoMorePointNextRewardLabel)
        parcel.writeString(displayDoMorePointNextRewardValue)
        parcel.writeString(displayNextRewardName)
        parcel.writeString(displayNextRewardValue)
        parcel.writeString(displayNextRewardPoint)
        parcel.writeString(displayNextRewardLabel)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Named CREATOR so it compiles to the static field Android looks up when recreating a
     * NextReward from a Parcel.
     */
    companion object CREATOR : Parcelable.Creator<NextReward> {
        override fun createFromParcel(parcel: Parcel): NextReward {
            return NextReward(parcel)
        }

        override fun newArray(size: Int): Array<NextReward?> {
            return arrayOfNulls(size)
        }
    }
}

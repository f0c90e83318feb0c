/*
 * One entry of a reward list, made of name, row number, type and value strings;
 * DisplayCurrentReward and DisplayNextReward rebuild their lists through its CREATOR.
 */
package th.co.fensalia.android.dtacone.model.campaign.detail.happyPoint

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class RewardItem(
    @SerializedName("name")
    val name: String? = null,

    @SerializedName("row_number")
    val rowNumber: String? = null,

    @SerializedName("type")
    val type: String? = null,

    @SerializedName("value")
    val value: String? = null
) : Parcelable {
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString()
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(name)
        parcel.writeString(rowNumber)
        parcel.writeString(type)
        parcel.writeString(value)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * createTypedArrayList(RewardItem) in those classes passes this companion, so it must stay
     * named CREATOR and keep implementing Parcelable.Creator. newArray returns an array of the
     * given size filled with nulls.
     */
    companion object CREATOR : Parcelable.Creator<RewardItem> {
        override fun createFromParcel(parcel: Parcel): RewardItem {
            return RewardItem(parcel)
        }

        override fun newArray(size: Int): Array<RewardItem?> {
            return arrayOfNulls(size)
        }
    }
}

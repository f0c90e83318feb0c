/*
 * Holds three nullable campaign counts that Gson fills from JSON, and carries them across Android
 * parcels. Each count is written as a flag int, 0 for null and 1 for present, followed by the
 * value only when it is present. The creator reads the counts back in the same fixed order:
 * opt-in, new, all.
 */
package th.co.fensalia.android.dtacone.model.campaign.count

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class Campaign(
        @field:SerializedName("optinCampaignCount")
        val optinCampaignCount: Int? = 0,
        @field:SerializedName("newCampaignCount")
        val newCampaignCount: Int? = 0,
        @field:SerializedName("allCampaignCount")
        val allCampaignCount: Int? = 0
) : Parcelable {
    companion object CREATOR : Parcelable.Creator<Campaign> {
        override fun createFromParcel(parcel: Parcel): Campaign {
            // Each argument reads a flag and then, only if the flag is non-zero, the value. For
            // example, the ints 1, 5, 0, 1, 9 give counts 5, null and 9.
            return Campaign(
                    if (parcel.readInt() == 0) null else parcel.readInt(),
                    if (parcel.readInt() == 0) null else parcel.readInt(),
                    if (parcel.readInt() == 0) null else parcel.readInt()
            )
        }

        override fun newArray(size: Int): Array<Campaign?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * The parcel carries no field names, so this write order must match the read order in
     * createFromParcel exactly.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        if (optinCampaignCount == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(optinCampaignCount)
        }
        if (newCampaignCount == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(newCampaignCount)
        }
        if (allCampaignCount == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(allCampaignCount)
        }
    }
}

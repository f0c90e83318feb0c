/*
 * Wraps the mission and campaign counts plus a total of new items, and parcels them by nesting.
 * Each nested object gets a presence flag. Its fields are then written straight into the same
 * parcel by its own writeToParcel and read back by its own CREATOR, so the nested and outer
 * formats have to stay in step.
 */
package th.co.fensalia.android.dtacone.model.campaign.count

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class CampaignCountResponse(
        @field:SerializedName("mission")
        val mission: Mission? = null,
        @field:SerializedName("campaign")
        val campaign: Campaign? = null,
        @field:SerializedName("totalNew")
        val totalNew: Int? = 0
) : Parcelable {
    companion object CREATOR : Parcelable.Creator<CampaignCountResponse> {
        override fun createFromParcel(parcel: Parcel): CampaignCountResponse {
            // A worked trace: mission null, campaign (2, null, 3) and totalNew 4 are written as 0,
            // 1, 1, 2, 0, 1, 3, 1, 4. Reading consumes 0 as a null mission, passes the next five
            // ints to Campaign, and ends with flag 1 and value 4.
            return CampaignCountResponse(
                    if (parcel.readInt() == 0) null else Mission.CREATOR.createFromParcel(parcel),
                    if (parcel.readInt() == 0) null else Campaign.CREATOR.createFromParcel(parcel),
                    if (parcel.readInt() == 0) null else parcel.readInt()
            )
        }

        override fun newArray(size: Int): Array<CampaignCountResponse?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Mission, campaign and totalNew are written in the order that createFromParcel expects them.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        if (mission == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            mission.writeToParcel(parcel, flags)
        }
        if (campaign == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            campaign.writeToParcel(parcel, flags)
        }
        if (totalNew == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(totalNew)
        }
    }
}

/*
 * Holds one mission's ten display strings, which Gson fills from the annotated keys, and makes
 * them Parcelable so that a list of them can travel inside MissionResponse. The Parcel constructor
 * reads the strings back in exactly the order writeToParcel writes them. The parcel stores no
 * field names, so reordering only one side shifts every value into the wrong field. Parcel's
 * writeString and readString carry null themselves, so these fields need no presence flag.
 */
package th.co.fensalia.android.dtacone.model.newsfeed

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class ResultMissionItem(
    @SerializedName("MissionDescription")
    val missionDescription: String? = "",
    @SerializedName("DisplayDate")
    val displayDate: String? = "",
    @SerializedName("StatusOptin")
    val statusOptin: String? = "",
    @SerializedName("MissionEndDate")
    val missionEndDate: String? = "",
    @SerializedName("MissionObjective")
    val missionObjective: String? = "",
    @SerializedName("MissionStartDate")
    val missionStartDate: String? = "",
    @SerializedName("MissionTarget")
    val missionTarget: String? = "",
    @SerializedName("MissionName")
    val missionName: String? = "",
    @SerializedName("MissionReward")
    val missionReward: String? = "",
    @SerializedName("MissionPeriod_show")
    val missionPeriodShow: String? = ""
) : Parcelable {
    /**
     * Reads by position: the first string becomes missionDescription and the tenth becomes
     * missionPeriodShow, matching the write order below.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString()) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(missionDescription)
        parcel.writeString(displayDate)
        parcel.writeString(statusOptin)
        parcel.writeString(missionEndDate)
        parcel.writeString(missionObjective)
        parcel.writeString(missionStartDate)
        parcel.writeString(missionTarget)
        parcel.writeString(missionName)
        parcel.writeString(missionReward)
        parcel.writeString(missionPeriodShow)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Named CREATOR so that Android's Parcelable lookup finds it; MissionResponse also calls it
     * directly for each list item it reads.
     */
    companion object CREATOR : Parcelable.Creator<ResultMissionItem> {
        override fun createFromParcel(parcel: Parcel): ResultMissionItem {
            return ResultMissionItem(parcel)
        }

        override fun newArray(size: Int): Array<ResultMissionItem?> {
            return arrayOfNulls(size)
        }
    }
}

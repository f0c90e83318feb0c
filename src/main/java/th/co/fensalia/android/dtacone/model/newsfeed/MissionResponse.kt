/*
 * Holds the mission results that Gson fills from the annotated keys, and makes them Parcelable so
 * they can be passed between Android components. writeToParcel and the Parcel constructor must
 * agree on order. First come the list's presence flag, size and items, then the popup presence
 * flag and its 0/1 value, then the URL string. Items use ResultMissionItem's own parcel layout.
 */
package th.co.fensalia.android.dtacone.model.newsfeed

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class MissionResponse(
    @SerializedName("ResultMission")
    val resultMission: List<ResultMissionItem>? = null,
    @SerializedName("isPopupDisplay")
    val isPopupDisplay: Boolean? = false,
    @SerializedName("MissionUrl")
    val missionUrl: String? = null
) : Parcelable {
    // Nullable values are preceded by a presence flag (0 = null, 1 = present)
    constructor(parcel: Parcel) : this(
        if (parcel.readInt() == 0) null else List(parcel.readInt()) { ResultMissionItem.CREATOR.createFromParcel(parcel) },
        if (parcel.readInt() != 0) parcel.readInt() != 0 else null,
        parcel.readString()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        if (resultMission == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            // The size tells the reader how many items to read back; for example, two items write
            // 1, then 2, then each item's ten strings.
            parcel.writeInt(resultMission.size)
            for (item in resultMission) {
                item.writeToParcel(parcel, flags)
            }
        }
        if (isPopupDisplay == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            // True is stored as 1 and false as 0; the constructor turns it back with != 0.
            parcel.writeInt(if (isPopupDisplay) 1 else 0)
        }
        parcel.writeString(missionUrl)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<MissionResponse> {
        override fun createFromParcel(parcel: Parcel): MissionResponse {
            return MissionResponse(parcel)
        }

        override fun newArray(size: Int): Array<MissionResponse?> {
            return arrayOfNulls(size)
        }
    }
}

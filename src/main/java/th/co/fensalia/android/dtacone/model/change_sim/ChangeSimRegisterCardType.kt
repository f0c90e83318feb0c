/*
 * Carries one nullable card-type string, mapped to the JSON key "cardType" by Gson, and moves it
 * between Android components as a Parcelable.
 */
package th.co.fensalia.android.dtacone.model.change_sim

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

class ChangeSimRegisterCardType(
    @field:SerializedName("cardType")
    val cardType: String?
) : Parcelable {
    /**
     * Reads back the one string that writeToParcel wrote, so a null card type stays null after
     * parcelling.
     */
    constructor(parcel: Parcel) : this(parcel.readString())

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(cardType)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<ChangeSimRegisterCardType> {
        override fun createFromParcel(parcel: Parcel): ChangeSimRegisterCardType {
            return ChangeSimRegisterCardType(parcel)
        }

        override fun newArray(size: Int): Array<ChangeSimRegisterCardType?> {
            return arrayOfNulls(size)
        }
    }
}

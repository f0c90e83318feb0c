/*
 * Holds the card number, subscriber number and old SIM card as nullable strings. Gson maps them
 * under the same JSON names, and they are passed between Android components as a Parcelable.
 */
package th.co.fensalia.android.dtacone.model.change_sim

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

class ChangeSimRequestNewCardV2(
    @field:SerializedName("cardNumber")
    val cardNumber: String?,
    @field:SerializedName("subscriberNumber")
    val subscriberNumber : String?,
    @field:SerializedName("oldSimCard")
    val oldSimCard: String?
) : Parcelable {
    /**
     * Parcel values are positional, so these reads must follow writeToParcel's order: cardNumber,
     * subscriberNumber, oldSimCard. Reordering only one side would silently swap the strings.
     */
    constructor(parcel: Parcel) : this(parcel.readString(), parcel.readString(), parcel.readString())

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(cardNumber)
        parcel.writeString(subscriberNumber)
        parcel.writeString(oldSimCard)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<ChangeSimRequestNewCardV2> {
        override fun createFromParcel(parcel: Parcel): ChangeSimRequestNewCardV2 {
            return ChangeSimRequestNewCardV2(parcel)
        }

        override fun newArray(size: Int): Array<ChangeSimRequestNewCardV2?> {
            return arrayOfNulls(size)
        }
    }
}

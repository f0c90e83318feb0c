/*
 * Holds eight nullable contract details parsed from JSON and lets them pass between Android
 * components as a Parcelable. writeToParcel and CREATOR.createFromParcel must keep the same field
 * order, because the parcel stores values by position with no keys. Adding a field means appending
 * it in both places at the same position.
 */
package th.co.fensalia.android.dtacone.model.customerenquiry

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class InfoItem(
    @SerializedName("reason") val reason: String? = null,
    @SerializedName("contractStartDate") val contractStartDate : String? = null,
    @SerializedName("contractEndDate") val contractEndDate : String? = null,
    @SerializedName("discount") val discount : String? = null,
    @SerializedName("model") val model : String? = null,
    @SerializedName("status") val status : String? = null,
    @SerializedName("remainingPeriod") val remainingPeriod : String? = null,
    @SerializedName("contractPeriod") val contractPeriod : String? = null
): Parcelable{

    /**
     * Writes fields in constructor order; null values are written too, and readString gives them
     * back as null.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(reason)
        parcel.writeString(contractStartDate)
        parcel.writeString(contractEndDate)
        parcel.writeString(discount)
        parcel.writeString(model)
        parcel.writeString(status)
        parcel.writeString(remainingPeriod)
        parcel.writeString(contractPeriod)
    }

    /**
     * Zero, since the contents hold no file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<InfoItem> {
        /**
         * Reads strings in the sequence they were written and passes them positionally to the
         * constructor; reordering either side silently swaps values.
         */
        override fun createFromParcel(parcel: Parcel): InfoItem {
            return InfoItem(
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<InfoItem?> {
            return arrayOfNulls(size)
        }
    }
}

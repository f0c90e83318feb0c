package th.co.fensalia.android.dtacone.model.change_sim

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

class ChangeSimRequestVerifyReason(
    @field:SerializedName("subscriberNumber")
    val subscriberNumber: String?,
    @field:SerializedName("idCardNumber")
    val idCardNumber : String?,
    @field:SerializedName("reasonCode")
    val reasonCode: String?
) : Parcelable {
    /** The number whose SIM is changed (the subscriber), under the name the phone screen reads it by. */
    val phoneNumber: String? get() = subscriberNumber

    /** The reason code, the number and (for the face compare) the number, under the names the screens read them by. */
    val reason: String? get() = reasonCode
    val customerNumber: String? get() = subscriberNumber
    val requestId: String? get() = subscriberNumber

    /**
     * The order must match writeToParcel exactly. All three fields are strings, so a mismatch
     * swaps values silently.
     */
    constructor(source: Parcel) : this(source.readString(), source.readString(), source.readString())

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(subscriberNumber)
        dest.writeString(idCardNumber)
        dest.writeString(reasonCode)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ChangeSimRequestVerifyReason> = object : Parcelable.Creator<ChangeSimRequestVerifyReason> {
            override fun createFromParcel(source: Parcel): ChangeSimRequestVerifyReason = ChangeSimRequestVerifyReason(source)
            override fun newArray(size: Int): Array<ChangeSimRequestVerifyReason?> = arrayOfNulls(size)
        }
    }
}

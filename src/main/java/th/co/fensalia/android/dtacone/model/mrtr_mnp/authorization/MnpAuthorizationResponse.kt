/*
 * Holds an authorization result that Gson fills from JSON and that Android can pass through a
 * Parcel. The Parcel constructor and writeToParcel must handle the same fields in the same order:
 * isAllowMergeFlow, then isCheckSIMStock, then invoiceAlertMethod.
 */
package th.co.fensalia.android.dtacone.model.mrtr_mnp.authorization

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class MnpAuthorizationResponse(

    @field:SerializedName("isAllowMergeFlow")
    val isAllowMergeFlow: Boolean? = null,

    @field:SerializedName("isCheckSIMStock")
    val isCheckSIMStock: Boolean? = null,

    @field:SerializedName("invoiceAlertMethod")
    val invoiceAlertMethod: String? = null
) : Parcelable {

    // Nullable booleans are stored as a presence flag followed by the value.
    constructor(parcel: Parcel) : this(
        if (parcel.readInt() == 0) null else parcel.readInt() != 0,
        if (parcel.readInt() == 0) null else parcel.readInt() != 0,
        parcel.readString()
    ) {
    }

    /**
     * A null flag writes only 0, true writes 1 then 1, and false writes 1 then 0, so the
     * constructor reads a second int only after a leading 1.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        if (isAllowMergeFlow == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(if (isAllowMergeFlow) 1 else 0)
        }
        if (isCheckSIMStock == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(if (isCheckSIMStock) 1 else 0)
        }
        // Written last because the constructor reads the string after both flags; a null string is
        // read back as null.
        parcel.writeString(invoiceAlertMethod)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<MnpAuthorizationResponse> {
        override fun createFromParcel(parcel: Parcel): MnpAuthorizationResponse {
            return MnpAuthorizationResponse(parcel)
        }

        override fun newArray(size: Int): Array<MnpAuthorizationResponse?> {
            return arrayOfNulls(size)
        }
    }
}

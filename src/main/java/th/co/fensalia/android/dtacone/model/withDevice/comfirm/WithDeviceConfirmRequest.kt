/*
 * Carries a confirmation payload of an address, two transaction identifiers and a signature image
 * string, serialized by Gson and passable as a Parcelable. The property saveLegalAddress is sent
 * under the JSON key legalAddress, not under its own name.
 */
package th.co.fensalia.android.dtacone.model.withDevice.comfirm

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

class WithDeviceConfirmRequest(
        @SerializedName("legalAddress") val saveLegalAddress: LegalAddress?,
        @SerializedName("transactionId") val transactionId: String?,
        @SerializedName("saleOrderTranId") val saleOrderTranId: String?,
        @SerializedName("signatureImage") val signatureImage: String?
) : Parcelable {
    /**
     * The nested address is read first, matching writeToParcel; readParcelable needs
     * LegalAddress's class loader to resolve the class name stored in the parcel, and returns null
     * when a null address was written.
     */
    constructor(parcel: Parcel) : this(
            parcel.readParcelable(LegalAddress::class.java.classLoader),
            parcel.readString(),
            parcel.readString(),
            parcel.readString()) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeParcelable(saveLegalAddress, flags)
        parcel.writeString(transactionId)
        parcel.writeString(saleOrderTranId)
        parcel.writeString(signatureImage)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<WithDeviceConfirmRequest> {
        override fun createFromParcel(parcel: Parcel): WithDeviceConfirmRequest {
            return WithDeviceConfirmRequest(parcel)
        }

        override fun newArray(size: Int): Array<WithDeviceConfirmRequest?> {
            return arrayOfNulls(size)
        }
    }

}

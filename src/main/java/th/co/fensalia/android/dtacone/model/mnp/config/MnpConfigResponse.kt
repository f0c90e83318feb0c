/*
 * Holds one optional config value, invoiceAlertMethod, which Gson fills from the JSON key of the
 * same name. It can be passed between Android components as a Parcelable. The Parcel constructor
 * and writeToParcel must read and write fields in the same order, so adding a field means changing
 * both together.
 */
package th.co.fensalia.android.dtacone.model.mnp.config

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

class MnpConfigResponse(
    @SerializedName("invoiceAlertMethod")
    val invoiceAlertMethod: String? = null
) : Parcelable {
    /**
     * Rebuilds an instance from a Parcel. readString can return null, which fits the nullable
     * field.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(invoiceAlertMethod)
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is MnpConfigResponse) return false

        if (invoiceAlertMethod != other.invoiceAlertMethod) return false

        return true
    }

    override fun hashCode(): Int {
        // Kotlin's hashCode on a nullable value gives 0 for null, so an empty response hashes to
        // 0, in line with equals treating two empty responses as equal.
        return invoiceAlertMethod.hashCode()
    }

    override fun toString(): String {
        return "MnpConfigResponse(invoiceAlertMethod=$invoiceAlertMethod)"
    }

    /**
     * Naming the companion CREATOR exposes the static field that Android's Parcel looks for when
     * it rebuilds instances. newArray returns an array whose slots all start as null.
     */
    companion object CREATOR : Parcelable.Creator<MnpConfigResponse> {
        override fun createFromParcel(parcel: Parcel): MnpConfigResponse {
            return MnpConfigResponse(parcel)
        }

        override fun newArray(size: Int): Array<MnpConfigResponse?> {
            return arrayOfNulls(size)
        }
    }
}

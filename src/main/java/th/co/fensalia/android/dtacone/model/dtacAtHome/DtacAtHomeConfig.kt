/*
 * Holds a phone number and location token, made Parcelable by Parcelize so it can pass between
 * Android components.
 */
package th.co.fensalia.android.dtacone.model.dtacAtHome

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import com.google.gson.annotations.SerializedName

@Parcelize
data class DtacAtHomeConfig(
    @SerializedName("phoneNumber") val phoneNumber: String,
    @SerializedName("locationToken") val locationToken: String,
): Parcelable

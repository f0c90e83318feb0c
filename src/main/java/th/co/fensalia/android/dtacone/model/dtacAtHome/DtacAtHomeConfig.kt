package th.co.fensalia.android.dtacone.model.dtacAtHome

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import com.google.gson.annotations.SerializedName as nb5

@Parcelize
data class DtacAtHomeConfig(
    @nb5("phoneNumber") val phoneNumber: String,
    @nb5("locationToken") val locationToken: String,
): Parcelable

package th.co.fensalia.android.dtacone.model.postpaid.save_postpaid

import com.google.gson.annotations.SerializedName

/** The package set chosen for the new number. */
data class SavePackageRequest(
    @SerializedName("packageSetID") val packageId: String?,
    @SerializedName("packageCode") val packageCode: String?
)

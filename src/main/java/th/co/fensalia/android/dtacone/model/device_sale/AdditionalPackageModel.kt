/*
 * Property names differ from the JSON keys: code, description and type map to packageCode,
 * packageDesc and packageType, while amount defaults to 0.
 */
package th.co.fensalia.android.dtacone.model.device_sale

import com.google.gson.annotations.SerializedName

data class AdditionalPackageModel(
    @SerializedName("packageCode") var code: String,
    @SerializedName("packageDesc") var description: String,
    @SerializedName("packageType") var type: String,
    @SerializedName("amount") var amount: Float = 0F
)

package th.co.fensalia.android.dtacone.model.device_sale

import com.google.gson.annotations.SerializedName as nb5

/**
 * Property names differ from their nb5 keys, for example code under "packageCode". Renaming a
 * property leaves the key unchanged.
 */
data class AdditionalPackageModel(
    @nb5("packageCode") var code: String,
    @nb5("packageDesc") var description: String,
    @nb5("packageType") var type: String,
    @nb5("amount") var amount: Float = 0F
)

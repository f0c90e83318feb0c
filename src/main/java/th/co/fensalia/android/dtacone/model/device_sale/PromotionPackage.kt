/*
 * Carries one promotion package as a Gson-mapped record of code, description and amount.
 */
package th.co.fensalia.android.dtacone.model.device_sale

import com.google.gson.annotations.SerializedName

data class PromotionPackage (
    @SerializedName("code")
    var code: String = "",
    @SerializedName("description")
    var description: String = "",
    @SerializedName("amount")
    var amount: Float = 0.0f
)

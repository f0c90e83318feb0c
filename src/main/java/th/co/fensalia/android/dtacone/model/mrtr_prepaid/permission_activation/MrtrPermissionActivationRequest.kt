/*
 * Gson-mapped request body carrying a user code and a feature code, both nullable and null unless
 * passed.
 */
package th.co.fensalia.android.dtacone.model.mrtr_prepaid.permission_activation

import com.google.gson.annotations.SerializedName

data class MrtrPermissionActivationRequest(

    @field:SerializedName("userCode")
    val userCode: String? = null,

    @field:SerializedName("featureCode")
    val featureCode: String? = null
)

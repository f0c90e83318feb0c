/*
 * Carries a new SIM's key reply from JSON: encryptAdm, imsiNumber and the duplicate and success
 * flags, each nullable and null by default.
 */
package th.co.fensalia.android.dtacone.model.change_sim

import com.google.gson.annotations.SerializedName

data class ChangeSimAdmKeyCollection(
    @SerializedName("encryptAdm")
    val encryptAdm: String? = null,
    @SerializedName("imsiNumber")
    val imsiNumber: String? = null,
    @SerializedName("duplicate")
    val duplicate: Boolean? = null,
    @SerializedName("success")
    val success: Boolean? = null
)

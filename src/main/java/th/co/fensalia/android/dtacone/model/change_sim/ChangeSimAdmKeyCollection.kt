package th.co.fensalia.android.dtacone.model.change_sim

import com.google.gson.annotations.SerializedName as nb5

/**
 * Every field defaults to null, so an instance needs no arguments.
 */
data class ChangeSimAdmKeyCollection(
    @nb5("encryptAdm")
    val encryptAdm: String? = null,
    @nb5("imsiNumber")
    val imsiNumber: String? = null,
    @nb5("duplicate")
    val duplicate: Boolean? = null,
    @nb5("success")
    val success: Boolean? = null
)

package th.co.fensalia.android.dtacone.model.mrtr_postpaid.mrtr_pack

import com.google.gson.annotations.SerializedName as nb5

/** Retailer API model (request body): the branded groups of a SIM's package group. */
data class MrtrBrandedViewAllPackageGroupRequest(
    @nb5("packageGroupCode") val packageGroupCode: String? = null,
    @nb5("subscriberNumber") val subscriberNumber: String? = null,
    @nb5("userLan") val userLan: String? = null
)

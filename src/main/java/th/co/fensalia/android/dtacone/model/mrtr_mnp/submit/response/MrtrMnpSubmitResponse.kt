package th.co.fensalia.android.dtacone.model.mrtr_mnp.submit.response

import com.google.gson.annotations.SerializedName as nb5

/**
 * crmOrderID is nullable with a null default, so callers must handle null.
 */
data class MrtrMnpSubmitResponse(
    @nb5("crmOrderID") val crmOrderID: String? = null
)

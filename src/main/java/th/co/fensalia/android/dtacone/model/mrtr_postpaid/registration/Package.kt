package th.co.fensalia.android.dtacone.model.mrtr_postpaid.registration

import com.google.gson.annotations.SerializedName as nb5

/**
 * The last three fields default to an empty string, not null, though their types allow null.
 */
data class Package @JvmOverloads constructor(
    @nb5("code")var code: String,
    @nb5("name")var name: String,
    @nb5("description")var description: String,
    @nb5("switchOnReasonCode")var switchOnReasonCode: String,
    @nb5("campaignID")var campaignID: String? = "",
    @nb5("offerPOID")var offerPOID: String? = "",
    @nb5("requesterLocation")var requesterLocation: String? = "",
    // the allowances the pre-to-post submit sends with the package, when the offer gives them
    @nb5("data")var data: String? = null,
    @nb5("wifi")var wifi: String? = null,
    @nb5("storage")var storage: String? = null
)

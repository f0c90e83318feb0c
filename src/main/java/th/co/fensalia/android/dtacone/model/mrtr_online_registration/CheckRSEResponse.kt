package th.co.fensalia.android.dtacone.model.mrtr_online_registration

import com.google.gson.annotations.SerializedName as nb5

/**
 * All four fields are mutable and non-null, with no default values.
 */
data class CheckRSEResponse (
    @nb5("status")
    var status: String,
    @nb5("message")
    var message: String,
    @nb5("DTRCode")
    var DTRCode: String,
    @nb5("DTRID")
    var DTRID: String,
)

package th.co.fensalia.android.dtacone.model.mrtr_postpaid.registration

import com.google.gson.annotations.SerializedName as nb5

/**
 * niceNumber is nullable but has no default, so callers must always pass it, even as null.
 */
data class SimCard(
    @nb5("simCardNumber")var simCardNumber: String,
    @nb5("subscriberNumber")var subscriberNumber: String,
    @nb5("companyCode")var companyCode: String,
    @nb5("niceNumber")var niceNumber: NiceNumber?
)

/*
 * Identifies the SIM card and subscriber number sent in a registration request.
 */
package th.co.fensalia.android.dtacone.model.mrtr_postpaid.registration

import com.google.gson.annotations.SerializedName

/**
 * niceNumber is nullable but has no default, so callers must pass null when there are no
 * nice-number terms.
 */
data class SimCard(
    @SerializedName("simCardNumber")var simCardNumber: String,
    @SerializedName("subscriberNumber")var subscriberNumber: String,
    @SerializedName("companyCode")var companyCode: String,
    @SerializedName("niceNumber")var niceNumber: NiceNumber?
)

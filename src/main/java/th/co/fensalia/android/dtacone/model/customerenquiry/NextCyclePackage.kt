/*
 * Holds one package entry for the next billing cycle, read by Gson from the customer enquiry
 * response. Every field is nullable and defaults to null, so a key missing from the JSON stays
 * null. The four flags and the last change time can be reassigned after parsing. page and type
 * hold PACKAGE_SUMMARY values and have no SerializedName, so Gson matches them only by their field
 * names.
 */
package th.co.fensalia.android.dtacone.model.customerenquiry

import th.co.fensalia.android.dtacone.adapter.customer_enquiry.PACKAGE_SUMMARY
import com.google.gson.annotations.SerializedName

/**
 * The dates are kept as raw strings and are not parsed or checked here.
 */
data class NextCyclePackage(
        @SerializedName("displayPackageDate") val displayPackageDate: String? = null,
        @SerializedName("packageGroupCode") val packageGroupCode: String? = null,
        @SerializedName("packageSequence") val packageSequence: String? = null,
        @SerializedName("packageGroupDescription") val packageGroupDescription: String? = null,
        @SerializedName("packageStartDate") val packageStartDate: String? = null,
        @SerializedName("packageEndDate") val packageEndDate: String? = null,
        @SerializedName("recurringFlag") val recurringFlag: String? = null,
        @SerializedName("packageType") val packageType: String? = null,
        @SerializedName("billingProductFlag") var billingProductFlag: String? = null,
        @SerializedName("chargeFlag") var chargeFlag: String? = null,
        @SerializedName("transactionFlag") var transactionFlag: String? = null,
        @SerializedName("lastChangeDatetime") var lastChangeDatetime: String? = null,
        var page: PACKAGE_SUMMARY? = null,
        var type: PACKAGE_SUMMARY? = null)

package th.co.fensalia.android.dtacone.model.mrtr_online_registration

import com.google.gson.annotations.SerializedName as nb5

/**
 * Every field is non-null with no default, so all eight values must be supplied to build this
 * request.
 */
data class AcceptRequest(
    @nb5("consentDomain")
    val consentDomain: String,
    @nb5("consentVersion")
    val consentVersion: String,
    @nb5("platform")
    val platform: String,
    @nb5("clientOsVersion")
    val clientOSVersion: String,
    @nb5("clientDevice")
    val clientDevice: String,
    @nb5("udid")
    val udid: String,
    @nb5("mobileNumber")
    val mobileNumber: String,
    @nb5("appVersion")
    val appVersion: String
)

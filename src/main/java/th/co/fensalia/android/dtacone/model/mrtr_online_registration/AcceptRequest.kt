/*
 * Carries consent details that Gson turns into JSON, with each property sent under the key in its
 * annotation. All eight fields are non-null, so the caller must supply every value.
 */
package th.co.fensalia.android.dtacone.model.mrtr_online_registration

import com.google.gson.annotations.SerializedName

data class AcceptRequest(
    @SerializedName("consentDomain")
    val consentDomain: String,
    @SerializedName("consentVersion")
    val consentVersion: String,
    @SerializedName("platform")
    val platform: String,
    @SerializedName("clientOsVersion")
    val clientOSVersion: String,
    @SerializedName("clientDevice")
    val clientDevice: String,
    @SerializedName("udid")
    val udid: String,
    @SerializedName("mobileNumber")
    val mobileNumber: String,
    @SerializedName("appVersion")
    val appVersion: String
)

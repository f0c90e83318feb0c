package th.co.fensalia.android.dtacone.model.consent

import com.google.gson.annotations.SerializedName

/**
 * The terms the user accepted on the introduction screen, with the device that accepted them
 * (/mrtrconsent/consent/accept/).
 */
data class ConsentCollection(
    @SerializedName("consentVersion") val version: String,
    @SerializedName("platform") val platform: String,
    @SerializedName("osVersion") val osVersion: String,
    @SerializedName("deviceModel") val deviceModel: String,
    @SerializedName("udid") val udid: String,
    @SerializedName("deviceToken") val deviceToken: String,
    @SerializedName("appVersion") val appVersion: String
)

package th.co.fensalia.android.dtacone.model.consent

import com.google.gson.annotations.SerializedName as nb5

/**
 * The terms the user accepted on the introduction screen, with the device that accepted them
 * (/mrtrconsent/consent/accept/).
 */
data class ConsentCollection(
    @nb5("consentVersion") val version: String,
    @nb5("platform") val platform: String,
    @nb5("osVersion") val osVersion: String,
    @nb5("deviceModel") val deviceModel: String,
    @nb5("udid") val udid: String,
    @nb5("deviceToken") val deviceToken: String,
    @nb5("appVersion") val appVersion: String
)

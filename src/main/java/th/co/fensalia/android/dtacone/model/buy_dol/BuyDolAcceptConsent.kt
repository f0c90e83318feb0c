package th.co.fensalia.android.dtacone.model.buy_dol

import com.google.gson.annotations.SerializedName

/** A retailer's acceptance of the buy-DOL terms, with the device it was given on. */
data class BuyDolAcceptConsent(
    @SerializedName("rtrService") var rtrService: String? = null,
    @SerializedName("dialType") var dialType: Int? = null,
    @SerializedName("platform") var platform: String? = null,
    @SerializedName("systemVersion") var systemVersion: String? = null,
    @SerializedName("deviceModel") var deviceModel: String? = null,
    @SerializedName("appVersion") var appVersion: String? = null,
    @SerializedName("deviceId") var deviceId: String? = null
)

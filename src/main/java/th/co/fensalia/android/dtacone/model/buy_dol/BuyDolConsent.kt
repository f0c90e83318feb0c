package th.co.fensalia.android.dtacone.model.buy_dol

import com.google.gson.annotations.SerializedName

/**
 * The terms the shop accepts before it buys DOL credit (mrtrconsent/retailer/consent/buydol): the
 * consent's id (the consent dialog's request code, sent back with the acceptance), its text, and
 * whether the shop has accepted this version already.
 */
data class BuyDolConsent(
    @SerializedName("consentId") val consentId: String? = null,
    @SerializedName("content") val content: String? = null,
    @SerializedName("accepted") val accepted: Boolean = false
)

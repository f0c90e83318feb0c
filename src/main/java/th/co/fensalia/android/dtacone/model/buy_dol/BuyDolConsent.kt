package th.co.fensalia.android.dtacone.model.buy_dol

import com.google.gson.annotations.SerializedName as nb5

/**
 * The terms the shop accepts before it buys DOL credit (mrtrconsent/retailer/consent/buydol): the
 * consent's id (the consent dialog's request code, sent back with the acceptance), its text, and
 * whether the shop has accepted this version already.
 */
data class BuyDolConsent(
    @nb5("consentId") val consentId: String? = null,
    @nb5("content") val content: String? = null,
    @nb5("accepted") val accepted: Boolean = false
)

package th.co.fensalia.android.dtacone.model.mixpanel.buy_dol

import org.json.JSONObject
import th.co.fensalia.android.dtacone.model.mixpanel.Tracker

/**
 * The properties of one buy-DOL event sent to Mixpanel: the package (amount, fee, total), the
 * step (action, screen), how it was paid (lifestyle: the card's financing type or bank) and the
 * shop (category: the session key, position: channel, retailer code), with a reason on failure.
 */
class BuyDolTracker(
    val eventName: String,
    val amount: Int,
    val fee: Int,
    val total: Int,
    val action: String,
    val screen: String?,
    val lifestyle: String?,
    val category: String?,
    val type: String,
    val position: String?,
    val rtrcode: String?,
    val reason: String?
) : Tracker() {

    /** Writes the properties into [properties] and returns it; a null value leaves its key out. */
    fun toJson(properties: JSONObject): JSONObject = properties.apply {
        put("Event", eventName)
        put("Amount", amount)
        put("Fee", fee)
        put("Total", total)
        put("Action", action)
        put("Screen", screen)
        put("Lifestyle", lifestyle)
        put("Category", category)
        put("Type", type)
        put("Position", position)
        put("Retailer Code", rtrcode)
        put("Reason", reason)
        put("Device Model", getToken())
    }
}

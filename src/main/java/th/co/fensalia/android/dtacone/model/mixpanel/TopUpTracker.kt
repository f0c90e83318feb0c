package th.co.fensalia.android.dtacone.model.mixpanel

import org.json.JSONObject

/**
 * A top-up step as it is tracked (mixpanel): the amount chosen, who sold it for which shop, whether
 * the customer took the operator's offer (interest), the customer's and the seller's numbers and
 * the device.
 */
class TopUpTracker(
        val feature: String,
        val action: String,
        val amount: String?,
        val user: String?,
        val retailerNumber: String?,
        val interest: String?,
        val customerNumber: String?,
        val phoneNumber: String?,
        val deviceId: String?
) {
    /** The event's properties. */
    fun toEvent(): JSONObject = JSONObject().apply {
        put("Feature", feature)
        put("Action", action)
        put("Amount", amount)
        put("User", user)
        put("Retailer Number", retailerNumber)
        put("Interest", interest)
        put("Customer Number", customerNumber)
        put("Phone Number", phoneNumber)
        put("Device ID", deviceId)
    }
}

package th.co.fensalia.android.dtacone.model.mixpanel.prepaid

import org.json.JSONObject
import th.co.fensalia.android.dtacone.model.mixpanel.Tracker

/**
 * The properties of one prepaid registration event sent to Mixpanel: what happened (category,
 * action, label, page, detail) and who did it (the retailer's channel, code, sub-channel and type,
 * the session id and the device).
 */
class PrepaidTracker(
    val category: String,
    val action: String?,
    val label: String?,
    val page: String,
    val channel: String?,
    val rtrCode: String?,
    val subChannel: String?,
    val sid: String?,
    val retailerType: String?,
    val detail: String?,
    val detailType: Int?
) : Tracker() {

    /** Writes the properties into [properties] and returns it; a null value leaves its key out. */
    fun toJson(properties: JSONObject): JSONObject = properties.apply {
        put("Function", "Prepaid Registration")
        put("Category", category)
        put("Action", action)
        put("Label", label)
        put("Page", page)
        put("Device Model", getToken())
        put("Channel", channel)
        put("Retailer Code", rtrCode)
        put("Sub Channel", subChannel)
        put("SID", sid)
        put("Retailer Type", retailerType)
        put("Detail", detail)
        put("Detail Type", detailType)
    }
}

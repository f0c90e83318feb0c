package th.co.fensalia.android.dtacone.model.mixpanel

import org.json.JSONObject

/**
 * One STV (add-on package) tracking event: the feature it is sent under ("STV"), the step
 * ("Choose", "Submit") and the package, customer and seller it concerns. With Android's org.json,
 * a null value leaves its key out.
 */
class StvTracker(
        val feature: String,
        val action: String,
        val packageGroup: String?,
        val packageCode: String?,
        val packageName: String?,
        val speed: String?,
        val campaign: String?,
        val user: String?,
        val retailerNumber: String?,
        val customerNumber: String?,
        val roleSR: String?,
        val sessionId: String?
) {
    val properties: JSONObject
        get() = toProperties()

    fun toProperties(): JSONObject = JSONObject().apply {
        put("Feature", feature)
        put("Action", action)
        put("Package Group", packageGroup)
        put("Package Code", packageCode)
        put("Package Name", packageName)
        put("Speed", speed)
        put("Campaign", campaign)
        put("User", user)
        put("Retailer Number", retailerNumber)
        put("Customer Number", customerNumber)
        put("Role SR", roleSR)
        put("Session ID", sessionId)
    }
}

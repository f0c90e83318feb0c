/*
 * Turns fourteen constructor values into event properties for a Tracker. fillProperties writes two
 * fixed strings, a value from the inherited getToken(), and the fields into the caller's
 * JSONObject, then returns that same object. equals, hashCode and toString all cover the same
 * fourteen fields, so two trackers built from equal values compare equal and hash alike.
 */
package th.co.fensalia.android.dtacone.model.mixpanel.postpaid

import org.json.JSONObject

import th.co.fensalia.android.dtacone.model.mixpanel.Tracker

class PostpaidTracker(
                val action: String,
                val numberType: String?,
                val faceRecognitionState: String?,
                val system: String,
                val channel: String?,
                val rtrCode: String?,
                val subChannel: String?,
                val retailerSubType: String?,
                val usedLocation: String?,
                val retailerType: String?,
                val portfolio: String?,
                val packageName: String?,
                val packagePrice: String?,
                val idCaptureType: String?
) : Tracker() {
    /**
     * Changes the object that is passed in rather than copying it, so the caller's JSONObject
     * comes back with these keys set or replaced.
     */
    fun fillProperties(properties: JSONObject): JSONObject {
        // If a put throws, the catch reads the message but does nothing with it. Keys written
        // before the failure stay, and properties is still returned.
        try {
            properties.apply {
                // These two values are the same on every call and overwrite any existing "App" and
                // "Function" entries.
                put("App", "Sample App")
                put("Function", "Postpaid Registration")
                put("Action", action)
                put("Device Model", getToken())
                // In org.json, putting a null value removes the key. A null nullable field
                // therefore leaves no key and also clears any value the caller had set.
                put("Used Location", usedLocation)
                put("System", system)
                put("Channel", channel)
                put("Retailer Code", rtrCode)
                put("Retailer Type", retailerType)
                put("Retailer Sub Type", retailerSubType)
                put("Package Name", packageName)
                put("Package Price", packagePrice)
                put("Portfolio", portfolio)
                put("Sub Channel", subChannel)
                put("ID Capture Type", idCaptureType)
                put("Face Recognition", faceRecognitionState)
                put("Number Type", numberType)
            }
        } catch (e: Exception) {
            e.message
        }
        return properties
    }


    /**
     * PostpaidTracker is final, so the is-check admits only this class. Each != compares values
     * and treats two nulls as equal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is PostpaidTracker) return false

        if (action != other.action) return false
        if (numberType != other.numberType) return false
        if (faceRecognitionState != other.faceRecognitionState) return false
        if (system != other.system) return false
        if (channel != other.channel) return false
        if (rtrCode != other.rtrCode) return false
        if (subChannel != other.subChannel) return false
        if (retailerSubType != other.retailerSubType) return false
        if (usedLocation != other.usedLocation) return false
        if (retailerType != other.retailerType) return false
        if (portfolio != other.portfolio) return false
        if (packageName != other.packageName) return false
        if (packagePrice != other.packagePrice) return false
        if (idCaptureType != other.idCaptureType) return false

        return true
    }

    /**
     * Uses the 31-multiplier fold over the same fields as equals, giving null fields 0. For
     * example, with action "A" (hash 65) and a null numberType, the value after two steps is
     * 31*65+0 = 2015. action and system are non-null and hashed directly.
     */
    override fun hashCode(): Int {
        var result = action.hashCode()
        result = 31 * result + (numberType?.hashCode() ?: 0)
        result = 31 * result + (faceRecognitionState?.hashCode() ?: 0)
        result = 31 * result + system.hashCode()
        result = 31 * result + (channel?.hashCode() ?: 0)
        result = 31 * result + (rtrCode?.hashCode() ?: 0)
        result = 31 * result + (subChannel?.hashCode() ?: 0)
        result = 31 * result + (retailerSubType?.hashCode() ?: 0)
        result = 31 * result + (usedLocation?.hashCode() ?: 0)
        result = 31 * result + (retailerType?.hashCode() ?: 0)
        result = 31 * result + (portfolio?.hashCode() ?: 0)
        result = 31 * result + (packageName?.hashCode() ?: 0)
        result = 31 * result + (packagePrice?.hashCode() ?: 0)
        result = 31 * result + (idCaptureType?.hashCode() ?: 0)
        return result
    }

    /**
     * Lists every field, including nulls as "null", in declaration order.
     */
    override fun toString(): String {
        return "PostpaidTracker(action=$action, numberType=$numberType, faceRecognitionState=$faceRecognitionState, system=$system, channel=$channel, rtrCode=$rtrCode, subChannel=$subChannel, retailerSubType=$retailerSubType, usedLocation=$usedLocation, retailerType=$retailerType, portfolio=$portfolio, packageName=$packageName, packagePrice=$packagePrice, idCaptureType=$idCaptureType)"
    }


}
